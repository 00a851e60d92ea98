package com.solvenor.logomaker.ui.purchase;

import java.util.Arrays;
import java.util.List;

/**
 * The product ids that make a user premium, as configured in Google Play Console. Billing loads
 * these; a screen that needs another product (product_3d_music, the designer plans) asks for it by id.
 */
public class ProductIds {

    public static List<String> getInAppProductIds() {
        return Arrays.asList("get_everything");
    }

    public static List<String> getSubscriptionProductIds() {
        return Arrays.asList("premium_weekly_14", "premium_yearly_39", "pro_yearly_discount",
                "premium_weekly", "premium_monthly", "premium_yearly",
                "buyall_monthly", "buyall_yearly");
    }
}
