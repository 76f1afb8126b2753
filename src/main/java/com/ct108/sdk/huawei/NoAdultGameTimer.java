/*
 * Enforces a play-time limit for real-name minors. initGameLimitedTime fetches the channel's limit
 * in minutes; a positive value sends a GAMEBEGIN player event, and its response carries a
 * transactionId that getPlayerDuration uses to read the player's age, real-name status and minutes
 * already played. For a real-name minor, a delayed message on ExitDialogAwakeHandler fires when
 * the remaining minutes run out; it marks the time as overtaken, sends GAMEEND and shows an exit
 * dialog. timerBeginOrEnd lets callers send begin or end events until that happens. All state sits
 * in the one instance returned by getInstance, and failed network calls are retried through
 * ThreadManager scheduled tasks.
 */
package com.ct108.sdk.huawei;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.JsonRequest;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.gamecenter.commonutils.utils.ChannelUtils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class NoAdultGameTimer {

    private static final String TAG = "NoAdultGameTimer";

    /**
     * Message.what tag for the timeout message: the handler acts only on this tag, and an end
     * event removes pending messages with it.
     */
    private static final int GAME_TIMER_SIGNAL = 31144;
    private static final String PLAYER_EVENT_BEGIN = "GAMEBEGIN"; //固定标识
    private static final String PLAYER_EVENT_END = "GAMEEND";//固定标识

    /**
     * A value of 0 means no limit is in force: none has been fetched yet, or the server turned it
     * off with a WarningMinutes of 0 or below.
     */
    private int noAdultGameTimeLimit = 0;
    /**
     * Taken from a successful begin response and used both for the duration query and as the end
     * event's id; it is null until a begin succeeds, and each later begin replaces it.
     */
    private String transactionId;
    /**
     * Set only by the handler when time runs out and never cleared, so from then on
     * timerBeginOrEnd sends nothing.
     */
    private boolean isOvertakeTime = false;
    /**
     * Stays true until a begin event succeeds with a transactionId; the player's own age then sets
     * it in getPlayerDuration.
     */
    private boolean isAdult = true;

    //定义当未成年人的游戏时间超过限制时呼起弹出框的Handler
    private ExitDialogAwakeHandler exitDialogAwakeHandler;

    /**
     * Holder class: the JVM initializes it, and so creates the single instance, on first access
     * through getInstance or the handler, with class-initialization locking.
     */
    private static class NoAdultGameTimerHelper {
        public static NoAdultGameTimer noAdultGameTimer = new NoAdultGameTimer();
    }

    /**
     * 根据渠道信息获取未成年人游戏时长限制（WarningMinutes）
     */
    public void initGameLimitedTime() {

        // The channel id is added with appendQueryParameter, which encodes it, while the fixed
        // path segment is added already encoded.
        final String requestURL = Uri.parse("https://channelrisk.tcy365.net").buildUpon().appendEncodedPath("api/riskswitch/fcm").appendQueryParameter("channelid", ChannelUtils.getTcyChannel()).build().toString();
        Log.i(TAG, "execute http request about url : " + requestURL);
        JsonListener listener = new JsonListener(new BaseListener.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject, BaseResponse baseResponse) {
                try {
                    // If Data is absent, optJSONObject gives null, optInt then throws and the
                    // catch below schedules a retry; a missing WarningMinutes reads as 0 and
                    // leaves no limit in force.
                    int limitTime = jsonObject.optJSONObject("Data").optInt("WarningMinutes");
                    if (limitTime > 0) {
                        Log.i(TAG, "Succeed is get game time limit , it will be set to " + limitTime + " minutes .");
                        // Every successful fetch with a positive limit sends a fresh begin event.
                        noAdultGameTimeLimit = limitTime;
                        //上报游戏开始事件
                        submitPlayerEventBegin();
                    }else {
                        noAdultGameTimeLimit = 0;
                        Log.i(TAG, "No adult time limit don't open.");
                    }
                } catch (Exception e) {
                    Log.e(TAG,"Failed is get game time limit. "+e.getMessage());
                    //两分钟后重新请求
                    ThreadManager.getInstance().addScheduledTask(new TaskBase() {
                        @Override
                        public void run() {
                            initGameLimitedTime();
                        }
                    }, 2*60*1000);

                }
            }

            @Override
            public void onError(int errorCode, Exception e, BaseResponse baseResponse) {
                // Network or server errors are retried on the same two-minute schedule.
                Log.e(TAG,"Failed is get game time limit. App will request again in two minutes.");
                ThreadManager.getInstance().addScheduledTask(new TaskBase() {
                    @Override
                    public void run() {
                        initGameLimitedTime();
                    }
                }, 2*60*1000);
            }
        });
        JsonRequest request = new JsonRequest(requestURL, listener);
        request.setRequestMethod("GET");

        RequestManager.getInstance().sendAsyncRequest(request);
    }


    public static NoAdultGameTimer getInstance() {
        return NoAdultGameTimerHelper.noAdultGameTimer;
    }

    /**
     * true sends a begin event only while a limit is in force; false cancels any pending timeout
     * and sends an end event.
     */
    public void timerBeginOrEnd(boolean beginOrEnd){
        //游戏开始或结束时上报玩家事件，已超时则不再上报
        if(isOvertakeTime){
            Log.i(TAG,"Player playing time overtake regulation. APP is must closed. (submitPlayerEvent)");
        }else{
            if(beginOrEnd){
                // Without a limit in force no begin event is sent, as after the limit fetch.
                if (noAdultGameTimeLimit > 0) {
                    submitPlayerEventBegin();
                }
            }else{
                if(exitDialogAwakeHandler != null){
                    // Dropping the pending timeout stops the dialog firing while the game is
                    // stopped; the next begin reschedules it from a fresh duration query.
                    exitDialogAwakeHandler.removeMessages(GAME_TIMER_SIGNAL);
                }
                // Uses the current transactionId, which is still null if no begin has succeeded
                // yet.
                submitPlayerEventEnd();
            }
        }
    }

    public boolean isAdult(){
        return this.isAdult;
    }

    private void submitPlayerEventBegin() {
        // A fresh UUID fills the id slot of the begin event; afterwards the transactionId from the
        // response, not this UUID, identifies the session.
        String uuid = UUID.randomUUID().toString();
        Task<String> task = HuaweiSdkPlugin.playersClient.submitPlayerEvent(HuaweiSdkPlugin.userID, uuid, PLAYER_EVENT_BEGIN);
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String traceId) {

                try{
                    // The success payload is parsed as JSON; without a transactionId key getString
                    // throws, and the flow stops here with no duration query and no timer.
                    JSONObject jsonObject= new JSONObject(traceId);
                    transactionId = jsonObject.getString("transactionId");
                    Log.i(TAG,"launch no adult game timer");
                    // Set from a successful begin response until getPlayerDuration reads the
                    // player's age.
                    isAdult = false;
                    getPlayerDuration();
                } catch(JSONException e) {
                    Log.e(TAG,"parse jsonArray meet json exception : "+ e.getMessage());
                    return;
                }
                Log.i(TAG, "submitPlayerEvent traceId: " + traceId);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int rtnCode = apiException.getStatusCode();
                    Log.e(TAG, "Request error in submitPlayerEvent(BEGIN), rtnCode:" + apiException.getStatusCode());
                    //返回码不是7022时，在2分钟后再次重试
                    if(rtnCode != 7022){
                        ThreadManager.getInstance().addScheduledTask(new TaskBase() {
                            @Override
                            public void run() {
                                submitPlayerEventBegin();
                            }
                        }, 2*60*1000);
                    }
                }
            }
        });
    }

    private void submitPlayerEventEnd() {
        // End events are not retried on failure; a failure is only logged.
        Task<String> task = HuaweiSdkPlugin.playersClient.submitPlayerEvent(HuaweiSdkPlugin.userID, transactionId, PLAYER_EVENT_END);
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String traceId) {
                Log.i(TAG, "close game timer, submitPlayerEvent traceId: " + traceId);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Log.e(TAG, "Request error in submitPlayerEvent(END), rtnCode:" + apiException.getStatusCode());
                }
            }
        });
    }


    /**
     * 获取玩家已游戏时长，并据此设定超时提醒
     */
    private void getPlayerDuration() {
        //获取玩家时长
        Task<PlayerExtraInfo> task = HuaweiSdkPlugin.playersClient.getPlayerExtraInfo(transactionId);
        task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo playerExtraInfo) {
                if (playerExtraInfo != null) {
                    Log.i(TAG, "IsRealName: " + playerExtraInfo.getIsRealName()
                            + ", IsAdult: " + playerExtraInfo.getIsAdult()
                            + ", PlayerId: " + playerExtraInfo.getPlayerId()
                            + ", PlayerDuration: " + playerExtraInfo.getPlayerDuration());
                    // Overwrites the value set by the begin response with the player's real age.
                    isAdult = playerExtraInfo.getIsAdult();

                    // Only real-name minors get a timer; adults and players without a real name
                    // are left untimed.
                    if(playerExtraInfo.getIsRealName() && !playerExtraInfo.getIsAdult()){
                        //已实名且未成年，
                        //设定计时器呼出弹出框，进行倒计时计算，判断是否需要退出游戏

                        //呼起计时器，计算游戏时长，判断是否游戏超时
                        Message message = Message.obtain();
                        message.what = GAME_TIMER_SIGNAL;
                        //剩余时间需要 +1 进位
                        int curRestTime = noAdultGameTimeLimit - playerExtraInfo.getPlayerDuration() + 1;
                        Log.i(TAG, "the rest of playing is " + curRestTime + " minutes.");
                        // The handler is created once, on first need, and reused for every later
                        // timeout.
                        if(exitDialogAwakeHandler == null){
                            exitDialogAwakeHandler = new ExitDialogAwakeHandler();
                        }
                        if (curRestTime <= 0) {
                            //时间到了，或者已超时
                            exitDialogAwakeHandler.sendMessage(message);
                        }else{
                            // Minutes to milliseconds, e.g. 16 * 60 * 1000 = 960000.
                            int delayMillis = curRestTime * 60 * 1000;
                            exitDialogAwakeHandler.sendMessageDelayed(message, delayMillis);
                        }

                    }else {
                        //真实用户的成年人/或者不是真实用户（visitors/guests）
                        Log.i(TAG,"Player has no real name, or is adult.");
                    }
                } else {
                    Log.e(TAG, "Player extra info is empty.");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Log.e(TAG, "Request error in getPlayerExtraInfo(), rtnCode:" + apiException.getStatusCode());

                    // Only ApiException failures are retried, after 1*60*1000 = 60000 ms, with the
                    // same transactionId.
                    ThreadManager.getInstance().addScheduledTask(new TaskBase() {
                        @Override
                        public void run() {
                            getPlayerDuration();
                        }
                    }, 1*60*1000);
                }
            }
        });
    }

    /**
     * 定义当未成年人的游戏时间超过限制时呼起弹出框的Handler
     */
    static class ExitDialogAwakeHandler extends Handler {
        /**
         * The no-argument Handler binds to the Looper of the thread that constructs it, here the
         * thread running the duration success callback.
         */
        public ExitDialogAwakeHandler() {}

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GAME_TIMER_SIGNAL) {
                //结束游戏
                Log.i(TAG, "Player playing time overtake regulation. APP is must closed.");
                // The flag is set on the shared instance so later timerBeginOrEnd calls are
                // ignored; then the end event is sent and the dialog opens on the top activity.
                NoAdultGameTimer.getInstance().isOvertakeTime = true;
                NoAdultGameTimer.getInstance().submitPlayerEventEnd();
                ExitDialog exitDialog = new ExitDialog(HuaweiPluginActivity.getTopActivity());
                exitDialog.show();
            }
        }
    }

}
