// Stand-in for Tinker's TinkerServiceInternals (not served here): process-name checks of the running process.
package com.tencent.tinker.lib.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

public class TinkerServiceInternals {
    private static final String PATCH_SERVICE_SUFFIX = ":patch";

    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static boolean isInMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }

    public static boolean isInTinkerPatchServiceProcess(Context context) {
        // Matches only the fixed ':patch' suffix; Tinker reads the patch service's process name
        // from the manifest.
        return (context.getPackageName() + PATCH_SERVICE_SUFFIX).equals(getProcessName(context));
    }
}
