package com.galvadex.lineadirecta.data;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.galvadex.lineadirecta.data";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "penelopePro";
  public static final String FLAVOR_brand = "penelope";
  public static final String FLAVOR_environment = "pro";
  public static final Boolean ANALYTICS_ENABLE = Boolean.valueOf("true");
  public static final com.galvadex.lineadirecta.domain.model.EnvironmentCompileType FLAVOR_TYPE = com.galvadex.lineadirecta.domain.model.EnvironmentCompileType.PRO;
  public static final okhttp3.logging.HttpLoggingInterceptor.Level HTTP_LOG_LEVEL = okhttp3.logging.HttpLoggingInterceptor.Level.NONE;
}
