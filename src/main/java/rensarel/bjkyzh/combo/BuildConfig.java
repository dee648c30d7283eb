package rensarel.bjkyzh.combo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "yy9w.bjkyzh.combo";
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "2.1-build20220303";
  public static final int VERSION_CODE = 306;
}
