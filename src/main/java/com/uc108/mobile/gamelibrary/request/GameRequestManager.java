/*
 * Reports the package names of all installed apps to the hall API. uploadInstallAllAppsAndGames
 * lists the installed packages with flags 0 and puts their names in a JSON array under "Apps". It
 * then sends the result as a POST through RequestManager.sendAsyncRequest. Both callbacks are
 * empty, so nobody sees whether the upload worked.
 */
package com.uc108.mobile.gamelibrary.request;

import android.content.pm.PackageInfo;

import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.JsonRequest;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 游戏库的请求
 */
public class GameRequestManager {
    private static final String UPLOAD_APPS_URL = "http://api.hall.example/api/Game/UploadInstallApps";
    private static final GameRequestManager instance = new GameRequestManager();

    public static GameRequestManager getInstance() {
        return instance;
    }

    //上报本机安装的应用和游戏
    public void uploadInstallAllAppsAndGames() {
        JSONArray apps = new JSONArray();
        for (PackageInfo info : CtGlobalDataCenter.applicationContext.getPackageManager().getInstalledPackages(0)) {
            apps.put(info.packageName);
        }
        JSONObject data = new JSONObject();
        try {
            // Any exception here is swallowed, and the request goes out with an empty body object.
            data.put("Apps", apps);
        } catch (Exception e) {
        }
        JsonRequest request = new JsonRequest(UPLOAD_APPS_URL, new JsonListener(new BaseListener.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result, BaseResponse response) {
            }

            @Override
            public void onError(int code, Exception e, BaseResponse response) {
            }
        }));
        request.setRequestData(data);
        request.setRequestMethod("POST");
        RequestManager.getInstance().sendAsyncRequest(request);
    }
}
