/*
 * Reads and writes the app's saved user settings (slogan, company name, industry and font category
 * indexes, template version numbers, rating state, language choice, showcase and 3D-logo flags,
 * per-permission denial flags and a list of premium draft names), each under its own fixed key in
 * the SharedPrefs store. Every accessor fetches the SharedPrefs singleton again and delegates to
 * its typed get, put, contains or remove, so this class keeps no setting values of its own.
 * SharedPrefs.get falls back to 0, false or an empty string for a missing key, so the has* checks
 * are the only way to tell an unset value from a stored default. Premium drafts share one string
 * of names joined by commas.
 */
package com.solvenor.logomaker.utils;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public class AppPreferences {
    /**
     * Application context from the constructor, used by every call for the life of the singleton.
     */
    private Context context;
    private static AppPreferences instance;

    private static final String SLOGAN_KEY = "user_slogan";
    private static final String INDUSTRY_INDEX_KEY = "user_industry_index";
    private static final String ASSET_VERSION_KEY = "template_asset_version";
    private static final String CLOUD_VERSION_KEY = "template_cloud_version";
    private static final String RATE_KEY = "rate";
    private static final String RATED_KEY = "rated";
    private static final String FONT_CATEGORY_INDEX_KEY = "user_font_category_index";
    private static final String COMPANY_NAME_KEY = "user_company_name";
    private static final String DOWNLOAD_3D_LOGO_KEY = "KEY_DOWNLOAD_3D_LOGO";
    private static final String PREMIUM_DRAFTS_KEY = "premium_drafts";
    private static final String SHOWCASE_SETUP_KEY = "showcase_setup";
    private static final String PERMISSION_DENIED_PREFIX = "permission_denied_permanently_";
    private static final String LANGUAGE_SELECTED_KEY = "selected_language";

    /**
     * Later calls reuse the first instance, so any context passed after the first call is ignored.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    private AppPreferences(Context context) {
        // Keeping the application context rather than the caller's keeps the long-lived singleton
        // from holding on to an Activity or other short-lived context.
        this.context = context.getApplicationContext();
    }

    /**
     * getter
     */

    public boolean hasAssetVersion() {
        // contains is true even when the stored value equals the default, so this separates a
        // saved 0 from a version that was never written.
        return SharedPrefs.getInstance(context).contains(ASSET_VERSION_KEY);
    }

    public boolean hasCloudVersion() {
        return SharedPrefs.getInstance(context).contains(CLOUD_VERSION_KEY);
    }

    public boolean hasIndustryIndex() {
        return SharedPrefs.getInstance(context).contains(INDUSTRY_INDEX_KEY);
    }

    public boolean hasCompanyName() {
        return SharedPrefs.getInstance(context).contains(COMPANY_NAME_KEY);
    }

    public boolean hasFontCategoryIndex() {
        return SharedPrefs.getInstance(context).contains(FONT_CATEGORY_INDEX_KEY);
    }

    public boolean hasSlogan() {
        return SharedPrefs.getInstance(context).contains(SLOGAN_KEY);
    }

    public int getAssetVersion() {
        // Unboxes the Integer from SharedPrefs.get, which yields 0 when the key is absent, so
        // check hasAssetVersion first when 0 could be a real version.
        return SharedPrefs.getInstance(context).get(ASSET_VERSION_KEY, Integer.class);
    }

    public int getCloudVersion() {
        return SharedPrefs.getInstance(context).get(CLOUD_VERSION_KEY, Integer.class);
    }

    public int getRate() {
        // Returns 0 until setRate has been called.
        return SharedPrefs.getInstance(context).get(RATE_KEY, Integer.class);
    }

    public boolean isRated() {
        // false both when the user has not rated and when nothing was stored yet.
        return SharedPrefs.getInstance(context).get(RATED_KEY, Boolean.class);
    }

    public boolean isLanguageSelected() {
        return SharedPrefs.getInstance(context).get(LANGUAGE_SELECTED_KEY, Boolean.class);
    }

    public String getCompanyName() {
        // Gives an empty string, not null, when no name is stored; hasCompanyName tells the two
        // cases apart.
        return SharedPrefs.getInstance(context).get(COMPANY_NAME_KEY, String.class);
    }

    public int getFontCategoryIndex() {
        return SharedPrefs.getInstance(context).get(FONT_CATEGORY_INDEX_KEY, Integer.class);
    }

    public int getIndustryIndex() {
        return SharedPrefs.getInstance(context).get(INDUSTRY_INDEX_KEY, Integer.class);
    }

    public String getSlogan() {
        return SharedPrefs.getInstance(context).get(SLOGAN_KEY, String.class);
    }

    public boolean isDownload3dLogo() {
        return SharedPrefs.getInstance(context).get(DOWNLOAD_3D_LOGO_KEY, Boolean.class);
    }

    /**
     * True when the name is one of the stored comma-joined names.
     */
    public boolean containsPremiumDraft(String prefix) {
        String premiumDrafts = SharedPrefs.getInstance(context).get(PREMIUM_DRAFTS_KEY, String.class);
        if (premiumDrafts == null) {
            return false;
        }
        // The match is exact against each piece, e.g. stored "a,b" gives true for "b" but false
        // for "a,b" or "b ".
        return java.util.Arrays.asList(premiumDrafts.split(",")).contains(prefix);
    }

    public boolean isShowcaseSetup() {
        return SharedPrefs.getInstance(context).get(SHOWCASE_SETUP_KEY, Boolean.class);
    }
    public boolean isPermissionDeniedPermanently(@NotNull String permission) {
        // Each permission gets its own key, the prefix plus the permission string, e.g.
        // "android.permission.CAMERA" is read from
        // "permission_denied_permanently_android.permission.CAMERA"; an unrecorded permission
        // reads as false.
        return SharedPrefs.getInstance(context).get(PERMISSION_DENIED_PREFIX + permission, Boolean.class);
    }

    /**
     * setter
     */
    public void setShowcaseSetup(boolean showcaseSetup) {
        SharedPrefs.getInstance(context).put(SHOWCASE_SETUP_KEY, showcaseSetup);
    }

    public void setDownload3dLogo() {
        // Only ever writes true; nothing in this class sets the flag back to false.
        SharedPrefs.getInstance(context).put(DOWNLOAD_3D_LOGO_KEY, true);
    }

    public void setSlogan(String slogan) {
        SharedPrefs.getInstance(context).put(SLOGAN_KEY, slogan);
    }

    public void addPremiumDraft(String draftName) {
        String premiumDrafts = SharedPrefs.getInstance(context).get(PREMIUM_DRAFTS_KEY, String.class);
        if (premiumDrafts != null) {
            premiumDrafts += "," + draftName;
        } else {
            premiumDrafts = draftName;
        }
        // Appends without checking for an existing entry, so adding a name twice stores it twice;
        // removePremiumDraft drops every copy.
        SharedPrefs.getInstance(context).put(PREMIUM_DRAFTS_KEY, premiumDrafts);
    }

    public void removePremiumDraft(String draftName) {
        String premiumDrafts = SharedPrefs.getInstance(context).get(PREMIUM_DRAFTS_KEY, String.class);
        if (premiumDrafts == null) {
            return;
        }
        // Removes each stored name equal to draftName, with its comma, e.g. "a,b" minus "b" becomes "a".
        premiumDrafts = String.join(",", java.util.Arrays.stream(premiumDrafts.split(",")).filter(name -> !name.equals(draftName)).toArray(String[]::new));
        // When the last name is removed the join is empty, so an empty string is stored rather
        // than the key being removed.
        SharedPrefs.getInstance(context).put(PREMIUM_DRAFTS_KEY, premiumDrafts);
    }


    public void setIndustryIndex(int industryIndex) {
        SharedPrefs.getInstance(context).put(INDUSTRY_INDEX_KEY, industryIndex);
    }

    public void clearIndustryIndex() {
        // Removes the key so hasIndustryIndex turns false and getIndustryIndex falls back to 0.
        SharedPrefs.getInstance(context).remove(INDUSTRY_INDEX_KEY);
    }

    public void clearFontCategoryIndex() {
        SharedPrefs.getInstance(context).remove(FONT_CATEGORY_INDEX_KEY);
    }

    public void setFontCategoryIndex(int fontCategoryIndex) {
        SharedPrefs.getInstance(context).put(FONT_CATEGORY_INDEX_KEY, fontCategoryIndex);
    }

    public void setCompanyName(String companyName) {
        SharedPrefs.getInstance(context).put(COMPANY_NAME_KEY, companyName);
    }

    public void setAssetVersion(int version) {
        SharedPrefs.getInstance(context).put(ASSET_VERSION_KEY, version);
    }
    public void setPermissionDeniedPermanently(@NotNull String permission, boolean isDenied) {
        // Writes under the same prefixed key that isPermissionDeniedPermanently reads.
        SharedPrefs.getInstance(context).put(PERMISSION_DENIED_PREFIX + permission, isDenied);
    }

    public void setCloudVersion(int version) {
        SharedPrefs.getInstance(context).put(CLOUD_VERSION_KEY, version);
    }
    public void setRate(int rate) {
        SharedPrefs.getInstance(context).put(RATE_KEY, rate);
    }

    public void setRated(boolean rated) {
        SharedPrefs.getInstance(context).put(RATED_KEY, rated);
    }

    public void setLanguageSelected(boolean languageSelected) {
        SharedPrefs.getInstance(context).put(LANGUAGE_SELECTED_KEY, languageSelected);
    }



}
