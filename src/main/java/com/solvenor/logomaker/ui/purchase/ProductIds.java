package com.solvenor.logomaker.ui.purchase;

import java.util.Arrays;
import java.util.List;

/**
 * The product ids the app sells, as configured in Google Play Console.
 */
public class ProductIds {

    public static List<String> getInAppProductIds() {
        return Arrays.asList("product_3d_music", "get_everything");
    }

    public static List<String> getSubscriptionProductIds() {
        return Arrays.asList("premium_weekly_14", "premium_yearly_39", "pro_yearly_discount",
                "premium_weekly", "premium_monthly", "premium_yearly",
                "buyall_monthly", "buyall_yearly", "designer_monthly", "designer_yearly");
    }
}
