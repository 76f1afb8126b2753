/*
 * Holds the running game's identity and routing data (game, app and group IDs, recommender,
 * aggregation code) and derives platform codes from them. setExtInfo is the central step: it
 * URL-decodes the caller's extra fields, adds a recommender ID when one is missing, appends
 * version and package-type fields, and copies the recommender into its own field. That method
 * reads groupId, appId and gameId, so those setters have to run before it. The getters map game
 * IDs and group types to fixed codes and read the aggregation switch from GameAggregationUtil on
 * each call.
 */
package com.ct108.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.ct108.channelutils.ChannelConfigurator;
import com.ct108.sdk.common.TcyRecommenderIDWrapper;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.utils.GameAggregationUtil;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AppInfo {
    public static final int TYPE_SINGLE_APK = 6;
    public static final int TYPE_TCYAPP = 66;
    /**
     * Starting recommender, kept until setExtInfo or setRecommenderId replaces it.
     */
    private String Default_Recommender_ID = "100003";
    /**
     * Stays 0 unless setGameId gets a positive value; with 0, getGameAppID yields "1880000".
     */
    private int gameId = 0;
    private String appId = "";
    private String appCode;
    private int groupId;
    private String gameActivity;
    /**
     * Decoded extra fields built by setExtInfo; null until that method runs.
     */
    private Map<String, Object> extInfo;
    private String recommenderId;
    private int osName;
    private String gameAggregationCode;
    private String fromAppID;

    /**
     * Sets the default recommender and osName 6, the same number that setExtInfo sends as Sys.
     */
    public AppInfo() {
        recommenderId = Default_Recommender_ID;
        osName = 6;
    }

    public int getGameId() {
        return gameId;
    }

    /**
     * Zero or negative IDs are ignored and the previous value is kept.
     */
    public void setGameId(int game_id) {
        if (game_id > 0) {
            this.gameId = game_id;
        }
    }

    /**
     * Renames a "Recommenderid" key to "RecommenderID" inside the stored map itself, so later
     * readers see only one spelling. When nothing was set, a new empty map is returned but not
     * stored, so changes made to it are lost.
     */
    public Map<String, Object> getExtInfo() {
        if (extInfo == null) {
            return new HashMap<String, Object>();
        } else {//统一RecommenderID键名
            if (extInfo.containsKey("Recommenderid")) {
                String value = extInfo.get("Recommenderid").toString();
                extInfo.remove("Recommenderid");
                extInfo.put("RecommenderID", value);
            }
            return extInfo;
        }
    }

    /**
     * Returns a copy of the extra fields without SilentLoginDialog and IsUseWechatLogin; the
     * stored map is left unchanged.
     */
    public Map<String, Object> getExtInfoWithoutClientFields() {
       Map<String, Object> result = new HashMap<String, Object>(getExtInfo());
       if (result.containsKey("SilentLoginDialog")) {
           result.remove("SilentLoginDialog");
       }
       if (result.containsKey("IsUseWechatLogin")) {
           result.remove("IsUseWechatLogin");
       }
       return result;
    }

    /**
     * 补充设置信息,请先设置GameId与AppId,否则FromAppId无效
     */
    public void setExtInfo(Map<String, Object> extInfo) {
        // A null map is replaced so that the fixed fields below are still added.
        if (extInfo == null) {
            extInfo = new HashMap<String, Object>();
        }
        // For TcyApp groups the current appId is put into the caller's map before decoding, so
        // setAppId or setAppGameId has to run first.
        if (this.groupId == TYPE_TCYAPP) {
            extInfo.put("FromAppId", getAppId());
        }
        Map<String, Object> map = new HashMap<String, Object>();
        String key = null;
        String value = null;
        //逐项URL解码,解码失败时保留原值
        Iterator<Map.Entry<String, Object>> iter = extInfo.entrySet().iterator();
        while (iter.hasNext()) {
            // Reset on each pass so that a failing entry does not inherit the previous entry's
            // value.
            value = null;
            try {
                Map.Entry<String, Object> entry = iter.next();
                key = entry.getKey();

                // A null value makes toString throw, and the entry is then stored with a null
                // value. A value that fails decoding, such as a lone '%', is stored undecoded.
                value = extInfo.get(key).toString();
                map.put(key, URLDecoder.decode(value, "utf-8"));
            } catch (Exception e1) {
                map.put(key, value);
            }
        }
        // The decoded copy replaces any earlier extra fields entirely; the caller's map itself is
        // not kept.
        this.extInfo = map;

        //如果没有RecommenderId则拼一个,从原有渠道传过来的
        if (!extInfo.containsKey("RecommenderID")) {
            try {
                map.put("RecommenderID", getTcyRecommender(ProfileManager.getInstance().getApplicationContext(), this.getGameId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // These are added after decoding, so they are not URL-decoded, and they overwrite any
        // caller fields with the same names.
        this.extInfo.put("PfVersion", PackageUtilsInCommon.getGameVersionName());
        this.extInfo.put("PkgType", getPackageType());
        this.extInfo.put("FromAppVersion", PackageUtilsInCommon.getVersionName());
        this.extInfo.put("Sys", 6);

        // Reads the field directly, so an aggregation code that the getter only loads from the
        // channel configuration is not added here.
        if (!TextUtils.isEmpty(gameAggregationCode)) {
            this.extInfo.put("FromAppCode", gameAggregationCode);
        }
        String recommenderid = null;
        if (map.get("RecommenderID") != null) {
            recommenderid = map.get("RecommenderID").toString();
        }
        // If the result has no RecommenderID, the earlier recommender is kept.
        if (recommenderid != null) {
            this.recommenderId = recommenderid;
        }

    }

    /**
     * Prefers the wrapper's ID for the game. It falls back to the installed-package value when
     * that ID is null or equals the wrapper's default, and the context is used only by that
     * fallback.
     */
    private String getTcyRecommender(Context context, int gameId) {
        String recommender_id = TcyRecommenderIDWrapper.getInstance().getRecommenderIDByGameid(gameId);
        if (recommender_id == null || recommender_id.equals(TcyRecommenderIDWrapper.Default_RecommenderID)) {
            recommender_id = PackageUtilsInCommon.getOldVerRecommenerId(context);
        }
        return recommender_id;
    }


    public String getRecommenderId() {
        return recommenderId;
    }

    public void setRecommenderId(String recommenderId) {
        this.recommenderId = recommenderId;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Maps a game ID to an app ID string. IDs from 7000000 to 7999999 are used as is, and 10000
     * becomes "3003" with aggregation on and "3001" otherwise. Any other ID gets the "188" prefix
     * with the number zero-padded to four digits: 25 gives "1880025", 150 gives "1880150", 1234
     * gives "1881234", 12345 gives "18812345".
     */
    public void setAppGameId(int appGameId) {
        if (appGameId >= 7000000 && appGameId < 8000000) {
            setAppId("" + appGameId);
        } else if (appGameId == 10000) {
            if (GameAggregationUtil.isOpenGameAggregation()) {
                setAppId("3003");
            } else {
                setAppId("3001");
            }
        } else {
            if (appGameId >= 1000) {
                setAppId("188" + appGameId);
                return;
            } else if (appGameId >= 100) {
                setAppId("1880" + appGameId);
                return;
            } else if (appGameId >= 10) {
                setAppId("18800" + appGameId);
                return;
            } else {
                setAppId("188000" + appGameId);
                return;
            }
        }
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Applies the same mapping as setAppGameId to the stored gameId and returns the result without
     * storing it.
     */
    public String getGameAppID() {
        if (getGameId() >= 7000000 && getGameId() < 8000000) {
            return "" + getGameId();
        } else if (getGameId() == 10000) {
            if (GameAggregationUtil.isOpenGameAggregation()) {
                return "3003";
            } else {
                return "3001";
            }
        } else {
            if (getGameId() >= 1000) {
                return "188" + getGameId();
            } else if (getGameId() >= 100) {
                return "1880" + getGameId();
            } else if (getGameId() >= 10) {
                return "18800" + getGameId();
            } else {
                return "188000" + getGameId();
            }
        }
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public int getGroupId() {
        return groupId;
    }

    /**
     * 0 is treated as unset and stored as TYPE_SINGLE_APK.
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
        if (groupId == 0) {
            this.groupId = TYPE_SINGLE_APK;
        }
    }

    public void setGameActivity(String gameActivity) {
        this.gameActivity = gameActivity;
    }

    public String getGameActivity() {
        return gameActivity;
    }

    public void setOsName(int osName) {
        this.osName = osName;
    }

    public int getOsName() {
        return osName;
    }

    /**
     * TcyApp groups pay through 3001; every other group pays through 188.
     */
    public int getPayPlatformId() {
        if (groupId == TYPE_TCYAPP) {
            return 3001;
        } else {
            return 188;
        }
    }

    /**
     * Aggregation mode wins with 1000. Otherwise a TcyApp group gives 110 unless the game ID is
     * 10000, and everything else gives 100; setExtInfo sends this value as PkgType.
     */
    public int getPackageType() {
        if (GameAggregationUtil.isOpenGameAggregation()) {
            return 1000;
        } else {
            if (groupId == TYPE_TCYAPP && gameId != 10000) {
                return 110;
            } else {
                return 100;
            }
        }
    }

    public void setGameAggregationCode(String gameAggregationCode) {
        this.gameAggregationCode = gameAggregationCode;
    }

    public String getGameAggregationCode() {
        // Until initPlugin sets it, the code is read from the channel configuration.
        if (gameAggregationCode == null) {
            // The result is not cached, so the configuration is loaded again on each call while
            // the field is null; a load failure yields null.
            try {
                ChannelConfigurator.getInstance().loadConfigurator(CtGlobalDataCenter.applicationContext);
            } catch (Exception e) {
                return null;
            }
            return ChannelConfigurator.getInstance().getChannel().optString("gameaggregationcode", null);
        }
        return gameAggregationCode;
    }

    /**
     * The app IDs "3001" and "3003", which setAppGameId gives game 10000, get 100002 and all
     * others get 100001; getPlatCooperateWayId returns the same codes as int.
     */
    public String getCooperateWayId() {
        if ("3003".equals(getAppId()) || "3001".equals(getAppId())) {
            return "100002";
        } else {
            return "100001";
        }
    }

    public int getPlatCooperateWayId() {
        if ("3003".equals(getAppId()) || "3001".equals(getAppId())) {
            return 100002;
        } else {
            return 100001;
        }
    }

    public boolean isTcyApp() {
        return groupId == TYPE_TCYAPP;
    }
}
