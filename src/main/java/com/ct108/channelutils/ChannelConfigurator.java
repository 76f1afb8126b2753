/*
 * Reads a JSON object from a raw resource once and answers typed lookups on it for the rest of the
 * SDK. Until loadConfigurator succeeds, channel stays an empty object. On an empty object, optInt
 * gives 0, optBoolean false and the string getters null, so callers see those defaults instead of
 * an error.
 */
package com.ct108.channelutils;

import android.content.Context;

import com.ct108.sdk.R;
import com.ct108.sdk.core.RequestHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/** The channel configuration of this build, read from res/raw/channel_config.json. */
public class ChannelConfigurator {
    private static final ChannelConfigurator instance = new ChannelConfigurator();
    private JSONObject channel = new JSONObject();
    private boolean loaded;

    public static ChannelConfigurator getInstance() {
        return instance;
    }

    /**
     * The loaded flag and synchronized make the work happen once: later calls return at once. A
     * failed read or parse leaves loaded false, so the next call tries again.
     */
    public synchronized void loadConfigurator(Context context) throws Exception {
        if (loaded) {
            return;
        }
        InputStream in = context.getResources().openRawResource(R.raw.channel_config);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies the whole resource in 4096-byte chunks until read reports the end of the
            // stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Malformed JSON throws here, before loaded is set, and the previous object stays in
            // place.
            channel = new JSONObject(out.toString("UTF-8"));
            loaded = true;
        } finally {
            in.close();
        }
    }

    /**
     * Returns the shared object itself, so a change made through it is seen by every other reader.
     */
    public JSONObject getChannel() {
        return channel;
    }

    /** The RequestHelper run mode: 0 release, 1 dev, 2 advance, 3 dev 1506, 4 dev 1507. */
    public int getEnvironment() {
        return channel.optInt("environment");
    }

    /**
     * Any environment value other than RequestHelper.REALASE_URL counts as dev, including the 0
     * that an unloaded configuration gives.
     */
    public boolean isDev() {
        return getEnvironment() != RequestHelper.REALASE_URL;
    }

    public String getSdkUsing() {
        return channel.optString("sdkusing", null);
    }

    public String getPayProxy() {
        return channel.optString("payproxy", null);
    }

    public String getPayAppClientId() {
        return channel.optString("payappclientid", null);
    }

    public boolean isTcyChannel() {
        return channel.optBoolean("tcychannel");
    }

    /**
     * Returns null when "payparams" is missing or not an object; otherwise it is a one-level copy.
     * For {"payparams":{"a":1,"b":{"c":2}}} the map is a→1 and b→the nested JSONObject unchanged.
     */
    public Map<String, Object> getPayParams() {
        JSONObject params = channel.optJSONObject("payparams");
        if (params == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        for (Iterator<String> it = params.keys(); it.hasNext(); ) {
            String key = it.next();
            map.put(key, params.opt(key));
        }
        return map;
    }
}
