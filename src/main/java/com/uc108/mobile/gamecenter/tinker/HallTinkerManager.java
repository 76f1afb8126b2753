/*
 * Holds static hot-patch state set during application start. initFastCrashProtect saves the
 * default uncaught-exception handler, but only the first time it runs. uncaughtException forwards
 * to that saved handler, or does nothing if none was saved. installTinker stores the
 * application-like object only on its first call, and later calls return at once.
 */
package com.uc108.mobile.gamecenter.tinker;

import com.tencent.tinker.loader.app.DefaultApplicationLike;

/**
 * 热更新管理：保存ApplicationLike，崩溃交给安装前的默认处理器
 */
public class HallTinkerManager {
    private static DefaultApplicationLike applicationLike;
    private static Thread.UncaughtExceptionHandler crashHandler;
    private static boolean isCrashProtectInited;
    private static boolean upgradeRetryEnable;
    private static boolean isInstalled;

    public static void setTinkerApplicationLike(DefaultApplicationLike appLike) {
        applicationLike = appLike;
    }

    public static void initFastCrashProtect() {
        if (!isCrashProtectInited) {
            crashHandler = Thread.getDefaultUncaughtExceptionHandler();
            isCrashProtectInited = true;
        }
    }

    public static void setUpgradeRetryEnable(boolean enable) {
        upgradeRetryEnable = enable;
    }

    public static void installTinker(DefaultApplicationLike appLike) {
        if (isInstalled) {
            return;
        }
        applicationLike = appLike;
        isInstalled = true;
    }

    public static void uncaughtException(Thread thread, Throwable ex) {
        if (crashHandler != null) {
            crashHandler.uncaughtException(thread, ex);
        }
    }
}
