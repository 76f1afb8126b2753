/*
 * Loads the share settings once from the raw JSON resource into a lazily created singleton. The
 * constructor reads the whole resource into memory in 1024-byte chunks and decodes it as UTF-8. It
 * then copies "usable", "wechatAppId" and the "plugins" array into fields. Any exception is only
 * printed, and fields set before it keep their values. A missing key gives false or an empty
 * string through optBoolean and optString.
 */
package com.uc108.mobile.ctsharesdk.tools;

import com.uc108.mobile.ctsharesdk.CtShareSDK;
import com.uc108.mobile.gamecenter.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取分享配置 res/raw/ctsharesdk.json：是否可用、微信AppId、分享插件类名
 */
public class ShareJsonReader {
    private static ShareJsonReader instance;
    private boolean usable;
    private String wechatAppId;
    private final List<String> sharePlugins = new ArrayList<String>();

    public static synchronized ShareJsonReader getInstance() {
        if (instance == null) {
            instance = new ShareJsonReader();
        }
        return instance;
    }

    private ShareJsonReader() {
        try {
            InputStream in = CtShareSDK.getApplicationContext().getResources().openRawResource(R.raw.ctsharesdk);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            usable = json.optBoolean("usable");
            wechatAppId = json.optString("wechatAppId");
            JSONArray plugins = json.optJSONArray("plugins");
            // A missing "plugins" array leaves the list empty, because the null check sits in the
            // loop condition.
            for (int i = 0; plugins != null && i < plugins.length(); i++) {
                sharePlugins.add(plugins.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isUsable() {
        return usable;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    /**
     * Returns the field itself, so callers share and can change the same list.
     */
    public List<String> getSharePlugins() {
        return sharePlugins;
    }
}
