/*
 * Gift-box eligibility is the inverse of the stored premium flag read through PremiumState, with
 * no other condition.
 */
package giftbox;

import android.content.Context;

import premium.PremiumState;

/**
 * Decides whether the discount gift box may appear: only for users who are not premium.
 */
public class EligibilityChecker {

    public static boolean isEligible(Context context) {
        return !PremiumState.isPremium(context);
    }
}
