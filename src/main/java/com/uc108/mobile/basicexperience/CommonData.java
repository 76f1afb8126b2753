/*
 * Mutable holder of a data point's extras: result code and message, request url, package name,
 * speed, a callback that yields a message, and free key-value pairs.
 */
package com.uc108.mobile.basicexperience;

import java.util.Map;

/**
 * 数据点的附加数据
 */
public class CommonData {
    public int resultCode;
    /**
     * Starts as an empty string rather than null.
     */
    public String resultMsg = "";
    public String requestUrl;
    public String packageName;
    public CommonResultMsg commonResultMsg;
    public long speed;
    public Map<String, String> extraMap;

    public interface CommonResultMsg {
        String getResultMsg();
    }
}
