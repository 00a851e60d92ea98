/*
 * Build constants for the release build, plus JSON asset file names and a flavour string.
 */
package com.solvenor.logomaker;

public final class AppConfig {
  public static final boolean DEBUG = false;
  /**
   * This value equals the literal that App and RateUsActivity hard-code.
   */
  public static final String APPLICATION_ID = "com.solvenor.three.logomaker";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 102;
  public static final String VERSION_NAME = "1.10.2";
  public static final String ART_CATEGORY_FILE = "3d_art_category.json";
  public static final String BACKGROUND_FILE = "3d_background.json";
  public static final String LOGO_FLAVOR = "logo_3d_maker";
  public static final String TEXTURE_FILE = "3d_texture.json";
}
