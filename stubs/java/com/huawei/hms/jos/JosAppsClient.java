// Stand-in for the HMS app services: counts its inits.
package com.huawei.hms.jos;

public class JosAppsClient {
    public static int inits;

    /**
     * Only counts, unlike HMS, which initializes app services.
     */
    public void init() {
        inits++;
    }
}
