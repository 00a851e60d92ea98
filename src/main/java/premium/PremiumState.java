/*
 * Reads and writes the premium flag as one boolean under a fixed key in SharedPrefs.
 * EligibilityChecker reads it through isPremium to keep the gift box from premium users.
 */
package premium;

import android.content.Context;

import com.solvenor.logomaker.utils.SharedPrefs;

/**
 * The stored premium flag, kept across launches.
 */
public class PremiumState {
    private static final String PREMIUM_KEY = "premium";

    public static boolean isPremium(Context context) {
        return SharedPrefs.getInstance(context).get(PREMIUM_KEY, Boolean.class);
    }

    public static void setPremium(Context context, boolean premium) {
        SharedPrefs.getInstance(context).put(PREMIUM_KEY, premium);
    }
}
