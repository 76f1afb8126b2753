/*
 * Implements GameAggregationApi for a build with the normal aggregation type only, where several
 * queries answer with fixed values and several methods have no effect. Shop, turntable, welfare
 * tasks and phone binding are opened through hall home classes; welfare tasks and phone binding
 * reach HomeActivity only when the given activity is one. The privacy dialog records consent in
 * HallhomeConfigManager before telling the listener, and app and channel facts come from
 * CT108SDKManager. The tips flag is in-memory state shared by every holder of the single instance
 * from ApiManager.
 */
package com.uc108.mobile.api.hallhome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.utils.GameAggregationUtil;
import com.cymevo.m.hallhomemodule.logic.TurntableManager;
import com.cymevo.m.hallhomemodule.ui.HomeActivity;
import com.cymevo.m.hallhomemodule.ui.ShoppingMallActivity;
import com.cymevo.m.hallhomemodule.util.HallhomeConfigManager;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.hallhome.bean.AggregationType;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.gamecenter.R;

/**
 * 游戏聚合接口的实现
 */
public class GameAggregationApiImpl implements GameAggregationApi {
    /**
     * Lives only in memory, starts false and is lost when the process ends.
     */
    private boolean showTips;

    @Override
    public void openAggregationSearch(Context context, int type) {
    }

    @Override
    public void showShopActivity(Activity context) {
        context.startActivity(new Intent(context, ShoppingMallActivity.class));
    }

    @Override
    public void showTurntable() {
        TurntableManager.getInstance().showPopupWindow();
    }

    @Override
    public void showWealTask(Activity activity, boolean isDisplayLoginDialog) {
        // Any other activity is passed over, so welfare tasks open only from the home screen.
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).startWealTask();
        }
    }

    @Override
    public void showGameAggregationLoginActivity(Activity activity) {
        // Goes through the account API, so nothing opens when no channel plugin is present.
        ApiManager.getAccountApi().openLoginActivity(activity, false);
    }

    @Override
    public boolean addItemToMygame(AppBean newItem) {
        // No game list is kept here; false tells callers the item was not added.
        return false;
    }

    @Override
    public Dialog showChannelPrivacyDialog(Activity activity, final PrivacyDialogListener dialogListener) {
        // This method only creates the dialog; showing it is left to the caller.
        return new HallAlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.channel_privacy_title))
                .setDescription(activity.getString(R.string.channel_privacy_content))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.channel_privacy_agree), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Consent is saved before onComfirm runs, so code reacting to it already
                        // sees the stored flag.
                        HallhomeConfigManager.getinstance().setBooleanValue("key_agreewith_privacy_tcychannel", true);
                        dialogListener.onComfirm();
                    }
                })
                .setNegativeButton(activity.getString(R.string.channel_privacy_refuse), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Refusal stores nothing; only the agree button writes the consent key.
                        dialogListener.onCancel();
                    }
                }).create();
    }

    @Override
    public boolean isOpenGameAggregation() {
        return GameAggregationUtil.isOpenGameAggregation();
    }

    @Override
    public boolean isUseChannelChargeRatio() {
        return false;
    }

    /**
     * Fixed answer; setHasOpenGameAggregation below records nothing, so this stays false after it
     * is called.
     */
    @Override
    public boolean isFirstOpenGameAggregation() {
        return false;
    }

    @Override
    public void setHasOpenGameAggregation() {
    }

    @Override
    public String getGameAggregationCode() {
        // Read from the SDK's app info on each call; HallApiImpl sends it to the log SDK as
        // appcode.
        return CT108SDKManager.getInstance().getAppInfo().getGameAggregationCode();
    }

    @Override
    public void getBindPhoneConfig(Activity context) {
        // Phone binding config is fetched only from the home screen; other activities are passed
        // over.
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).getBindPhoneConifg();
        }
    }

    @Override
    public boolean isShowTips() {
        return showTips;
    }

    @Override
    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }

    @Override
    public boolean isTcyChannel() {
        return CT108SDKManager.getInstance().getConfigurator().isTcyChannel();
    }

    @Override
    public AggregationType getAggregationType() {
        // Only NORMAL is reported, never STICKER or APP.
        return AggregationType.NORMAL;
    }

    @Override
    public boolean isTcyAppAggregation() {
        return false;
    }
}
