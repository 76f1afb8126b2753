/*
 * Posts the home screen's hall API calls as asynchronous JSON requests. Every public method goes
 * through post, which always puts the current user's ID under UserId first and then adds the
 * method's own key and value pairs. Callers therefore never pass the user themselves.
 */
package com.cymevo.m.hallhomemodule.request;

import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.JsonRequest;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hall API requests of the home screen, for the current user. Listeners get the whole
 * {Code,Message,Data} answer on the main thread.
 */
public class HomeRequestManager {
    private static final String HALL_URL = "http://api.hall.example/api/";

    /**
     * keyValues alternate String keys and values, and a pair with the key UserId would replace the
     * automatic one. For example, getWealTaskList(3, l) sends {"UserId":<id>,"DayIndex":3}.
     */
    private static void post(String path, BaseListener.Listener<JSONObject> listener, Object... keyValues) {
        JSONObject data = new JSONObject();
        try {
            data.put("UserId", UserDataCenter.getInstance().getUserID());
            for (int i = 0; i < keyValues.length; i += 2) {
                data.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
        }
        JsonRequest request = new JsonRequest(HALL_URL + path, new JsonListener(listener));
        request.setRequestData(data);
        request.setRequestMethod("POST");
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    public static void getHomePageData(String city, BaseListener.Listener<JSONObject> listener) {
        post("HallHome/GetHomePageData", listener, "City", city);
    }

    public static void uploadInstallGames(JSONArray packageNames, BaseListener.Listener<JSONObject> listener) {
        // The package names go in as a nested JSON array under Games.
        post("HallHome/UploadInstallGames", listener, "Games", packageNames);
    }

    public static void getMenuData(BaseListener.Listener<JSONObject> listener) {
        post("HallHome/GetMenu", listener);
    }

    public static void getNewNewsletter(BaseListener.Listener<JSONObject> listener) {
        post("HallHome/GetNewNewsletter", listener);
    }

    public static void getBindPhoneConfig(BaseListener.Listener<JSONObject> listener) {
        post("BindPhone/GetConfig", listener);
    }

    public static void getWealTaskList(int dayIndex, BaseListener.Listener<JSONObject> listener) {
        post("WealTask/GetList", listener, "DayIndex", dayIndex);
    }

    public static void completeWealTask(int dayIndex, int taskId, BaseListener.Listener<JSONObject> listener) {
        post("WealTask/Complete", listener, "DayIndex", dayIndex, "TaskId", taskId);
    }

    public static void modifyNickname(String nickname, BaseListener.Listener<JSONObject> listener) {
        post("User/ModifyNickname", listener, "NickName", nickname);
    }
}
