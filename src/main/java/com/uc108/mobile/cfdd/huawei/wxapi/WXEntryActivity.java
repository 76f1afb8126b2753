/*
 * WeChat opens this activity with its response intent. The SDK's handleIntent routes that intent
 * to the handler callbacks, and onResp rebroadcasts the error code, error text and transaction
 * inside this package.
 */
package com.uc108.mobile.cfdd.huawei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.uc108.mobile.ctsharesdk.tools.CtShareWechatSDKTools;

import java.util.HashMap;

/**
 * 微信回调页：把分享结果以分享结果广播转给分享SDK
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CtShareWechatSDKTools.getApi().handleIntent(getIntent(), this);
        // The page finishes right after handing the intent on, so it never stays on screen.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("transaction", resp.transaction);
        // setPackage limits the broadcast to receivers in this app's own package.
        Intent intent = new Intent(CtShareWechatSDKTools.ACTION_SHARE_RESULT).setPackage(getPackageName());
        intent.putExtra("result", resp.errCode);
        intent.putExtra("Message", resp.errStr);
        intent.putExtra("hashmap", result);
        sendBroadcast(intent);
    }
}
