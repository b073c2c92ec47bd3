package com.galvadex.lineadirecta;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lineadirecta.penelopeseguros";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "penelopePro";
  public static final int VERSION_CODE = 948;
  public static final String VERSION_NAME = "5.2.0";
  public static final String FLAVOR_brand = "penelope";
  public static final String FLAVOR_environment = "pro";
  public static final String CURRENT_BUILD = "penelope.app";
  public static final String PACKAGE_NAVIGATION = "linea.directa";
  public static final Boolean PORTRAIT_ORIENTATION = Boolean.valueOf("true");
}
