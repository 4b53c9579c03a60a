package io.jalrivik.pos;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "io.talbevio.merchant.standalone";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "standalone";

  public static final int VERSION_CODE = 261;

  public static final String VERSION_NAME = "1.44.2.RELEASE";

  public static final String ENVIRONMENT = "ENVIRONMENT_PRODUCTION";

}
