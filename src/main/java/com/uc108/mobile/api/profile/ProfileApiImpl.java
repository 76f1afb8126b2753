/*
 * Implements ProfileApi where most calls have no effect and most queries return null, zero, false
 * or a new empty list, so callers must handle absent values. The parts that act are the share URL,
 * kept in memory and sent through the system share chooser; found module parsing, passed to
 * FoundModuleUtil; the portrait, read from the identity SDK; and the privacy settings screen. The
 * share URL is only as current as the last setShareUrl call on the single instance held by
 * ApiManager.
 */
package com.uc108.mobile.api.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.ct108.plugin.PrivacySettingActivity;
import com.ct108.sdk.identity.IdentityManager;
import com.cymevo.m.hallhomemodule.util.FoundModuleUtil;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.api.profile.bean.City;
import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.api.profile.bean.UserCity;
import com.uc108.mobile.api.profile.bean.UserDistrict;
import com.uc108.mobile.api.profile.bean.UserGoods;
import com.uc108.mobile.api.profile.bean.UserProvince;
import com.uc108.mobile.api.profile.fragment.AbstractProfileFragment;
import com.uc108.mobile.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 个人中心接口的实现：分享链接、发现页模块解析与隐私设置页，个人中心的其他页面不在本应用中
 */
public class ProfileApiImpl implements ProfileApi {
    /**
     * Starts null and lives only in memory; written by setShareUrl, read by getShareUrl and
     * showShareActivity.
     */
    private String shareUrl;

    /**
     * None of the three clean calls touches shareUrl, so a share link survives them.
     */
    @Override
    public void cleanData() {
    }

    @Override
    public void cleanUserData() {
    }

    @Override
    public void cleanUserinfoData() {
    }

    /**
     * The listener is never called back, so a caller waiting on it gets no answer.
     */
    @Override
    public void completeTask(CompleteTaskInImplListener listener, int taskId, int mode) {
    }

    /**
     * Location is not tracked: the province, city and district getters all return null.
     */
    @Override
    public String getProvince() {
        return null;
    }

    @Override
    public String getCity() {
        return null;
    }

    /**
     * Lookups by name or id return null whatever list is passed, so callers must treat every
     * lookup as not found.
     */
    @Override
    public UserCity getCityByName(String currentProvince, String currentCity, List<UserProvince> userProvinceList) {
        return null;
    }

    @Override
    public UserCity getCityByID(String currentProvinceID, String currentCityID, List<UserProvince> userProvinceList) {
        return null;
    }

    @Override
    public UserDistrict getDistrictByID(String currentProvinceID, String currentCityID, String currentDisID, List<UserProvince> userProvinceList) {
        return null;
    }

    @Override
    public UserDistrict getDistrictByName(String currentProvinceName, String currentCityName, String currentDisName, List<UserProvince> userProvinceList) {
        return null;
    }

    @Override
    public UserProvince getProvinceByID(String currentProvinceID, List<UserProvince> userProvinceList) {
        return null;
    }

    @Override
    public String getDisplayCurrentCity(String province, String city) {
        return null;
    }

    /**
     * Callers that put location into request headers get null and must cope with no location.
     */
    @Override
    public UserDistrict getMyLocationForRequestHeader(boolean needDistrict) {
        return null;
    }

    @Override
    public String getDistrict() {
        return null;
    }

    /**
     * Coordinates read as 0, 0 rather than a missing value, so callers can't tell an unknown
     * position from a real point there.
     */
    @Override
    public double getLatitude() {
        return 0;
    }

    @Override
    public double getLongitude() {
        return 0;
    }

    /**
     * A new empty list on each call, so callers may add to it without affecting later calls.
     */
    @Override
    public List<UserProvince> getUserProvinceList(Context context) {
        return new ArrayList<UserProvince>();
    }

    @Override
    public boolean isDataAndDbEmpty() {
        return false;
    }

    /**
     * The listener is never invoked; getDtLocation below behaves the same.
     */
    @Override
    public void getLocation(LocationListener listener) {
    }

    /**
     * This screen opener and the other openers that follow with empty bodies start nothing.
     */
    @Override
    public void openUserCenterActivity(Context context) {
    }

    @Override
    public void getUserBasicInfo() {
    }

    /**
     * No pay screen opens, so a recharge request sent here shows nothing.
     */
    @Override
    public void showH5PayActivity(Activity context, String title, int rechargeMode) {
    }

    /**
     * Null until setShareUrl has been called on this instance.
     */
    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public void setShareUrl(String url) {
        shareUrl = url;
    }

    @Override
    public void locate() {
    }

    @Override
    public void setUserGoodses(List<UserGoods> lstGood) {
    }

    @Override
    public void setFlowerCounts(int numbers) {
    }

    /**
     * Flower counts are not stored: setters drop the value and getters read 0, so
     * setFlowerCounts(5) followed by getFlowerCounts() still gives 0.
     */
    @Override
    public int getFlowerCounts() {
        return 0;
    }

    @Override
    public int getFlowerNumber(int type) {
        return 0;
    }

    @Override
    public void setFlowerNumber(int number, int type) {
    }

    /**
     * Last chosen, last located and network places all read null.
     */
    @Override
    public String getLastChoiceProvince() {
        return null;
    }

    @Override
    public String getLastChoiceCity() {
        return null;
    }

    @Override
    public String getLastChoiceDistrict() {
        return null;
    }

    @Override
    public String getLastLocateProvince() {
        return null;
    }

    @Override
    public String getLastLocateCity() {
        return null;
    }

    @Override
    public String getLastLocateDistrict() {
        return null;
    }

    @Override
    public String getLastNetCity() {
        return null;
    }

    @Override
    public String getLastNetDistrict() {
        return null;
    }

    @Override
    public City getDituiCity() {
        return null;
    }

    @Override
    public boolean getIsIgnoreDituiCity() {
        return false;
    }

    @Override
    public void getDtLocation(DtLocationListener listener) {
    }

    @Override
    public City getDefaultCity() {
        return null;
    }

    @Override
    public boolean isDirectlyCity(String city) {
        return false;
    }

    /**
     * A new empty list on each call, like the province list.
     */
    @Override
    public List<String> getShowCity() {
        return new ArrayList<String>();
    }

    @Override
    public void showChooseLocationActivity(Activity activity, String from) {
    }

    @Override
    public void showChooseLocationActivity(Activity activity, boolean needDistrict) {
    }

    @Override
    public void getProfileMenu(ProfileMenuListener listener) {
    }

    @Override
    public long getMaxRedDotTimestamp() {
        return 0;
    }

    @Override
    public void showSettingsActivity(Context context, String from) {
    }

    @Override
    public void showNearbyActivity(Context context) {
    }

    @Override
    public void showQRCodeScanActivity(Context context) {
    }

    @Override
    public void showShareActivity() {
        // Uses the application context, so the chooser needs FLAG_ACTIVITY_NEW_TASK below; this
        // lets the method run without an activity.
        Context context = CtGlobalDataCenter.applicationContext;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is whatever shareUrl holds at the moment of the call.
        intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        // The chooser asks the user to pick the receiving app each time instead of using a saved
        // default.
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.share_to));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    @Override
    public void perfetchMeIcon() {
    }

    /**
     * Callers get null and must check before using it as a fragment.
     */
    @Override
    public AbstractProfileFragment getPofileFragment() {
        return null;
    }

    @Override
    public boolean isInstanceOfSetting(Context context) {
        return false;
    }

    @Override
    public void showMyWealthCollectionActivity(Context context) {
    }

    @Override
    public void openUserinfoActivity(Activity context, String visitorSex, String visitorId) {
    }

    @Override
    public void setSigned(int isSigned) {
    }

    @Override
    public void setHasShowedChangeCity(boolean has) {
    }

    @Override
    public boolean getHasShowedChangeCity() {
        return false;
    }

    /**
     * Found modules are not cached: this returns a new empty list whatever forceRefresh is,
     * lookups by code return null, and the update and replace calls keep nothing, so a replace
     * followed by a lookup still finds nothing.
     */
    @Override
    public List<FoundModule> getFoundModules(boolean forceRefresh,String source) {
        return new ArrayList<FoundModule>();
    }

    @Override
    public FoundModule getFoundModules(String code, String source) {
        return null;
    }

    @Override
    public FoundModule getFoundModules(String code) {
        return null;
    }

    @Override
    public void updateFoundModules(List<FoundModule> foundModules, String source) {
    }

    @Override
    public void replaceAllFoundModules(List<FoundModule> foundModules, String source) {
    }

    @Override
    public void replaceFoundModule(FoundModule foundModule) {
    }

    @Override
    public String findSocialGameBackgroundImage(String packageName) {
        return null;
    }

    /**
     * Draw award status, user and binding are not kept, so showModifySuperiorForDrawAward answers
     * false after any of these calls.
     */
    @Override
    public void setStatusForDrawAward(int status) {
    }

    @Override
    public void setUserForDrawAward(int userid) {
    }

    @Override
    public void setBindSuperiorForDrawAward(boolean hadBound) {
    }

    @Override
    public boolean showModifySuperiorForDrawAward() {
        return false;
    }

    /**
     * setKeyShareJson keeps nothing and getKeyShareJson reads null, unlike the share URL, which is
     * kept.
     */
    @Override
    public void setKeyShareJson(String str) {
    }

    @Override
    public String getKeyShareJson() {
        return null;
    }

    /**
     * No QR image is made; callers get null and must not draw it.
     */
    @Override
    public Bitmap getQrBitmap(String url) {
        return null;
    }

    @Override
    public void showMyUserinfoActivity(Activity context, int isShowMyFanList) {
    }

    @Override
    public void showUserinfoActivity(Activity context, String specialTitle, String specialOverview, String specialIndex, int specialSerialNumber, String visitorId, int type) {
    }

    @Override
    public String getUserPortrait() {
        // Read from the identity SDK on each call, so it follows the signed-in user; nothing is
        // cached here.
        return IdentityManager.getInstance().getPortrait();
    }

    @Override
    public List<FoundModule> parseFoundModules(JSONArray jsonR,String source) {
        // Passes both arguments to FoundModuleUtil; unlike getFoundModules this does real parsing,
        // and this class does not store the result.
        return FoundModuleUtil.parseFoundModules(jsonR, source);
    }

    /**
     * Pay-info screens for each currency start nothing, as this one does.
     */
    @Override
    public void showTongbaoPayActivity(Activity context) {
    }

    @Override
    public void openPayInfoActivityForTongBao(Context context, String from) {
    }

    @Override
    public void openPayInfoActivityForYinZi(Context context, String from) {
    }

    @Override
    public void openPayInfoActivityForHappyCoin(Context context, String from) {
    }

    @Override
    public void openSettingPrivacy(Context context) {
        // Expects an activity context, since no FLAG_ACTIVITY_NEW_TASK is added;
        // HallApiImpl.dealWithFunctionCode passes an Activity.
        context.startActivity(new Intent(context, PrivacySettingActivity.class));
    }

    /**
     * Tongbao, happy coin and Duihuanquan amounts passed to these setters are not stored.
     */
    @Override
    public void setTongbaoNumber(int amount,int userid) {
    }

    @Override
    public void setHappyCoinNumberTotal(int amount,String userid) {
    }

    @Override
    public void setHappyCoinNumberCanGive(int amount,String userid) {
    }

    @Override
    public void setHappyCoinGiveShow(boolean show) {
    }

    @Override
    public void setHappyCoinPayShow(boolean show) {
    }

    /**
     * Agent contact getters read null and their setters keep nothing.
     */
    @Override
    public String getHappyCoinAgentWechat() {
        return null;
    }

    @Override
    public void setHappyCoinAgentWechat(String coinAgentWechat) {
    }

    @Override
    public String getHappyCoinAgentQQ() {
        return null;
    }

    @Override
    public void setHappyCoinAgentQQ(String coinAgentQQ) {
    }

    @Override
    public void setDuihuanquanNumber(int amount,int userid) {
    }

    /**
     * Home page, setting and feedback screens open nothing.
     */
    @Override
    public void openMyHomePageActivity(Context context) {
    }

    @Override
    public void openMyHomePageActivity(Context context, int currentUserID) {
    }

    @Override
    public void openSettingActivity(Context context) {
    }

    @Override
    public int getUserTaskStatusCodexiazaiyouxi() {
        return 0;
    }

    @Override
    public void openFeedbackWebActivity(Context context) {
    }
}
