// Stand-in for AppLovin's fullscreen ad activity: a plain activity (App only tests instanceof).
package com.applovin.adview;

import android.app.Activity;

/**
 * Empty: shows no ad, unlike AppLovin's.
 */
public class AppLovinFullscreenActivity extends Activity {
}
