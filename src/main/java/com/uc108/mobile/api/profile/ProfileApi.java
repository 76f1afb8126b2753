/*
 * Declares the profile module's contract. It covers resetting user data and looking up province,
 * city and district entries in a List<UserProvince>. It also covers location, opening screens,
 * reading and storing FoundModule lists, and per-user balances such as flowers, tongbao and happy
 * coins. Location, task completion and menu loading return void and hand their outcome to a nested
 * listener. Some of those listeners also have onError for the failure path. Other getters, such as
 * getLatitude or getLastLocateCity, return a value directly.
 */
package com.uc108.mobile.api.profile;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.uc108.mobile.api.profile.bean.City;
import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.api.profile.bean.UserCity;
import com.uc108.mobile.api.profile.bean.UserDistrict;
import com.uc108.mobile.api.profile.bean.UserGoods;
import com.uc108.mobile.api.profile.bean.UserProvince;
import com.uc108.mobile.api.profile.fragment.AbstractProfileFragment;

import java.util.List;

import org.json.JSONArray;

/**
 * 获取个人信息类的的接口
 *
 */
public interface ProfileApi {
    /**
     * 重置所有的信息
     */
    public void cleanData();

    /**
     * 清理当前用户相关信息
     */
    public void cleanUserData();

    /**
     * 清理当前用户相关信息
     */
    public void cleanUserinfoData();

    /**
     * 完成任务
     */
    public void completeTask(CompleteTaskInImplListener listener, int taskId, int mode);

    /**
     * 获得当前省份
     */
    public String getProvince();

    /**
     * 获得当前城市
     */
    public String getCity();

    /**
     * 获得指定中文省份，正在显示的中文城市以及地址列表，查到对应的城市信息
     */
    public UserCity getCityByName(String currentProvince, String currentCity, List<UserProvince> userProvinceList);

    /**
     * 获得指定省份编号，城市编号以及地址列表，查到对应的城市信息
     */
    public UserCity getCityByID(String currentProvinceID, String currentCityID, List<UserProvince> userProvinceList);

    /**
     * 获得指定省份编号，城市编号，地区编号以及地址列表，查到对应的地区信息
     */
    public UserDistrict getDistrictByID(String currentProvinceID, String currentCityID, String currentDisID, List<UserProvince> userProvinceList);

    /**
     * 获得指定中文省份，城市，地区以及地址列表，查到对应的地区信息
     */
    public UserDistrict getDistrictByName(String currentProvinceName, String currentCityName, String currentDisName, List<UserProvince> userProvinceList);

    /**
     * 获得指定省份编号以及地址列表，查到对应的省份信息
     */
    public UserProvince getProvinceByID(String currentProvinceID, List<UserProvince> userProvinceList);

    /**
     * 获得中文显示的位置信息
     */
    public String getDisplayCurrentCity(String province, String city);

    /**
     * The boolean says whether the returned UserDistrict is needed down to district level.
     */
    public UserDistrict getMyLocationForRequestHeader(boolean needDistrict);

    public String getDistrict();

    public double getLatitude();

    public double getLongitude();

    public List<UserProvince> getUserProvinceList(Context context);

    public boolean isDataAndDbEmpty();

    /**
     * Callback for getLocation below; onResult receives four address parts, from province down to
     * street, and there is no error method.
     */
    public interface LocationListener {
        public void onResult(String province, String city, String district, String street);
    }

    /**
     * Returns void, so the location reaches the caller only through the listener's onResult.
     */
    public void getLocation(LocationListener listener);

    /**
     * 打开用户中心
     */
    public void openUserCenterActivity(Context context);

    /**
     * 获取用户基本信息
     */
    public void getUserBasicInfo();

    public void showH5PayActivity(Activity context, String title, int rechargeMode);

    /**
     * 获取分享链接
     */
    public String getShareUrl();

    /**
     * 设置分享链接
     */
    public void setShareUrl(String url);

    /**
     * Unlike getLocation, it takes no listener and returns nothing.
     */
    public void locate();


    public void setUserGoodses(List<UserGoods> lstGood);

    /**
     * setFlowerCounts and getFlowerCounts handle one total, while setFlowerNumber and
     * getFlowerNumber are keyed by an int type.
     */
    public void setFlowerCounts(int numbers);

    public int getFlowerCounts();

    public int getFlowerNumber(int type);

    public void setFlowerNumber(int number, int type);

    /**
     * The lastChoice getters are a separate set from the lastLocate and lastNet getters documented
     * below.
     */
    public String getLastChoiceProvince();

    public String getLastChoiceCity();

    public String getLastChoiceDistrict();

    /**
     * 获得上次定位省份
     */
    public String getLastLocateProvince();

    /**
     * 获得上次定位城市
     */
    public String getLastLocateCity();

    /**
     * 获得上次定位区域
     */
    public String getLastLocateDistrict();

    /**
     * 获得上次从服务器获取的城市
     */
    public String getLastNetCity();

    /**
     * 获得上次从服务器获取的区域
     */
    public String getLastNetDistrict();

    public City getDituiCity();

    public boolean getIsIgnoreDituiCity();

    /**
     * Takes a DtLocationListener, which, unlike LocationListener, also has onError, so this lookup
     * has a failure path.
     */
    public void getDtLocation(DtLocationListener listener);

    public City getDefaultCity();

    public boolean isDirectlyCity(String city);

    public List<String> getShowCity();

    /**
     * Two overloads: this one takes a from string, and the next takes a needDistrict flag instead.
     */
    public void showChooseLocationActivity(Activity activity, String from);

    public void showChooseLocationActivity(Activity activity, boolean needDistrict);

    public interface DtLocationListener {
        public void onResult(String province, String city, String district, String street);

        public void onError();
    }

    /**
     * Callback for completeTask. onResult carries a task id, a success flag and a message, and
     * onError is the separate failure path.
     */
    public interface CompleteTaskInImplListener {
        public void onResult(int taskid, boolean result, String msg);

        public void onError();
    }

    public interface ProfileMenuListener {
        /**
         * onGetMenus carries no data; it is only a completion signal.
         */
        public void onGetMenus();

        public void onError();
    }

    public void getProfileMenu(ProfileMenuListener listener);

    /**
     * Returns a long, the same type as the redDotStamp field kept in FoundModule.
     */
    public long getMaxRedDotTimestamp();

    //显示设置中心
    public void showSettingsActivity(Context context, String from);

    public void showNearbyActivity(Context context);

    public void showQRCodeScanActivity(Context context);

    public void showShareActivity();

    public void perfetchMeIcon();

    public AbstractProfileFragment getPofileFragment();

    public boolean isInstanceOfSetting(Context context);

    //查询同宝充值记录
    public void showMyWealthCollectionActivity(Context context);

    public void openUserinfoActivity(Activity context, String visitorSex, String visitorId);

    public void setSigned(int isSigned);

    //是否已展示过切换城市
    public void setHasShowedChangeCity(boolean has);

    /**
     * Read side of setHasShowedChangeCity.
     */
    public boolean getHasShowedChangeCity();

    //获取发现模块接口
    public List<FoundModule> getFoundModules(boolean forceRefresh,String source);
    /**
     * Overloads that return a single module by code; the second drops the source argument.
     */
    public FoundModule getFoundModules(String code, String source);
    public FoundModule getFoundModules(String code);

    //更新发现模块
    public void updateFoundModules(List<FoundModule> foundModules, String source);
    /**
     * Along with updateFoundModules there are two replace variants: one takes a whole list for a
     * source, and one takes a single module.
     */
    public void replaceAllFoundModules(List<FoundModule> foundModules, String source);
    public void replaceFoundModule(FoundModule foundModule);

    //查找社交游戏的背景图
    public String findSocialGameBackgroundImage(String packageName);


    //设置用户进入红点推广期间所完成的任务
    public void setStatusForDrawAward(int status);

    //设置用户被谁推广的，用以红点推广是否参加抽奖用
    public void setUserForDrawAward(int userid);

    //设置用户绑定推广上级成功用以设置修改用
    public void setBindSuperiorForDrawAward(boolean hadBound);

    //是否显示修改上级推广员的入口
    public boolean showModifySuperiorForDrawAward();

    //设置快关联的模块的分享链接
    public void setKeyShareJson(String str);

    //获取快关联的模块的分享链接
    public String getKeyShareJson();

    //根据url生成二维码
    public Bitmap getQrBitmap(String url);

    public void showMyUserinfoActivity(Activity context, int isShowMyFanList);
    public void showUserinfoActivity(Activity context, String specialTitle, String specialOverview, String specialIndex, int specialSerialNumber, String visitorId, int type);

    public String getUserPortrait(); // 头像
    /**
     * The source string here is the same kind of argument that the found-module getters and
     * updaters above take.
     */
    public List<FoundModule> parseFoundModules(JSONArray jsonR,String source);

    /*存量新发现收银台接口*/
    public void showTongbaoPayActivity(Activity context);
    /**
     * Three payment entry points for tongbao, yinzi and happy coin; each takes a Context and a
     * from string.
     */
    public void openPayInfoActivityForTongBao(Context context, String from);
    public void openPayInfoActivityForYinZi(Context context, String from);
    public void openPayInfoActivityForHappyCoin(Context context, String from);
    public void openSettingPrivacy(Context context);
    /**
     * setTongbaoNumber and setDuihuanquanNumber take userid as an int, while the happy-coin
     * setters below take it as a String.
     */
    public void setTongbaoNumber(int amount,int userid);

    //设置欢乐币数量
    public void setHappyCoinNumberTotal(int amount,String userid);
    //设置能赠送欢乐币数量
    public void setHappyCoinNumberCanGive(int amount,String userid);
    //设置欢乐币赠送按钮是否显示
    public void setHappyCoinGiveShow(boolean show);

    //设置欢乐币支付按钮是否显示
    public void setHappyCoinPayShow(boolean show);
    /**
     * Getter and setter pairs for the happy-coin agent's WeChat and QQ contact strings.
     */
    public String getHappyCoinAgentWechat();
    public void setHappyCoinAgentWechat(String coinAgentWechat);
    public String getHappyCoinAgentQQ();
    public void setHappyCoinAgentQQ(String coinAgentQQ);
    //设置兑换券数量
    public void setDuihuanquanNumber(int amount,int userid);

    /**
     * Overloads; the second also takes an int user id.
     */
    public void openMyHomePageActivity(Context context);
    public void openMyHomePageActivity(Context context, int currentUserID);
    public void openSettingActivity(Context context);

    public int getUserTaskStatusCodexiazaiyouxi();

    public void openFeedbackWebActivity(Context context);
}
