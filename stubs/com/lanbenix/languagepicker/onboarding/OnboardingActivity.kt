// Stand-in for the maker's onboarding screen (com.lanbenix.languagepicker.onboarding): pages through the
// "onboarding_items" it is given, then returns RESULT_OK.
package com.lanbenix.languagepicker.onboarding

import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.lanbenix.languagepicker.model.OnboardingItem
import com.lanbenix.languagepicker.onboarding.adapter.OnboardingAdapter
import com.solvenor.three.logomaker.R

class OnboardingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val items: List<OnboardingItem> = (if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayListExtra("onboarding_items", OnboardingItem::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableArrayListExtra("onboarding_items")
        }).orEmpty()
        val pager = ViewPager2(this).apply { adapter = OnboardingAdapter(items) }
        val next = Button(this)
        fun showButton(page: Int) = next.setText(if (page >= items.size - 1) R.string.get_started else R.string.next)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showButton(position)
        })
        next.setOnClickListener {
            if (pager.currentItem < items.size - 1) {
                pager.currentItem = pager.currentItem + 1
            } else {
                setResult(RESULT_OK)
                finish()
            }
        }
        showButton(0)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(next)
        })
    }
}
