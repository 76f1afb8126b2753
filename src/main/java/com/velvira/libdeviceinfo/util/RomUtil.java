/*
 * Names the vendor system and its version by reading a fixed list of system properties in order.
 * The first property with a value wins, and a device that matches none reports "Android" with the
 * platform release.
 */
package com.velvira.libdeviceinfo.util;

import android.os.Build;

/**
 * Tells the vendor ROM from the system property that holds its version; plain Android otherwise.
 */
public class RomUtil {

    /**
     * Each row is a display name and the property key that holds its version; the row order
     * decides the result when a device sets several of them.
     */
    private static final String[][] ROMS = {
            {"EMUI", "ro.build.version.emui"},
            {"MIUI", "ro.miui.ui.version.name"},
            {"ColorOS", "ro.build.version.opporom"},
            {"Funtouch", "ro.vivo.os.version"},
    };

    public static class RomInfo {
        private final String name;
        private final String version;

        RomInfo(String name, String version) {
            this.name = name;
            this.version = version;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }
    }

    public static RomInfo getRomInfo() {
        for (String[] rom : ROMS) {
            String version = getProp(rom[1]);
            if (!version.isEmpty()) {
                return new RomInfo(rom[0], version);
            }
        }
        return new RomInfo("Android", Build.VERSION.RELEASE);
    }

    private static String getProp(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            // Calls the hidden SystemProperties.get(key, default) through reflection with "" as
            // the default. Any failure, such as the class being absent when run off a device, also
            // yields "", so the lookup moves on to the next row.
            return (String) c.getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
