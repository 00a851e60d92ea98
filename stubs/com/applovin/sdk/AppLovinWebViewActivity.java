// Stand-in for AppLovin's web view activity: a plain activity (App only tests instanceof).
package com.applovin.sdk;

import android.app.Activity;

/**
 * Empty: shows no web page, unlike AppLovin's.
 */
public class AppLovinWebViewActivity extends Activity {
}
