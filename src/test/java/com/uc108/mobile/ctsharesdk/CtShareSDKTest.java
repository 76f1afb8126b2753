package com.uc108.mobile.ctsharesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.ctsharesdk.listener.CtShareListener;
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
        CtShareSDK.init(app);
    }

    private HashMap<Object, Object> webpage(int platform) {
        HashMap<Object, Object> config = new HashMap<>();
        config.put(CtPlatform.TCY_SHARE_SHARETYPE, platform);
        config.put(CtPlatform.TCY_SHARE_TITLE, "来玩");
        config.put(CtPlatform.TCY_SHARE_URL, "http://api.hall.example/share");
        return config;
    }

    // WeChat answers by starting the app's entry activity
    private void result(int errCode, String errStr) {
        String transaction = ((SendMessageToWX.Req) WXAPIFactory.lastReq).transaction;
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", errCode)
                .putExtra("errStr", errStr).putExtra("transaction", transaction)).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareGoesToWechatAndItsResultBroadcastReachesTheListenerOnce() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);

        CtShareSDK.share(CtPlatform.SHARE_WEBPAGE, false, webpage(CtPlatform.TCY_WECHATMOMENTS_ID), listener);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("http://api.hall.example/share", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        result(0, "");
        result(0, "");
        assertEquals(List.of("complete 0 {transaction=" + req.transaction + "}"), calls);

        CtShareSDK.share(CtPlatform.SHARE_TEXT, false, webpage(CtPlatform.TCY_WECHAT_ID), listener);
        result(-4, "");
        CtShareSDK.share(CtPlatform.SHARE_TEXT, false, webpage(CtPlatform.TCY_WECHAT_ID), listener);
        result(-1, "发送失败");
        assertEquals(List.of("cancel", "error -1 发送失败"), calls.subList(1, 3));
    }

    @Test
    public void shareFailsForAnUnknownTypeBeforeInitAndWithoutWechatAndDefersToTheProfileShare() {
        CtShareSDK.share(CtPlatform.SHARE_EMOJI, false, webpage(CtPlatform.TCY_WECHAT_ID), listener);
        CtShareSDK.isInited = false;
        CtShareSDK.share(CtPlatform.SHARE_TEXT, false, webpage(CtPlatform.TCY_WECHAT_ID), listener);
        CtShareSDK.isInited = true;
        CtShareSDK.share(CtPlatform.SHARE_TEXT, false, webpage(CtPlatform.TCY_WECHAT_ID), listener);
        assertEquals(List.of("error -1 不存在该分享方式", "error -1 分享模块初始化失败", "error -1 未安装微信"), calls);

        ApiManager.getProfileApi().setShareUrl("http://api.hall.example/invite");
        CtShareSDK.share(CtPlatform.SHARE_TEXT, false, webpage(CtPlatform.TCY_WECHAT_ID), listener);
        ApiManager.getProfileApi().setShareUrl(null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://api.hall.example/invite", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(3, calls.size());
    }
}
