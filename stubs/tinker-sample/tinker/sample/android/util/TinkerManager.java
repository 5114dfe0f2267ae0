/*
 * Stand-in for the helper class of Tinker's sample app (not served by any registry): only the
 * members that BaseTinkerApplicationLike calls, installing Tinker with its default reporters.
 */
package tinker.sample.android.util;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

public class TinkerManager {

    private static ApplicationLike applicationLike;
    private static boolean installed;
    private static boolean upgradeRetryEnable;
    private static boolean crashProtectInstalled;

    public static void setTinkerApplicationLike(ApplicationLike appLike) {
        applicationLike = appLike;
    }

    public static ApplicationLike getTinkerApplicationLike() {
        return applicationLike;
    }

    /**
     * A crash of the app cleans the installed patch before the default handler runs, so that a bad
     * patch cannot keep the app from starting. Installed once per process, as the app starts once
     * per process.
     */
    public static void initFastCrashProtect() {
        if (crashProtectInstalled) {
            return;
        }
        crashProtectInstalled = true;
        Thread.setDefaultUncaughtExceptionHandler(
                new PatchCleaningHandler(Thread.getDefaultUncaughtExceptionHandler()));
    }

    public static void setUpgradeRetryEnable(boolean enable) {
        // The flag is only kept in this field, while the Tinker sample's TinkerManager hands it to
        // UpgradePatchRetry.
        upgradeRetryEnable = enable;
    }

    public static boolean isUpgradeRetryEnable() {
        return upgradeRetryEnable;
    }

    public static void installTinker(ApplicationLike appLike) {
        if (installed) {
            return;
        }
        TinkerInstaller.install(appLike);
        installed = true;
    }

    private static class PatchCleaningHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous;

        PatchCleaningHandler(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            // Any crash cleans the patch here, while the Tinker sample's handler cleans it only
            // after several crashes soon after start.
            if (applicationLike != null && installed) {
                TinkerInstaller.cleanPatch(applicationLike.getApplication());
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }
}
