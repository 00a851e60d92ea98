// Stand-in for Google Mobile Ads' AdActivity: a plain activity (App only tests instanceof).
package com.google.android.gms.ads;

import android.app.Activity;

/**
 * Empty here; the SDK's AdActivity hosts full-screen ads.
 */
public class AdActivity extends Activity {
}
