/*
 * Builds data-link LogInfo records for app events and sends them through DlSDK.recordLog. Every
 * onPoint overload ends in onPointWithReturn, which turns CommonData into a status code, response
 * text and game fields. It then uses the shared EventDataManager lists, kept per father event, to
 * pair a start record with its end record so a duration can be measured. preciseEvent skips that
 * pairing and builds a record straight from a caller's JSON, in either a 2.0 or an older key
 * layout.
 */
package com.uc108.mobile.basicexperience;

import android.text.TextUtils;
import android.util.Log;

import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.CT108SDKManager;
import com.velvira.libdatalink.DlSDK;
import com.velvira.libdatalink.entity.LogInfo;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;

import java.util.LinkedList;

import org.json.JSONObject;

public class BasicEventUtil {
    /**
     * Status codes written to LogInfo: 200 means success, 1000 replaces any result code outside
     * 0..2000, and 2000 is the upper bound of codes passed through unchanged.
     */
    public static final int SUCCESSED = 200;
    public static final int EXTERNAL_ERROE = 1000;
    public static final int INNER_ERROR = 2000;
    public final static long startTime = 0L;
    /**
     * When false, onPointWithReturn returns null before building anything, so no onPoint overload
     * records an event.
     */
    public static boolean isInTcyApp = false;

    /**
     * When true, the event code is built from the event's firstFatherEvent if that is non-zero,
     * instead of its fatherEvent.
     */
    public static boolean isFirstStart;

    public static String getHeaderKey() {
        return "BesLinkData";
    }

    /**
     * Always returns a new empty object; eventType is not read.
     */
    public static JSONObject getHeaderValue(EventType eventType) {
        JSONObject jsonObject = new JSONObject();
        return jsonObject;
    }


    /**
     * Shortest overload: no previous event, status 200, empty message.
     */
    public static void onPoint(EventType currentEvent) {
        onPoint(currentEvent, (EventType) null);
    }

    public static void onPoint(EventType currentEvent, EventType prevEvent) {
        onPoint(currentEvent, prevEvent, SUCCESSED, "");
    }

    public static void onPoint(EventType currentEvent, int code, String data) {
        onPoint(currentEvent, null, code, data);
    }

    /**
     * Unlike the other overloads, this one also carries a request URI, placed in
     * CommonData.requestUrl.
     */
    public static void onPoint(EventType currentEvent, int code, String data, String uri) {
        CommonData commonData = new CommonData();
        commonData.resultCode = code;
        commonData.resultMsg = data;
        commonData.requestUrl = uri;
        onPoint(currentEvent, null, commonData);
    }

    /**
     * A null commonData is treated as a plain success with an empty message.
     */
    public static void onPoint(EventType currentEvent, CommonData commonData) {
        if (commonData != null) {
            onPoint(currentEvent, null, commonData);
        } else {
            onPoint(currentEvent, null, SUCCESSED, "");
        }
    }

    public static void onPoint(EventType currentEvent, EventType prevEvent, int code, String data) {
        CommonData commonData = new CommonData();
        commonData.resultCode = code;
        commonData.resultMsg = data;
        onPoint(currentEvent, prevEvent, commonData);
    }


    public static void onPoint(EventType currentEvent, EventType prevEvent, CommonData commonData) {
        onPointWithReturn(currentEvent, prevEvent, commonData);
    }


    /**
     * Returns the LogInfo that was built, or null when data-link is off, outside the app, or when
     * any exception is thrown (including a null currentEvent, which fails at the first log line).
     */
    public static LogInfo onPointWithReturn(EventType currentEvent, EventType prevEvent, CommonData commonData) {
        try {
            if (!CtGlobalDataCenter.isOpenDatalink) {
                return null;
            }
            if (!isInTcyApp) {
                return null;
            }
            Log.i("BasicEvent", "event:" + currentEvent.getEvent());
            int code = SUCCESSED;
            String data = "";
            String jsonString = "";
            String gameCode = "";
            String gameVersion = "";
            String pkgName = "";
            String uri = "";
            if (commonData != null) {
                data = commonData.resultMsg;
                // Code mapping: 0 and 200 both leave code at 200. Otherwise 404 keeps code 404 and
                // data becomes "msg code:404", while -1 or 5000 give code 1000 with the raw value
                // appended.
                if (commonData.resultCode != 0 && commonData.resultCode != SUCCESSED) {
                    if (commonData.resultCode >= 0 && commonData.resultCode <= INNER_ERROR) {
                        code = commonData.resultCode;
                        data += " code:" + commonData.resultCode;
                    } else {
                        code = EXTERNAL_ERROE;
                        data += " code:" + commonData.resultCode;
                    }
                }
                pkgName = commonData.packageName;
                uri = commonData.requestUrl;
                // These overrides run after the code suffix was appended, so a commonResultMsg or
                // an extraMap replaces data and drops the " code:N" text. When both are set, the
                // extraMap JSON wins.
                if (commonData.commonResultMsg != null) {
                    data = commonData.commonResultMsg.getResultMsg();
                }
                if (commonData.speed != 0) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("speed", commonData.speed);
                    jsonString = jsonObject.toString();
                }
                if (commonData.extraMap != null) {
                    gameCode = commonData.extraMap.get("gameAbbr");
                    gameVersion = commonData.extraMap.get("gameVer");
                    data = new JSONObject(commonData.extraMap).toString();
                }
            }
            //开始事件之前先删除一次数据，防止数据残留
            if (currentEvent.isFirstEvent) {
                LinkedList<LogInfo> infos = EventDataManager.getInstance().getEventList(currentEvent, pkgName);
                // Clears the father-event list when it has more than one entry. A single entry is
                // kept only when the event measures time and that entry still has equal start and
                // end times, meaning it is an open start marker waiting for its end.
                if (infos != null && infos.size() > 1) {
                    EventDataManager.getInstance().removeEventList(currentEvent, pkgName);
                } else if (infos != null && infos.size() == 1) {
                    if (currentEvent.withWasteTime) {
                        LogInfo logInfo = infos.get(0);
                        if (logInfo != null && logInfo.getEventStartTs().longValue() != logInfo.getEventEndTs().longValue()) {
                            EventDataManager.getInstance().removeEventList(currentEvent, pkgName);
                        }
                    } else {
                        EventDataManager.getInstance().removeEventList(currentEvent, pkgName);
                    }
                }
            }
            LogInfo entity = null;
            // The lookup uses prevEvent's father-event list when given, so an event can close a
            // start recorded under another event type. Otherwise it uses currentEvent's own list.
            if (prevEvent != null) {
                entity = EventDataManager.getInstance().getPrevEventData(prevEvent, pkgName);
            } else {
                entity = EventDataManager.getInstance().getPrevEventData(currentEvent, pkgName);
            }
            LogInfo linkLogInfo = new LogInfo();
            linkLogInfo.setAppId(3003L);
            linkLogInfo.setAppCode(CT108SDKManager.getInstance().getAppInfo().getGameAggregationCode());
            linkLogInfo.setAppVers(PackageUtilsInCommon.getVersionName());
            // The event code is the String form of the father value plus eventID, so the same
            // event type can yield two codes depending on isFirstStart.
            if (isFirstStart) {
                if (currentEvent.firstFatherEvent != 0) {
                    linkLogInfo.setEventCode(String.valueOf(currentEvent.firstFatherEvent + currentEvent.eventID));
                } else {
                    linkLogInfo.setEventCode(String.valueOf(currentEvent.fatherEvent + currentEvent.eventID));
                }
            } else {
                linkLogInfo.setEventCode(String.valueOf(currentEvent.fatherEvent + currentEvent.eventID));
            }
            // A prior entry exists for this father event. Whether this call closes a timed pair or
            // simply records depends on withWasteTime.
            if (entity != null) {
                linkLogInfo.setEventStartTs(System.currentTimeMillis());
                linkLogInfo.setEventEndTs(linkLogInfo.getEventStartTs());
                linkLogInfo.setStatusCode(code);
                linkLogInfo.setExtendStr1(jsonString);
                linkLogInfo.setResponseData(data);
                if (!TextUtils.isEmpty(gameCode)) {
                    linkLogInfo.setGameCode(gameCode);
                }
                if (!TextUtils.isEmpty(gameVersion)) {
                    linkLogInfo.setGameVers(gameVersion);
                }
                if (currentEvent.withWasteTime) {
                    // A pair closes only when the prior entry has the same event code and is still
                    // an open marker (start equals end). Its start time is then copied in, so end
                    // minus start is the elapsed time.
                    if (linkLogInfo.getEventCode().equals(entity.getEventCode())  && entity.getEventEndTs().longValue() == entity.getEventStartTs().longValue()) {
                        if (!TextUtils.isEmpty(uri)) {
                            linkLogInfo.setUri(uri);
                        } else if (entity.getUri() != null) {
                            //包装接口  setdata之后，第二次进入可能没有uri，所以这里补一下，取原始传过来的uri
                            linkLogInfo.setUri(entity.getUri());
                        }
                        // After this record is stored, it replaces the marker and has start
                        // different from end, so a further call with the same code will not pair
                        // again.
                        linkLogInfo.setEventStartTs(entity.getEventStartTs());
                        recordLog(linkLogInfo);
                        Log.i("BasicEvent", "event:" + linkLogInfo.getEventCode() + "\n waste time:" + (linkLogInfo.getEventEndTs() - linkLogInfo.getEventStartTs()) +
                                "\n code:" + linkLogInfo.getStatusCode() + "\n url:" + linkLogInfo.getUri() + "\n data:" + linkLogInfo.getResponseData() + "\n addJsonObject" + linkLogInfo.getExtendStr1());
                    } else {
                        // No match: this record is not sent. It is stored below with start equal
                        // to end and becomes the new open marker.
                        if (!TextUtils.isEmpty(uri)) {
                            linkLogInfo.setUri(uri);
                        }
                    }
                } else {
                    // Untimed events are recorded at once with a zero duration.
                    linkLogInfo.setUri(uri);
                    Log.i("BasicEvent", "event:" + linkLogInfo.getEventCode() + "\n waste time:" + (linkLogInfo.getEventEndTs() - linkLogInfo.getEventStartTs()) +
                            "\n code:" + linkLogInfo.getStatusCode() + "\n url:" + linkLogInfo.getUri() + "\n data:" + linkLogInfo.getResponseData() + "\n addJsonObject" + linkLogInfo.getExtendStr1());
                    recordLog(linkLogInfo);

                }
                // Stores the record under its father event, replacing an entry with the same event
                // code or appending.
                EventDataManager.getInstance().setCurrentEventData(currentEvent, linkLogInfo, pkgName);
            } else {
                // No prior entry for this father event: this call starts a new chain.
                linkLogInfo.setEventStartTs(System.currentTimeMillis());
                linkLogInfo.setEventEndTs(linkLogInfo.getEventStartTs());
                linkLogInfo.setStatusCode(code);
                linkLogInfo.setUri(uri);
                linkLogInfo.setResponseData(data);
                if (!TextUtils.isEmpty(jsonString)) {
                    linkLogInfo.setExtendStr1(jsonString);
                }
                if (!TextUtils.isEmpty(gameCode)) {
                    linkLogInfo.setGameCode(gameCode);
                }
                if (!TextUtils.isEmpty(gameVersion)) {
                    linkLogInfo.setGameVers(gameVersion);
                }
                // A timed event's first call is only stored as an open marker (start equals end);
                // nothing is sent until a matching later call closes it.
                if (currentEvent.withWasteTime) {
                    EventDataManager.getInstance().setCurrentEventData(currentEvent, linkLogInfo, pkgName);
                } else {
                    linkLogInfo.setStatusCode(code);
                    EventDataManager.getInstance().setCurrentEventData(currentEvent, linkLogInfo, pkgName);
                    Log.i("BasicEvent", "event:" + linkLogInfo.getEventCode() + "\n waste time:" + (linkLogInfo.getEventEndTs() - linkLogInfo.getEventStartTs()) +
                            "\n code:" + linkLogInfo.getStatusCode() + "\n url:" + linkLogInfo.getUri() + "\n data:" + linkLogInfo.getResponseData() + "\n addJsonObject" + linkLogInfo.getExtendStr1());
                    if (currentEvent == EventType.GAME_CRASH) {
                        recordLog(linkLogInfo);
                    } else {
                        recordLog(linkLogInfo);
                    }
                }
            }
            return linkLogInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds the user id only when it is non-zero, then hands the record to DlSDK. Exceptions from
     * either step are printed and swallowed.
     */
    public static void recordLog(LogInfo linkLogInfo) {
        try {
            int uid = AppProtocol.getInstance().getUserId();
            if (uid != 0) {
                linkLogInfo.setUid(uid);
            }
            DlSDK.recordLog(linkLogInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike onPoint, this path ignores isOpenDatalink and isInTcyApp and adds no uid from
     * AppProtocol. A null object records nothing.
     */
    public static void preciseEvent(JSONObject jsonObject) {
        if (jsonObject != null) {
            LogInfo linkLogInfo = new LogInfo();
            // Only the exact string "2.0" selects the full key set. Any other or missing value
            // falls to the older keys below.
            if ("2.0".equals(jsonObject.optString("dataLinkVersion"))) {
                if (jsonObject.has("appCode")) {
                    linkLogInfo.setAppCode(jsonObject.optString("appCode"));
                    linkLogInfo.setAppId(jsonObject.optLong("appId"));
                    linkLogInfo.setAppVers(jsonObject.optString("appVers"));
                } else {
                    // Without appCode in the JSON, the same app id, aggregation code and version
                    // as onPointWithReturn are used.
                    linkLogInfo.setAppId(3003L);
                    linkLogInfo.setAppCode(CT108SDKManager.getInstance().getAppInfo().getGameAggregationCode());
                    linkLogInfo.setAppVers(PackageUtilsInCommon.getVersionName());
                }
                linkLogInfo.setEventCode(jsonObject.optString("eventCode"));
                // optString returns an empty string for a missing key, so a missing or non-numeric
                // eventStartTs, eventEndTs, statusCode or gameId makes the parse throw
                // NumberFormatException. This method does not catch it.
                linkLogInfo.setEventStartTs(Long.parseLong(jsonObject.optString("eventStartTs")));
                linkLogInfo.setEventEndTs(Long.parseLong(jsonObject.optString("eventEndTs")));
                linkLogInfo.setStatusCode(Integer.parseInt(jsonObject.optString("statusCode")));
                linkLogInfo.setResponseData(jsonObject.optString("responseData"));
                linkLogInfo.setRequestData(jsonObject.optString("requestData"));
                linkLogInfo.setGameId(Integer.parseInt(jsonObject.optString("gameId")));
                linkLogInfo.setGameCode(jsonObject.optString("gameCode"));
                linkLogInfo.setGameVers(jsonObject.optString("gameVers"));
                linkLogInfo.setExtendStr1(jsonObject.optString("extendStr1"));
                linkLogInfo.setExtendStr2(jsonObject.optString("extendStr2"));
                linkLogInfo.setExtendStr3(jsonObject.optString("extendStr3"));
                linkLogInfo.setExtendStr4(jsonObject.optString("extendStr4"));
                linkLogInfo.setExtendStr5(jsonObject.optString("extendStr5"));
                linkLogInfo.setExtendStr6(jsonObject.optString("extendStr6"));
                linkLogInfo.setExtendStr7(jsonObject.optString("extendStr7"));
                linkLogInfo.setExtendStr8(jsonObject.optString("extendStr8"));
                linkLogInfo.setExtendStr9(jsonObject.optString("extendStr9"));
                linkLogInfo.setExtendStr10(jsonObject.optString("extendStr10"));
                linkLogInfo.setExtendNum1(jsonObject.optDouble("extendNum1"));
                linkLogInfo.setExtendNum2(jsonObject.optDouble("extendNum2"));
                linkLogInfo.setExtendNum3(jsonObject.optDouble("extendNum3"));
                linkLogInfo.setExtendNum4(jsonObject.optDouble("extendNum4"));
                linkLogInfo.setExtendNum5(jsonObject.optDouble("extendNum5"));
                linkLogInfo.setExtendNum6(jsonObject.optDouble("extendNum6"));
                linkLogInfo.setExtendNum7(jsonObject.optDouble("extendNum7"));
                linkLogInfo.setExtendNum8(jsonObject.optDouble("extendNum8"));
                linkLogInfo.setExtendNum9(jsonObject.optDouble("extendNum9"));
                linkLogInfo.setExtendNum10(jsonObject.optDouble("extendNum10"));
                linkLogInfo.setUid(jsonObject.optInt("uid"));
                linkLogInfo.setUri(jsonObject.optString("uri"));
                linkLogInfo.setRoomNum(jsonObject.optInt("roomNum"));
                linkLogInfo.setCurrencyBalance(jsonObject.optDouble("currencyBalance"));
            } else {
                // Older layout: the keys are event, eventBeginTs, code and gameVersion, and no app
                // id, app code or app version is set.
                linkLogInfo.setEventCode(jsonObject.optString("event"));
                linkLogInfo.setEventStartTs(Long.parseLong(jsonObject.optString("eventBeginTs")));
                linkLogInfo.setEventEndTs(Long.parseLong(jsonObject.optString("eventEndTs")));
                linkLogInfo.setStatusCode(Integer.parseInt(jsonObject.optString("code")));
                linkLogInfo.setResponseData(jsonObject.optString("responseData"));
                linkLogInfo.setRequestData(jsonObject.optString("requestData"));
                linkLogInfo.setGameId(Integer.parseInt(jsonObject.optString("gameId")));
                linkLogInfo.setGameCode(jsonObject.optString("gameCode"));
                linkLogInfo.setGameVers(jsonObject.optString("gameVersion"));
            }
            DlSDK.recordLog(linkLogInfo);
        }
    }

}
