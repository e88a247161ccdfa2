package app.optional.upgrade;

public final class BuildConfig {
  public static final boolean debugEnabled = false;

  public static final String buildType = "release";

  public static final String localeTag = "i18n";

  public static final int versionCode = 1;
  public static final String versionName = "2.11.0-dev12";
  public static final String sdkVersion = "2.11.0-dev12";
  public static final String implPackage = "com.bytedance.ttgame.module.upgrade.impl";
}
