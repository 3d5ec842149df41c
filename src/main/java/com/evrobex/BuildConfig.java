package com.evrobex;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cn.mhs.activity";
  public static final String BUILD_TYPE = "release";
  public static final String MASTERSECRET = "";
  public static final String SERVER_URL = "https://restapi.getui.com/";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "2.0.0";
}
