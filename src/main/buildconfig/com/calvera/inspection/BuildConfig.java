package com.calvera.inspection;

/** The build's constants, as Android's build would generate them for the prodRelease variant. */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.calvera.inspection";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean IS_THUNDER_ACTIVE = true;
  public static final boolean HAS_TEST_AUTO = false;
  public static final boolean IS_AD_HOC_MOBILE_BUILDER_ENABLED = true;
}
