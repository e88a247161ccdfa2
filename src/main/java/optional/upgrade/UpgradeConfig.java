/*
 * Build settings for the upgrade module, held as compile-time constants with no state or behavior.
 */
package optional.upgrade;

public final class UpgradeConfig {
    /**
     * Code that reads these constants copies their values in when compiled, so changing one means
     * recompiling that code.
     */
    public static final boolean DEBUG = false;
    public static final String IMPL_PACKAGE = "com.bytedance.ttgame.module.upgrade.impl";
    public static final String BUILD_TYPE = "release";
    public static final String REGION = "i18n";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "2.10.0-dev47";
    public static final String SDK_VERSION = "2.10.0-dev47";
}
