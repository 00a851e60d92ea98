// TEMPORARY compile-check stand-in of H-templates (never listed in build-files.txt; deleted when done)
package com.solvenor.logomaker.design;

import android.content.Context;
import android.content.Intent;

public class LogoDesignActivity extends androidx.appcompat.app.AppCompatActivity {
    public static final String KEY_TEMPLATE_PATH = "KEY_TEMPLATE_PATH";
    public static final String KEY_TEMPLATE_FREE = "KEY_TEMPLATE_FREE";
    public static Intent newIntent(Context context, String source, String templatePath, boolean isFree) {
        Intent intent = new Intent(context, LogoDesignActivity.class);
        intent.putExtra(KEY_TEMPLATE_PATH, templatePath);
        intent.putExtra(KEY_TEMPLATE_FREE, isFree);
        return intent;
    }
}
