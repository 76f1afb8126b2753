/*
 * Exercises CtShareSDK and its WeChat helper under Robolectric. A recording listener turns each
 * callback into a string, and WeChat replies are fed through the WeChat SDK's message channel into
 * the app's entry activity. Shares are also attempted in states that must fail or fall back. A
 * reply reaches the listener only through a receiver registered before it, so each reply that
 * should be heard is preceded by registerReceiver.
 */
package com.uc108.mobile.ctsharesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.ctsharesdk.listener.CtShareListener;
import com.uc108.mobile.ctsharesdk.tools.CtShareWechatSDKTools;
import com.uc108.mobile.cfdd.huawei.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CtShareSDKTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * Formats each callback as one string, so a single equals check on the list verifies both
     * which callbacks ran and their order.
     */
    private final CtShareListener listener = new CtShareListener() {
        @Override
        public void onComplete(int code, HashMap<String, Object> result) {
            calls.add("complete " + code + " " + result);
        }

        @Override
        public void onError(int code, String message) {
            calls.add("error " + code + " " + message);
        }

        @Override
        public void onCancel() {
            calls.add("cancel");
        }
    };
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every test starts from an initialized SDK; the second test turns isInited off only
        // around one call.
        CtShareSDK.init(app);
    }

    /**
     * Builds the config map for a webpage share aimed at the given platform id, with a title and a
     * URL.
     */
    private HashMap<Object, Object> webpage(int platform) {
        HashMap<Object, Object> config = new HashMap<>();
        config.put(CtPlatform.TCY_SHARE_SHARETYPE, platform);
        config.put(CtPlatform.TCY_SHARE_TITLE, "来玩");
        config.put(CtPlatform.TCY_SHARE_URL, "http://api.hall.example/share");
        return config;
    }

    // WeChat answers through the real SDK's channel, starting the app's entry activity
    private void wechatAnswers(int errCode, String errStr) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        // The transaction id comes back in the completion map, as the expected {transaction=t1}
        // shows.
        resp.transaction = "t1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // The send leaves a started intent. Building WXEntryActivity from that intent runs the
        // entry activity, and idling the main looper delivers the result broadcast it sends.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wechatResultBroadcastReachesTheListenerOnce() {
        CtShareWechatSDKTools.registerReceiver(app, listener);
        wechatAnswers(0, "");
        // A second success right after the first adds nothing, so the receiver is heard only once
        // and each later reply needs a new registration.
        wechatAnswers(0, "");
        CtShareWechatSDKTools.registerReceiver(app, listener);
        // errCode -4 is reported as cancel, and errCode -1 as an error that carries errStr.
        wechatAnswers(-4, "");
        CtShareWechatSDKTools.registerReceiver(app, listener);
        wechatAnswers(-1, "发送失败");
        assertEquals(List.of("complete 0 {transaction=t1}", "cancel", "error -1 发送失败"), calls);
    }

    @Test
    public void shareFailsForAnUnknownTypeBeforeInitAndWithoutSignedWechatAndDefersToTheProfileShare() {
        CtShareSDK.share(CtPlatform.SHARE_EMOJI, false, webpage(CtPlatform.TCY_WECHAT_ID), listener);
        CtShareSDK.isInited = false;
        CtShareSDK.share(CtPlatform.SHARE_TEXT, false, webpage(CtPlatform.TCY_WECHAT_ID), listener);
        CtShareSDK.isInited = true;
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The installed WeChat package carries a signature that the share does not accept, so the
        // share reports WeChat as not installed.
        wechat.signatures = new Signature[] {new Signature("0102")};
        shadowOf(app.getPackageManager()).installPackage(wechat);
        CtShareSDK.share(CtPlatform.SHARE_WEBPAGE, false, webpage(CtPlatform.TCY_WECHATMOMENTS_ID), listener);
        assertEquals(List.of("error -1 不存在该分享方式", "error -1 分享模块初始化失败", "error -1 未安装微信"), calls);
        // None of the three failed shares left a share-result receiver registered.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(CtShareWechatSDKTools.ACTION_SHARE_RESULT)).isEmpty());

        ApiManager.getProfileApi().setShareUrl("http://api.hall.example/invite");
        CtShareSDK.share(CtPlatform.SHARE_TEXT, false, webpage(CtPlatform.TCY_WECHAT_ID), listener);
        // The profile share URL is cleared again once the share has started, so later tests see
        // none.
        ApiManager.getProfileApi().setShareUrl(null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://api.hall.example/invite", send.getStringExtra(Intent.EXTRA_TEXT));
        // The fallback share goes through a chooser whose inner send intent carries the profile
        // URL as its text, and the listener hears nothing more.
        assertEquals(3, calls.size());
    }
}
