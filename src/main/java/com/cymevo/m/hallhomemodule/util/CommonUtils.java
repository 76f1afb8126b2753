/*
 * Provides three static helpers: one reads a value from the name of an entry in the app's own
 * installed APK, two send an image URL either to the animated-image loader or to the Fresco loader
 * depending on its extension, and one formats a silver amount as a short string using 万 or 亿
 * units.
 */
package com.cymevo.m.hallhomemodule.util;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.listener.CtControllerListener;
import com.uc108.ctimageloader.model.CtImageSize;
import com.uc108.ctimageloader.view.CtSimpleDraweView;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CommonUtils {

    /**
     * 从 APK 的 META-INF/hometype_ 文件名中读取 hometype，找不到时返回 null
     */
    public static String readHomeTypeFromApkMetaInfo(Context context) {
        String homeType = null;
        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile zipfile = null;
        try {
            // Opens the installed APK as a zip archive. The first entry whose name contains the
            // marker decides the result, which is that name with the marker removed; for example
            // "META-INF/hometype_abc" gives "abc".
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.contains("META-INF/hometype_")) {
                    homeType = entryName.replace("META-INF/hometype_", "");
                    break;
                }
            }
        } catch (IOException e) {
            // A read failure is only printed, so the caller gets null, just as when no entry
            // matches.
            e.printStackTrace();
        } finally {
            // The archive is closed on every path, including after a failure, but only if it was
            // opened.
            if (null != zipfile) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return homeType;
    }

    public static void loadImage(String url, String excluded, final CtSimpleDraweView bannerIV) {
        // Only .gif and .webp URLs take the animated-loader path. If the URL contains the excluded
        // text, nothing is loaded and the view keeps its current image.
        if (url.endsWith(".gif") || url.endsWith(".webp")) {
            if (excluded == null || !url.contains(excluded)) {
                HallImageLoader.getInstance().loadImage(bannerIV, Uri.parse(url), true, new CtControllerListener() {
                    @Override
                    public void onRelease(String controllerId) {

                    }

                    @Override
                    public void onSubmit(String id, Object callerContext) {

                    }

                    @Override
                    public void onFinalImageSet(String id, CtImageSize ctImageSize, Animatable animatable) {

                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // onFailure is the only callback here that does anything: it clears the
                        // view's lastSetPicture field.
                        bannerIV.lastSetPicture = null;
                    }

                    @Override
                    public void onIntermediateImageSet(String id, CtImageSize ctImageSize) {

                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {

                    }
                });
            }
        } else {
            HallFrescoImageLoader.loadImage(true, bannerIV, url);
        }
    }

    public static void loadImage(String url, String excluded, final CtSimpleDraweView bannerIV, CtControllerListener listener) {
        // Unlike the three-argument overload, only .gif goes to the animated loader here, so .webp
        // goes to the Fresco loader. The caller's listener is passed on unchanged.
        if (url.endsWith(".gif")) {
            if (excluded == null || !url.contains(excluded)) {
                HallImageLoader.getInstance().loadImage(bannerIV, Uri.parse(url), true, listener);
            }
        } else {
            HallFrescoImageLoader.loadImage(true, bannerIV, url);
        }
    }

    public static String getShowSliverNum(double num) {
        // Amounts below 100000 are truncated to a whole number, for example 99999.9 gives
        // "99999两".
        if (num < 100000) {
            return (int) num + "两";
        }
        String tempStr;
        if (num < 99999999) {
            // The value is rounded to three decimals and then the last digit is dropped. For
            // example, 123456 gives "12.346", then "12.34万两". For 100000, "10.000" becomes
            // "10.00", the ".00" is removed, and the result is "10万两".
            tempStr = String.format(Locale.US, "%.3f", num / 10000);
            return tempStr.substring(0, tempStr.length() - 1).replace(".00", "") + "万两";
        }
        // 99999999 itself lands here: 0.99999999 rounds to "1.000", which becomes "1.00" and then
        // "1亿两".
        tempStr = String.format(Locale.US, "%.3f", num / 100000000);
        return tempStr.substring(0, tempStr.length() - 1).replace(".00", "") + "亿两";
    }
}
