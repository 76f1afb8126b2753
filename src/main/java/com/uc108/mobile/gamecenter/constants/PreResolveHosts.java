/*
 * Ten host names kept in a mutable ArrayList built from a fixed array, so code holding PREHOSTS
 * may add or remove entries while running.
 */
package com.uc108.mobile.gamecenter.constants;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 启动时HTTPDNS预解析的域名
 */
public class PreResolveHosts {
    public static final ArrayList<String> PREHOSTS = new ArrayList<String>(Arrays.asList(
            "api.hall.example",
            "sdk.gamehub.example",
            "payproxy.gamehub.example",
            "callbackproxy.gamehub.example",
            "rnrconfigapi.gamehub.example",
            "apppay.gameportal.example",
            "user.userhub.example",
            "oauthlogin.userhub.example",
            "datalink.gamehub.example",
            "logsdk.gamehub.example"));
}
