package com.ct108.sdk.channelutils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ct108.sdk.CT108SDKManager;

public class ToastUtils {

    public static void showToast(final String msg, final int duration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CT108SDKManager.getInstance().getApplicationContext(), msg, duration).show();
            }
        });
    }
}
