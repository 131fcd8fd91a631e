package com.lanvenex.mdns;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanvenex.mdns";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "SELF__10009";
  public static final int VERSION_CODE = 7100;
  public static final String VERSION_NAME = "8.8.0.1001";
  public static final String SDK_VERSION = VERSION_NAME;
}
