// Stand-in for the maker's ads flags (com.lanbenix.adsmodule).
package com.lanbenix.adsmodule;

public final class AdsConfig {
    public static boolean isAdsEnabled;
    public static boolean isPremium;

    private AdsConfig() {}
}
