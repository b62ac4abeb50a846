package tv.danmaku.biliplayerv2;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "tv.danmaku.biliplayerv2";
  public static final String BUILD_TYPE = "release";
  public static final String IJK_VERSION = "ott-release-tv-189-ijk-28350818-99eaca6e";
}
