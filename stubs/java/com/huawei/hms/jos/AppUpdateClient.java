// Stand-in for the HMS update service: answers a check with the version published in this stand-in
// (none by default) on the main looper, and shows a plain update dialog.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public static ApkUpgradeInfo published;

    public void checkAppUpdate(Context context, final CheckUpdateCallBack callBack) {
        final Intent intent = new Intent().putExtra("status", published == null ? 3 : 7);
        if (published != null) {
            intent.putExtra("updatesdk_update_info", published);
        }
        new Handler(Looper.getMainLooper()).post(() -> callBack.onUpdateInfo(intent));
    }

    /**
     * Its Update button does nothing, unlike HMS, which starts the update.
     */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        new AlertDialog.Builder(context).setTitle("New version " + info.version)
                .setPositiveButton("Update", null).setCancelable(!forceUpdate).show();
    }
}
