package com.alnelin.umeng.social.library;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.alnelin.umeng.social.library";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
  public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
  public static final String SINA_APP_KEY = "";
  public static final String SINA_SECRET = "";
  public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
  public static final String WX_APP_KEY = "YOUR_WX_APP_KEY";
  public static final String WX_SECRET = "YOUR_WX_SECRET";
}
