/*
 * Reads the last located city and a shown-before flag from ProfileApi, then wraps the alert in a
 * DialogBean whose createDialog builds it on demand. DialogUtil then decides whether that dialog
 * is shown now, and the positive button hands over to the profile's location chooser.
 */
package com.cymevo.m.hallhomemodule.logic;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.profile.ProfileApi;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;

/**
 * Offers once to change the shown city when the located city is not among the shown ones.
 */
public class CityDialogManager {
    private static final CityDialogManager instance = new CityDialogManager();

    public static CityDialogManager getInstance() {
        return instance;
    }

    public void initChangeCityDialog(final BaseActivity activity) {
        final ProfileApi profileApi = ApiManager.getProfileApi();
        final String city = profileApi.getLastLocateCity();
        // Returns early in any of three cases: the offer was already made, no city has been
        // located, or the shown city already contains the located one.
        if (profileApi.getHasShowedChangeCity() || TextUtils.isEmpty(city) || profileApi.getShowCity().contains(city)) {
            return;
        }
        // The flag is set before DialogUtil is asked, so the offer is used up even when the dialog
        // is then not shown.
        profileApi.setHasShowedChangeCity(true);
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.CITY_INTERVENE, 3, activity) {
            @Override
            public Dialog createDialog() {
                return new HallAlertDialog.Builder(activity).setTitle("切换城市")
                        .setDescription("定位到您在" + city + "，是否切换城市？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("切换", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                profileApi.showChooseLocationActivity(activity, false);
                            }
                        }).create();
            }
        };
        // The bean only describes the dialog; createDialog is not called here, and showDialog runs
        // only when DialogUtil allows it.
        if (DialogUtil.needShowDialog(dialogBean)) {
            dialogBean.showDialog();
        }
    }
}
