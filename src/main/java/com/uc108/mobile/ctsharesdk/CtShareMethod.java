/*
 * Contract of a share plugin: init receives a context first, then share runs a given type,
 * optionally through a panel, with a config map, and reports to the listener. onActivityResult
 * hands back results of screens the plugin started.
 */
package com.uc108.mobile.ctsharesdk;

import android.content.Context;
import android.content.Intent;

import com.uc108.mobile.ctsharesdk.listener.CtShareListener;

import java.util.HashMap;

/**
 * 分享插件，由分享配置按类名创建
 */
public interface CtShareMethod {

    void init(Context context);

    void share(int shareType, boolean showPanel, HashMap<Object, Object> config, CtShareListener listener);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
