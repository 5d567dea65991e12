package com.selritec.azero;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selritec.azero";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "2.0.3_debug";
  // Fields from build type: release
  public static final boolean SHOW_VERBOSE_LOG = true;
  public static final String CLIENT_VERSION = "2.0.3_debug_release";
}
