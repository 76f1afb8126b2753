package com.uc108.gamecenter.commonutils.utils;

import android.text.InputFilter;
import android.widget.EditText;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class CommonUtils {
    /**
     * Shared by all callers, so a click anywhere counts for every one.
     */
    private static long lastClickTime;

    /** True when the previous click was less than ms ago; only accepted clicks restart the window. */
    public static boolean isFastDouleClick(long ms) {
        long now = System.currentTimeMillis();
        // With ms 500, clicks at 1000, 1300 and 1600 give false, true, false: the click at 1300
        // does not restart the window.
        if (now - lastClickTime < ms) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** The edit text refuses spaces. */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        // Returning null keeps the input as typed. setFilters replaces any filters set before,
        // such as a length limit.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> source.toString().contains(" ") ? source.toString().replace(" ", "") : null;
        editText.setFilters(new InputFilter[]{filter});
    }

    /** Writes the crash text to files/crash/crash-<time>.log and returns the file, or null. */
    public static File saveCrashInfo2File(String crashInfo) {
        File dir = new File(CtGlobalDataCenter.applicationContext.getFilesDir(), "crash");
        File file = new File(dir, "crash-" + System.currentTimeMillis() + ".log");
        // Creates the folder on first use.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(crashInfo.getBytes(StandardCharsets.UTF_8));
            return file;
        } catch (IOException e) {
            LogUtil.e(e);
            return null;
        }
    }

    /** The hall's channel and version, handed to the SDK's own-account login. */
    public static String getSdkLoginExtInfo() {
        JSONObject ext = new JSONObject();
        try {
            ext.put("TcyChannel", ChannelUtils.getTcyChannel());
            ext.put("AppVersion", PackageUtilsInCommon.getVersionName());
        } catch (JSONException e) {
            LogUtil.e(e);
        }
        return ext.toString();
    }
}
