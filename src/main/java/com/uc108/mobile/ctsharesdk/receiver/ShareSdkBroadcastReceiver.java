/*
 * Relays a share result broadcast to a CtShareListener and then unregisters itself through
 * CtShareWechatSDKTools, so each registration handles one result.
 */
package com.uc108.mobile.ctsharesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.uc108.mobile.ctsharesdk.listener.CtShareListener;
import com.uc108.mobile.ctsharesdk.tools.CtShareWechatSDKTools;

import java.util.HashMap;

public class ShareSdkBroadcastReceiver extends BroadcastReceiver {
    private CtShareListener listener;

    public void setListener(CtShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing result extra defaults to -1 and is reported through onError.
        int result = intent.getIntExtra("result",-1);
        Log.d("lwj", "wechat share 回调:" + result);
        String message = intent.getStringExtra("Message");
        HashMap<String, Object> hashMap = (HashMap<String, Object>) intent.getExtras().getSerializable("hashmap");
        if(listener!=null){
            // WeChat result codes: 0 success, -4 cancelled, -1 error
            if(result==0) listener.onComplete(result,hashMap);
            if(result==-4) listener.onCancel();
            // Codes other than 0, -4 and -1 reach no listener method.
            if (result==-1) listener.onError(result, message);
        }
        // Runs even when no listener is set, so the receiver stops listening after the first
        // broadcast either way.
        CtShareWechatSDKTools.unRegisterReceiver(context);
    }
}
