/*
 * Holds the app's custom Android permission name strings under its own package prefix, so code can
 * reference them as constants instead of literals.
 */
package com.uc108.mobile.cfdd.huawei;

public final class Manifest {

    public static final class permission {
        public static final String PROCESS_PUSH_MSG = "com.uc108.mobile.cfdd.huawei.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.uc108.mobile.cfdd.huawei.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.uc108.mobile.cfdd.huawei.permission.PUSH_WRITE_PROVIDER";
    }
}
