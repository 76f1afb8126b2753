// Stand-in for the HMS games service: the float window, shown or hidden.
package com.huawei.hms.jos.games.buoy;

public class BuoyClient {
    public static final BuoyClient INSTANCE = new BuoyClient();
    public static boolean shown;

    /**
     * Only sets a flag, unlike HMS, which displays the window.
     */
    public void showFloatWindow() {
        shown = true;
    }

    public void hideFloatWindow() {
        shown = false;
    }
}
