package com.elsavan.education;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.iflytek.education";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1039;
  public static final String VERSION_NAME = "1.0.39";
  // Fields from build type: release
  public static final boolean LOG_DEBUG = false;
  public static final boolean USE_CANARY = false;
}
