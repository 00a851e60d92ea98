// Stand-in for the maker's language screen (com.lanbenix.languagepicker.activity): picks one of the app's languages,
// applies it as the per-app locale and returns RESULT_OK.
package com.lanbenix.languagepicker.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.lanbenix.languagepicker.dialog.LanguagePickerDialog
import com.solvenor.three.logomaker.R

class LanguageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.lb_choose_language)
        val tags = LanguagePickerDialog.languageTags(this)
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, tags.map(LanguagePickerDialog::displayName))
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK)
            finish()
            LanguagePickerDialog.applyLanguage(tags[position])
        }
        setContentView(list)
    }
}
