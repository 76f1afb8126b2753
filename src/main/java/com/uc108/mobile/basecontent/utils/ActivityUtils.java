package com.uc108.mobile.basecontent.utils;

import android.app.Activity;

import com.uc108.mobile.basecontent.BaseActivity;

import java.util.List;

public class ActivityUtils {

    /** The newest open activity that is not finishing, or null. */
    public static Activity getShowingActivity() {
        List<Activity> stack = BaseActivity.getActivityStack();
        for (int i = stack.size() - 1; i >= 0; i--) {
            // Skips activities that are already finishing but not yet removed by onDestroy. An
            // empty stack gives null.
            if (!stack.get(i).isFinishing()) {
                return stack.get(i);
            }
        }
        return null;
    }
}
