/*
 * Holds one module entry as a database row, moves it to and from ContentValues, and compares
 * entries. getContentValues and parseContentValues use the same column keys, so a value written by
 * one is read back by the other. businessData, topposition and showRedPoint are not in that
 * mapping, so they do not survive a store-and-load round trip. The CODE_ constants are module
 * keys; FOUND_CODES lists the ones notContains treats as known, and CODE_SHOP_REAL is chosen once,
 * at class load, from the plugin.
 */
package com.uc108.mobile.api.profile.bean;

import android.content.ContentValues;
import android.text.TextUtils;

import com.ct108.plugin.TcyPluginWrapper;
import com.uc108.mobile.databasemanager.bean.BaseBean;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONArray;

/**
 * All fields are public and mutable, and the class is Serializable, so an instance can be passed
 * whole wherever a Serializable is accepted.
 */
public class FoundModule extends BaseBean implements Serializable{
    public final static int SHOW_WAY_STATIC = 1; // 静态展示方式
    public final static int SHOW_WAY_DYNAMIC = 2; // 大厅动态方式

    public static final String MENU_HOME = "home"; // 首页菜单
    public static final String MENU_FINDGAME = "find_game"; // 发现游戏菜单
    public static final String MENU_LOCAL = "local"; // 我的

    public static final String TYPE_OPS = "type_ops"; // 运营数据，H5模块
    public static final String TYPE_GOODS = "type_goods"; // 商品模块
    public static final String TYPE_STS = "type_sts"; // 第三方服务模块

    public static final int POSITION_ONE = 1; // 发现tab第一个位置，我的大厅
    public static final int POSITION_TWO = 2; // 发现tab第二个位置

    public final static int CORNER_STATE_UNCOMPLETE = 0;
    public final static int CORNER_STATE_COMPLETE = 1;

    /**
     * id is one of the four fields equals compares, together with iconUrl, menuCode and menuName.
     */
    public int id; // 模块id
    /**
     * The default applies only to objects built in code; parseContentValues overwrites it with the
     * stored column.
     */
    public int showWay = SHOW_WAY_STATIC; // 模块展示方式，默认为1，静态
    public int tagId; // 模块tag
    public String tagColor; // 模块tag颜色
    public String menuCode; // 模块唯一标识
    public String menuName; // 模块名称
    public String iconUrl; // 模块图片标识
    /**
     * Stored under the column key "source".
     */
    public String positionType; // 模块属于发现tab第一个管理的位置
    /*** 以下字段根据不同类型，有的是null，需要注意 ***/
    public String h5Url; // h5模块的url
    public int businessType; // 模块类型
    /**
     * Not written by getContentValues, so it is lost after a store and reload.
     */
    public String businessData; // 第三方服务模块的数据
    public long startNum; // 游戏启动次数
    public String gamePackageName; // 游戏的包名
    public String backgroundImage; // 游戏背景图的URL
    public long redDotStamp; // 红点最后更新的时间戳
    public long redDotLastClickStamp; // 红点最后点击的时间戳
    /**
     * Like topposition below, it is not in the column mapping, so it lives only in memory.
     */
    public boolean showRedPoint;
    public int topposition; //发现页默认显示排序
    public int sort; // 排序
    /**
     * A new object starts with cornerRedFlag 1 and cornerState -1. -1 matches neither
     * CORNER_STATE_UNCOMPLETE (0) nor CORNER_STATE_COMPLETE (1), so a fresh object is in neither
     * state until assigned or parsed.
     */
    public int cornerRedFlag = 1; //红点角标
    public String cornerIconUncomplete; //红点标签图标
    public String cornerIconComplete;
    public int cornerType;//角标的类型
    public int cornerState = -1;

    @Override
    public ContentValues getContentValues() {
        // Every key here must match the one parseContentValues reads. For example, menuCode goes
        // to "code", positionType to "source", cornerIconUncomplete to "cornerIcon1" and
        // cornerIconComplete to "cornerIcon2".
        ContentValues contentValues = new ContentValues();

        contentValues.put("code", menuCode);
        contentValues.put("type", businessType);
        contentValues.put("name", menuName);
        contentValues.put("icon", iconUrl);
        contentValues.put("url", h5Url);
        contentValues.put("packagename", gamePackageName);
        contentValues.put("start_num", startNum);
        contentValues.put("background_image", backgroundImage);
        contentValues.put("redDotStamp", redDotStamp);
        contentValues.put("showWay", showWay);
        contentValues.put("redDotLastClickStamp", redDotLastClickStamp);
        contentValues.put("source", positionType);
        contentValues.put("sort", sort);
        contentValues.put("cornerRedFlag", cornerRedFlag);
        contentValues.put("cornerIcon1", cornerIconUncomplete);
        contentValues.put("cornerIcon2", cornerIconComplete);
        contentValues.put("cornerType", cornerType);
        contentValues.put("cornerState", cornerState);
        contentValues.put("id", id);
        contentValues.put("tag_id", tagId);
        contentValues.put("tag_color", tagColor);

        return contentValues;
    }

    @Override
    public void parseContentValues(ContentValues contentValues) {

        // Each getAsInteger or getAsLong result is a boxed value unboxed into a primitive field.
        // So if an int or long key is missing or its value is null, this throws
        // NullPointerException, while the string fields just become null.
        menuCode = contentValues.getAsString("code");
        businessType = contentValues.getAsInteger("type");
        menuName = contentValues.getAsString("name");
        iconUrl = contentValues.getAsString("icon");
        h5Url = contentValues.getAsString("url");
        gamePackageName = contentValues.getAsString("packagename");
        startNum = contentValues.getAsLong("start_num");
        backgroundImage = contentValues.getAsString("background_image");
        redDotStamp = contentValues.getAsLong("redDotStamp");
        showWay = contentValues.getAsInteger("showWay");
        redDotLastClickStamp = contentValues.getAsLong("redDotLastClickStamp");
        positionType = contentValues.getAsString("source");
        sort = contentValues.getAsInteger("sort");
        cornerRedFlag = contentValues.getAsInteger("cornerRedFlag");
        cornerIconUncomplete = contentValues.getAsString("cornerIcon1");
        cornerIconComplete = contentValues.getAsString("cornerIcon2");
        cornerType = contentValues.getAsInteger("cornerType");
        cornerState = contentValues.getAsInteger("cornerState");
        id = contentValues.getAsInteger("id");
        tagId = contentValues.getAsInteger("tag_id");
        tagColor = contentValues.getAsString("tag_color");
    }

    /**
     * Returns the string at index, or an empty string when the array is null; optString
     * also yields an empty string for an index out of range, for example index 2 of a two-item
     * array.
     */
    public static String optCornerImg(int index, JSONArray cornerIcons) {
        String cornerIcon = "";
        if (cornerIcons != null) {
            cornerIcon = cornerIcons.optString(index);
        }
        return cornerIcon;
    }


    @Override
    public String toString(){

        // Shows only tagId, businessType and menuName and ends with CRLF. For example, tagId 4,
        // type 3 and name "X" give "Tagid = 4 &Type = 3 &name = X\r\n".
        return "Tagid = " + tagId + " " + "&Type = " + businessType + " " + "&name = " + menuName + "\r\n";
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut before any field is compared.
        if (this == o){
            return true;
        }
        // instanceof is false for null, so equals(null) returns false; subclasses of FoundModule
        // pass this test.
        if (!(o instanceof FoundModule)) {
            return false;
        } else {
            FoundModule foundModule = (FoundModule) o;
            // A null iconUrl, menuCode or menuName equals only null.
            return foundModule.id == id && TextUtils.equals(foundModule.iconUrl, iconUrl) && TextUtils.equals(foundModule.menuCode, menuCode) && TextUtils.equals(foundModule.menuName, menuName);
        }
    }

    /*************以下是发现页定制化代码********************************************************************************/
    /**
     * 实名认证
     */
    public static final String C0DE_REAL_NAME = "Fsmrz";

    /** 我的礼包 */
    public static final String CODE_WODELIBAO = "Hwdlb";

    /** 定时登录奖励 */
    public static final String CODE_TIMED_LOGIN_REWARD="Fdsdl";
    /**  旧的搜索一下 */
    public static final String CODE_SETTING_OLD_SSYX="Foldssyx";

    /** 兑换商城 */
    public static final String CODE_DUIHUANSHANGCHENG = "Hdhsc";
    /** 我的每日签到 */
    public static final String CODE_QIANDAO = "Hmrqd";
    /** 自选商城充值 */
    public static final String CODE_SHOP_RECHARGE = "Fsccz";
    /** 福利任务 */
    public static final String CODE_FLRW = "Fflrw";
    /** 同宝财富页 */
    public static final String CODE_WEALTH_COLLECTION = "Fcfhj";






    public static final String CODE_FRIEND = "Fwdhy"; //我的好友
    public static final String CODE_GAME_CENTER = "Fyxk"; //游戏库
    public static final String CODE_MAIN_HALL = "Fjdyx"; //我的大厅
    /** 我的游戏 */
    public static final String CODE_MY_GAME = "Fwdyx";
    public static final String CODE_OPEN_ROOM = "Fsrkf"; //输入开房
    public static final String CODE_TONGBAOCHONGZHI = "Ftbcz"; //同宝
    public static final String CODE_FLOWER = "Fxhsj";
    /** 功能设置 */
    public static final String CODE_SHEZHI="Fgnsz";
    public static final String CODE_GAME_DETAIL = "Fyxxq"; //游戏详情
    public static final String CODE_LOGOUT = "CODE_LOGOUT"; //退出
    public static final String CODE_ZHANGHAOSHENGJI = "Fzhsj";
    /**
     * This key and the other setting codes written as Chinese text, from CODE_SETTING_CHECKUPDATE
     * through CODE_SETTING_BUILD_GAME, are not in FOUND_CODES, so notContains returns true for
     * them.
     */
    public static final String CODE_SETTING_LOGOUT = "退出登录";
    public static final String CODE_SETTING_ABOUT_TCY = "Fgytcy";
    public static final String CODE_SETTING_SHARE = "Fhjfx"; //分享
    public static final String CODE_SETTING_CHECKUPDATE = "检查更新";
    public static final String CODE_SETTING_CLEAN_CACHE = "清除缓存";

    public static final String CODE_MY_INFO = "Ftcyw";
    public static final String CODE_ZHANGHAOANQUAN = "Fzhaq";

    public static final String CODE_SETTING_PRIVACY = "Fyssz"; //隐私设置
    /** 切换账号 */
    public static final String CODE_SWITCH_ACCOUNT="Fqhzh";

    public static final String CODE_NOTICE = "Fggxx";

    public static final String CODE_FEEDBACK = "Fzxkf";//在线客服

    public static final String CODE_TUIJIANHAOYOU = "Ftjhy"; //推荐好友

    public static final String CODE_TURNTABLE_REWARD = "Fspcj";//视频抽奖

    public static final String CODE_SETTING_SWTICH_URL = "切换链接";
    public static final String CODE_SETTING_SWITCH_CHANNEL = "切换渠道号";
    public static final String CODE_SETTING_H5_TEST = "打开h5测试页";
    public static final String CODE_SETTING_BUILD_GAME = "集成游戏";

    public static final String CODE_BDSJ = "Fbdsj"; //绑定手机
    public static final String CODE_BENDIMINGXIN = "Fbdmx"; //本地明星
    public static final String CODE_BENDIRENDOUZAIWAN = "Fbdrdzw"; //本地人都在玩
    public static final String CODE_FUJINDEREN = "Ffjdr"; //附近的人
    /**
     * Same string as CODE_FUJINDEREN, so either name matches the same module, and listing one in
     * FOUND_CODES covers both.
     */
    public static final String CODE_NEARBY_FRAGMENT = "Ffjdr"; //附近的人
    public static final String CODE_SETTING_CURRENT_CITY = "Fqhcs"; //切换城市
    public static final String CODE_SAOYISAO = "Fsys";

    public static final int TYPE_SOCIAL_GAME = 1; //  普通社交游戏
    public static final int TYPE_FUNCTION = 2; // 普通功能模块
    public static final int TYPE_H5 = 3; // 支持运营数据的H5模块
    public static final int TYPE_TAG = 4; //游戏tag
    public static final int TYPE_ME_INT = 5; // 我的模块中菜单用到的type
    public static final int TYPE_WEALTH_INT = 6; //财富模块用到的type
    public static final int TYPE_OPS_INT = 7; // 运营数据H5模块
    public static final int FOUND_MODULE_TYPE_FINDGAME = 8; // 发现搜游戏，游戏库
    /**
     * Has the value 2, the same as TYPE_FUNCTION, so an int type of 2 alone cannot tell the two
     * apart.
     */
    public static final int FOUND_MODULE_TYPE_HOME  = 2; // 首页模块
    public static final int TYPE_HALLHOME = 9; // 首页的运营位
    public static final int TYPE_USERCENTER = 10; // 我的页面的运营位
    public static final int TYPE_SETTING = 11; // 设置页面的运营位

    /**
     * Computed once at class initialisation. If the plugin exists and supports the channel shop,
     * it is CODE_SHOP_RECHARGE ("Fsccz"); otherwise it is "not_support". It must stay above
     * FOUND_CODES, because static fields set at run time are initialised in textual order and the
     * array copies whatever value this field holds then.
     */
    public final static String  CODE_SHOP_REAL= TcyPluginWrapper.getPlugin()!=null&& TcyPluginWrapper.getPlugin().isSupportChannelShop()?CODE_SHOP_RECHARGE: "not_support";// 自选商城是否支持渠道

    /**
     * Codes declared above but not listed here include CODE_GAME_CENTER, CODE_MAIN_HALL,
     * CODE_MY_INFO, CODE_FLOWER, CODE_BDSJ, CODE_OPEN_ROOM, CODE_GAME_DETAIL and CODE_WODELIBAO.
     * CODE_SHOP_RECHARGE is included only through CODE_SHOP_REAL.
     */
    public static final String[] FOUND_CODES = {
            CODE_NEARBY_FRAGMENT, CODE_SAOYISAO, CODE_BENDIMINGXIN,
            CODE_TUIJIANHAOYOU, CODE_BENDIRENDOUZAIWAN,
            CODE_TONGBAOCHONGZHI, CODE_ZHANGHAOSHENGJI,
            CODE_SHEZHI, CODE_ZHANGHAOANQUAN,
            CODE_DUIHUANSHANGCHENG,CODE_QIANDAO,
            CODE_FEEDBACK,CODE_WEALTH_COLLECTION,CODE_LOGOUT,
            CODE_MY_GAME,CODE_SWITCH_ACCOUNT,
            CODE_FRIEND, CODE_NOTICE,
            CODE_FLRW ,CODE_SETTING_CURRENT_CITY,CODE_SETTING_ABOUT_TCY,CODE_SETTING_PRIVACY,CODE_TIMED_LOGIN_REWARD,CODE_SETTING_OLD_SSYX,C0DE_REAL_NAME,CODE_TURNTABLE_REWARD,
            CODE_SETTING_SHARE,CODE_SHOP_REAL
    };


    /**
     * Wraps FOUND_CODES in a list on each call and does a case-sensitive, linear equals search.
     * For example, notContains("Fsys") is false. notContains("Fsccz") is true when the shop is
     * unsupported, because the array then holds "not_support". No entry is null, so
     * notContains(null) returns true.
     */
    public static boolean notContains(String code) {
        return !Arrays.asList(FOUND_CODES).contains(code);
    }
}
