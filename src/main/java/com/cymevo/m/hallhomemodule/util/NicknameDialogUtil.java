/*
 * Builds a dialog that cannot be cancelled, around a single edit field; the caller must show it.
 * Its confirm button checks the trimmed nickname and sends it to the hall server. On a success
 * code it writes the name into the local user profile and closes the dialog.
 */
package com.cymevo.m.hallhomemodule.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.cymevo.m.hallhomemodule.R;
import com.cymevo.m.hallhomemodule.request.HomeRequestManager;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;

import org.json.JSONObject;

/**
 * The dialog in which a user without a nickname chooses one; the hall server keeps it.
 */
public class NicknameDialogUtil {

    public static Dialog showModifyUserNamePopupwindow(Activity activity) {
        final EditText etNickname = (EditText) LayoutInflater.from(activity).inflate(R.layout.dialog_modify_nickname, null);
        // Not cancelable and not auto-dismissed, so the dialog stays open through an empty name, a
        // server refusal or a network error, until the change succeeds.
        return new HallAlertDialog.Builder(activity).setTitle("设置昵称").setContentView(etNickname)
                .setCancelable(false).setDialogAutoDismiss(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // Trimmed first, so a name of only spaces counts as empty.
                        final String nickname = etNickname.getText().toString().trim();
                        if (TextUtils.isEmpty(nickname)) {
                            ToastUtils.showToastNoRepeat("昵称不能为空");
                            return;
                        }
                        HomeRequestManager.modifyNickname(nickname, new BaseListener.Listener<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject result, BaseResponse response) {
                                // A non-zero or missing Code shows the server's message and leaves
                                // the dialog open for another try.
                                if (result.optInt("Code", -1) != 0) {
                                    ToastUtils.showToastNoRepeat(result.optString("Message"));
                                    return;
                                }
                                ProfileManager.UserProfile profile = ProfileManager.getInstance().getUserProfile();
                                // The profile is rebuilt with the same user id and real-name flag,
                                // and only the nickname changes, so later reads from
                                // ProfileManager get the new name.
                                ProfileManager.getInstance().setUserProfile(new ProfileManager.UserProfile(profile.getUserId(), nickname, profile.isRealNameAuthention()));
                                ToastUtils.showToastNoRepeat("昵称修改成功");
                                dialog.dismiss();
                            }

                            @Override
                            public void onError(int code, Exception e, BaseResponse response) {
                                // A failed request only shows a toast; the dialog stays open.
                                ToastUtils.showToastNoRepeat("网络连接失败，请稍后重试");
                            }
                        });
                    }
                }).create();
    }
}
