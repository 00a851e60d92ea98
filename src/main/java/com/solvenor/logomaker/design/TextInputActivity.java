/*
 * Edits one string for a text layer. The incoming text, if any, prefills the field, and Done
 * returns the field's current contents under the same key.
 */
package com.solvenor.logomaker.design;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.solvenor.logomaker.base.BaseActivity;
import com.solvenor.three.logomaker.R;

/**
 * Text entry for a text layer. In: "key_text" (the text being edited, optional). Out: RESULT_OK
 * with "key_text".
 */
public class TextInputActivity extends BaseActivity {

    public static final String KEY_TEXT = "key_text";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_input);
        EditText input = findViewById(R.id.editTextInput);
        String text = getIntent().getStringExtra(KEY_TEXT);
        if (text != null) {
            input.setText(text);
            // Puts the cursor after the prefilled text, so typing appends rather than inserting at
            // the start.
            input.setSelection(text.length());
        }
        findViewById(R.id.buttonTextDone).setOnClickListener(v -> {
            // An emptied field comes back as an empty string, not null; only Done sets a result
            // here.
            setResult(RESULT_OK, new Intent().putExtra(KEY_TEXT, input.getText().toString()));
            finish();
        });
    }
}
