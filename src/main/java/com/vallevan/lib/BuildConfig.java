package com.vallevan.lib;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final boolean ENABLE_LEAK_CANARY = true;

  public static final String LIBRARY_PACKAGE_NAME = "com.vallevan.lib";

  public static final boolean PERFORMANCE_VIEW_ENABLE = false;

  public static final boolean BTRACE_ENABLE = false;

  public static final boolean TRIBE_ENABLE = true;

  public static final boolean TRIBE_BUILT_IN = true;

  public static final boolean TRIBE_ENABLE_CI_BUNDLE = false;

  public static final boolean TRIBE_BUILT_IN_ASSETS = false;

  public static final String BUILD_TYPE = "release";

  public static final long PRIMARY_VERSION_CODE = 1789718091515L;
}
