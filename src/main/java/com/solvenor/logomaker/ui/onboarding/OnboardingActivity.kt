/*
 * Runs a three-page swipeable introduction and closes once the button is tapped on the final page.
 * The fixed page list goes to OnboardingAdapter on the ViewPager2, and the page indicator is
 * linked to that pager. PageChangeListener restyles the start button whenever the page changes.
 * The last index, 2, is hard-coded both in the click handler and in the listener.
 */
package com.solvenor.logomaker.ui.onboarding

import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.solvenor.logomaker.base.BaseActivity
import app.binding.OnboardingBinding
import com.solvenor.three.logomaker.R

class OnboardingActivity : BaseActivity() {

    /**
     * The binding is created on first access, which is the setContentView call in onCreate,
     * because layoutInflater is only usable once the activity exists.
     */
    private val binding by lazy {
        OnboardingBinding.inflate(layoutInflater)
    }

    private fun initViews() {
        binding.viewPager.apply {
            adapter = OnboardingAdapter(
                listOf(
                    OnboardingPage(
                        R.drawable.img_onboarding_1,
                        R.string.app_name,
                        R.string.onboarding_description_1
                    ),
                    OnboardingPage(
                        R.drawable.img_onboarding_2,
                        R.string.onboarding_title_2,
                        R.string.onboarding_description_2
                    ),
                    OnboardingPage(
                        R.drawable.img_onboarding_3,
                        R.string.onboarding_title_3,
                        R.string.onboarding_description_3
                    ),
                )
            )
        }
        // The adapter is set just above, so the indicator attaches to a pager that already has its
        // page count.
        binding.pageIndicator.attachTo(binding.viewPager)
        binding.viewPager.registerOnPageChangeCallback(
            PageChangeListener(
                binding,
                this
            )
        )

        // Page index 2 is the last onboarding page
        binding.startButton.setOnClickListener {
            // If pages are added or removed, this index and the one in PageChangeListener must
            // both change to match the new last index.
            if (binding.viewPager.currentItem == 2) {
                finish()
            } else {
                // Setting currentItem moves to the next page, and the registered callback then
                // updates the button, so the click handler never styles it directly.
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // initViews needs the content view to be set first, so that the binding's views are
        // already on screen.
        initViews()
    }

    class PageChangeListener(
        private val binding: OnboardingBinding,
        private val activity: OnboardingActivity,
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Position 2 gets the get_started label with white text on the bg_btn_start drawable;
            // every earlier page gets the next label with a transparent background.
            if (position == 2) {
                binding.startButton.text = activity.getString(R.string.get_started)
                binding.startButton.setTextColor(Color.WHITE)
                binding.startButton.setBackgroundResource(R.drawable.bg_btn_start)
            } else {
                binding.startButton.text = activity.getString(R.string.next)
                binding.startButton.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_onboarding_button
                    )
                )
                binding.startButton.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

}
