/*
 * Declares the numeric codes the share module passes around: content types (SHARE_*), target
 * platform ids (TCY_* such as TCY_QQ) and share parameter keys (TCY_SHARE_*). It also declares
 * three abstract lookups that a concrete platform implements over these codes.
 */
package com.uc108.mobile.ctsharesdk;

public abstract class CtPlatform {
    /**
     * Content type codes run from 0 to 7; CtShareSDK.share accepts all of them except SHARE_EMOJI.
     */
    public static final int SHARE_APPS = 5;
    public static final int SHARE_EMOJI = 7;
    public static final int SHARE_FILE = 6;
    public static final int SHARE_IMAGE = 1;
    public static final int SHARE_MUSIC = 3;
    public static final int SHARE_TEXT = 0;
    public static final int SHARE_VIDEO = 4;
    public static final int SHARE_WEBPAGE = 2;
    /**
     * The three groups reuse the same numbers, for example 3 is TCY_QQ, SHARE_MUSIC and
     * TCY_SHARE_TEXT, so a value means something only together with the parameter it is passed as.
     */
    public static final int TCY_QQ = 3;
    public static final int TCY_QZONE = 4;
    public static final int TCY_SHARE_COMMENT = 12;
    public static final int TCY_SHARE_EXTINFO = 14;
    public static final int TCY_SHARE_FILEPATH = 9;
    public static final int TCY_SHARE_IMAGEDATA = 6;
    public static final int TCY_SHARE_IMAGEPATH = 4;
    public static final int TCY_SHARE_IMAGEURL = 5;
    public static final int TCY_SHARE_MUSICURL = 7;
    public static final int TCY_SHARE_SHARETYPE = 0;
    public static final int TCY_SHARE_SITE = 10;
    public static final int TCY_SHARE_SITEURL = 11;
    public static final int TCY_SHARE_TEXT = 3;
    public static final int TCY_SHARE_TITLE = 1;
    public static final int TCY_SHARE_TITLEURL = 2;
    public static final int TCY_SHARE_URL = 8;
    public static final int TCY_WECHATMOMENTS_ID = 1;
    public static final int TCY_WECHAT_FAVORITE_ID = 2;
    public static final int TCY_WECHAT_ID = 0;
    public static final int TCY_WEIBO = 5;
    public static final int TCY_XIANLIAO = 6;
    public static final String ACTIVITY = "Activity";

    public abstract int getPlatformId(int platform);

    public abstract String getShareContentType(int shareType);

    public abstract int getShareType(int platform);
}
