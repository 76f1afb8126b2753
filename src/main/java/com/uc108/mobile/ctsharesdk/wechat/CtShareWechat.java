/*
 * Share plugin that turns a config map into a WeChat SendMessageToWX request. share() reads the
 * target scene from the map and defaults to the WeChat friend id. It returns without any callback
 * for a scene other than friend, moments or favorites. Otherwise it fills in the title and
 * description and picks a text, webpage or image object by share type. It then stamps the request
 * with the current time as its transaction and passes it to CtShareWechatSDKTools.share.
 */
package com.uc108.mobile.ctsharesdk.wechat;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.uc108.mobile.ctsharesdk.CtPlatform;
import com.uc108.mobile.ctsharesdk.CtShareMethod;
import com.uc108.mobile.ctsharesdk.listener.CtShareListener;
import com.uc108.mobile.ctsharesdk.tools.CtShareWechatSDKTools;

import java.util.HashMap;

/**
 * 微信分享插件：处理平台为微信好友、朋友圈、收藏的分享，其他平台留给别的插件
 */
public class CtShareWechat implements CtShareMethod {

    @Override
    public void init(Context context) {
        // 向微信注册本应用
        CtShareWechatSDKTools.getApi();
    }

    @Override
    public void share(int shareType, boolean showPanel, HashMap<Object, Object> config, CtShareListener listener) {
        Object platform = config.get(CtPlatform.TCY_SHARE_SHARETYPE);
        // The stored value may be of any type, because it goes through String.valueOf and
        // Integer.parseInt. An Integer 1 and the string "1" both give scene 1, while a non-numeric
        // value throws NumberFormatException.
        int scene = platform == null ? CtPlatform.TCY_WECHAT_ID : Integer.parseInt(String.valueOf(platform));
        if (scene != CtPlatform.TCY_WECHAT_ID && scene != CtPlatform.TCY_WECHATMOMENTS_ID && scene != CtPlatform.TCY_WECHAT_FAVORITE_ID) {
            return;
        }
        WXMediaMessage message = new WXMediaMessage();
        message.title = get(config, CtPlatform.TCY_SHARE_TITLE);
        message.description = get(config, CtPlatform.TCY_SHARE_TEXT);
        if (shareType == CtPlatform.SHARE_TEXT) {
            message.mediaObject = new WXTextObject(message.description);
        } else if (shareType == CtPlatform.SHARE_WEBPAGE) {
            message.mediaObject = new WXWebpageObject(get(config, CtPlatform.TCY_SHARE_URL));
        } else if (shareType == CtPlatform.SHARE_IMAGE) {
            WXImageObject image = new WXImageObject();
            image.imagePath = get(config, CtPlatform.TCY_SHARE_IMAGEPATH);
            message.mediaObject = image;
        } else {
            // An unknown share type reports FAILED to the listener, unlike an unsupported scene,
            // which returns silently.
            listener.onError(CtShareListener.FAILED, "微信不支持该分享方式");
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        if (!CtShareWechatSDKTools.share(req, listener)) {
            listener.onError(CtShareListener.FAILED, "未安装微信");
        }
    }

    /**
     * A missing key gives null here rather than the four-letter string "null" that String.valueOf
     * would produce for a null Object.
     */
    private static String get(HashMap<Object, Object> config, int key) {
        Object value = config.get(key);
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 微信的结果经分享结果广播返回
    }
}
