package com.dorraren;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorraren";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 21;
  public static final String VERSION_NAME = "4.1";
  public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
  public static final String XinLang_APPKEY = "YOUR_WEIBO_APPKEY";
  public static final String XinLang_Secret = "YOUR_WEIBO_SECRET";
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";
  public static final String WX_APP_Secret = "YOUR_WX_APP_SECRET";
  public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
  public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
}
