package com.jalvatra.release;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.jalvatra.release";
  public static final String BUILD_TYPE = "release";
  public static final String OAK = "0180cdcd961a31ddd87f4c4c69c8c859f";
  public static final String UTSVersion = "45334642363744";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "1.0.1";
}
