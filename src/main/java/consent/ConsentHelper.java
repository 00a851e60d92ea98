/*
 * Reads and writes one boolean under a fixed key in the app's SharedPrefs store, so the flag
 * survives restarts and every caller sees the same value.
 */
package consent;

import android.content.Context;

import com.solvenor.logomaker.utils.SharedPrefs;

/**
 * The stored consent flag that says whether ads may be shown.
 */
public class ConsentHelper {
    private static final String CONSENT_KEY = "ads_consent";

    public static boolean getConsent(Context context) {
        return SharedPrefs.getInstance(context).get(CONSENT_KEY, Boolean.class);
    }

    public static void setConsent(Context context, boolean consent) {
        SharedPrefs.getInstance(context).put(CONSENT_KEY, consent);
    }
}
