// Stand-in for Tinker's DefaultApplicationLike (not served here): holds the Application it runs for.
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

public class DefaultApplicationLike {
    private final Application application;

    /**
     * Only the Application is kept; Tinker also keeps every other argument.
     */
    public DefaultApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                  long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        this.application = application;
    }

    public void onBaseContextAttached(Context base) {
    }

    public void onCreate() {
    }

    public Application getApplication() {
        return application;
    }
}
