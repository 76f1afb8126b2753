/*
 * Sends the home module's turntable, timed reward, shopping mall and bind-phone award calls to the
 * hall API as asynchronous JSON POSTs. Each public method builds its body through json and hands
 * it, with the listener, to post. Unlike HomeRequestManager, no user ID is added unless a method
 * passes one, as getShoppingMallUserSilver does. Only getBindPhoneAward reduces the answer to the
 * narrower BindPhoneAwardListener.
 */
package com.cymevo.m.hallhomemodule.request;

import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.JsonRequest;
import com.cymevo.m.cthttp.response.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hall API requests of the home module. Listeners get the whole {Code,Message,Data} answer.
 */
public class HallModuleRequestManager {
    private static final String HALL_URL = "http://api.hall.example/api/";

    public interface BindPhoneAwardListener {
        void onResult(int resultCode, String message);

        void onError(String msg);
    }

    /**
     * Expects alternating String keys and values: json("Guid", g) gives {"Guid":g}, and no
     * arguments give an empty object.
     */
    private static JSONObject json(Object... keyValues) {
        JSONObject data = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                data.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
        }
        return data;
    }

    /**
     * The path is appended to HALL_URL, and JsonListener adapts the raw response for the given
     * listener.
     */
    private static void post(String path, JSONObject data, BaseListener.Listener<JSONObject> listener) {
        JsonRequest request = new JsonRequest(HALL_URL + path, new JsonListener(listener));
        request.setRequestData(data);
        request.setRequestMethod("POST");
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    public static void getTurntableBaseInfo(BaseListener.Listener<JSONObject> listener, String tag) {
        post("Turntable/GetBaseInfo", json(), listener);
    }

    public static void getTurntablePreLottery(BaseListener.Listener<JSONObject> listener, String tag) {
        post("Turntable/PreLottery", json(), listener);
    }

    public static void getTurntableLottery(BaseListener.Listener<JSONObject> listener, String guid, String tag) {
        post("Turntable/Lottery", json("Guid", guid), listener);
    }

    public static void getTimedReward(BaseListener.Listener<JSONObject> listener, String tag) {
        post("TimedReward/GetReward", json(), listener);
    }

    public static void getShoppingMallCommodityList(BaseListener.Listener<JSONObject> listener, String tag) {
        post("ShoppingMall/GetCommodityList", json(), listener);
    }

    public static void getShoppingMallUserSilver(BaseListener.Listener<JSONObject> listener, int userId, String tag) {
        post("ShoppingMall/GetUserSilver", json("UserId", userId), listener);
    }

    public static void getBindPhoneAward(final BindPhoneAwardListener listener, int loginCount, String mobile, String code) {
        post("BindPhone/GetAward", json("LoginCount", loginCount, "Mobile", mobile, "Code", code), new BaseListener.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result, BaseResponse response) {
                // A missing Code becomes -1; the message is passed along with every code, success
                // or not, and the listener reads the code itself.
                listener.onResult(result.optInt("Code", -1), result.optString("Message"));
            }

            @Override
            public void onError(int code, Exception e, BaseResponse response) {
                // Without an exception the numeric error code is sent as text, so code 404 gives
                // "404"; otherwise the exception's message is sent, which may be null.
                listener.onError(e == null ? "" + code : e.getMessage());
            }
        });
    }
}
