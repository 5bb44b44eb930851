package com.solsarel.kjmark;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solsarel.kjmark";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_DATE = "2025年5月14日 下午4:13:01";
  public static final String GIT_REVISION = "";
  public static final int VERSION_CODE = 1127;
  public static final String VERSION_NAME = "1.1.27";
}
