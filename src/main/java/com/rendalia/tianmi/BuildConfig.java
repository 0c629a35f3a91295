package com.rendalia.tianmi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.rendalia.huanxi";
  public static final String FLAVOR = "huanxi";
  public static final int VERSION_CODE = 150;
  public static final String VERSION_NAME = "1.0.150";
  public static final String CHANNEL = null;
  public static final String DEVICE_TYPE = "123";
  public static final String GIT_SHA = "2e3e23a3";
  public static final String GIT_TIME = "Wed Apr 19 15:06:37 2023 +0800";
  public static final String ONE_KEY_LOGIN_AUTH_INFO = "YOUR_ONE_KEY_LOGIN_AUTH_INFO";
  public static final String PUSH_MEIZU_APP_ID = "";
  public static final String PUSH_MEIZU_APP_KEY = "";
  public static final String PUSH_OPPO_APP_KEY = "";
  public static final String PUSH_OPPO_APP_SECRET = "";
  public static final String PUSH_XIAOMI_APP_ID = "";
  public static final String PUSH_XIAOMI_APP_KEY = "";
  public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
