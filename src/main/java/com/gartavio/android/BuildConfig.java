package com.gartavio.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.gartavio.android";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "productionGoogle";

  public static final int VERSION_CODE = 400138;

  public static final String VERSION_NAME = "2.83";

  // Fields from product flavor: inapp
  public static final String FLAVOR_inapp = "google";

  // Fields from product flavor: version
  public static final String FLAVOR_version = "production";

  // Fields from default config.
  public static final String REST_SERVER_ADDRESS = "https://server.example/";
}
