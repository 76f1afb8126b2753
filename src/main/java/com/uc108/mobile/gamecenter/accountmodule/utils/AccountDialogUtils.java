/*
 * Builds the real-name verification dialog on the activity currently showing and returns it, or
 * returns null when no activity is showing. The method never calls show() itself. It sets up name
 * and ID-number fields with clear icons, a close icon, a go-to-login link and a submit button.
 * isForce hides the close icon and makes the back key do nothing, while isFramPay shows the close
 * icon again. Submit checks the input locally and then sends it to the account API, whose callback
 * either dismisses the dialog or shows the server's message.
 */
package com.uc108.mobile.gamecenter.accountmodule.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commonutils.utils.CommonUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.api.account.AccountApi;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.utils.ActivityUtils;
import com.uc108.mobile.basecontent.widget.SpecialDialog;
import com.uc108.mobile.gamecenter.accountmodule.R;

import java.util.HashMap;

/**
 * 实名认证的管理类
 */
public class AccountDialogUtils {

    /**
     * 展示实名认证界面
     *
     * @param isFramPay 是否来着"自动微信支付"界面
     * @param isForce   是否能关闭输入框
     */
    public static Dialog showIdcardAuthorDialog(final Activity activity, final boolean isFramPay, boolean isForce) {
        // The dialog is built on the showing activity, not on the activity argument; that argument
        // is used only by the close icon, which may finish it.
        final Activity context = ActivityUtils.getShowingActivity();
        if (null == context) {
            return null;
        }
        final Button button;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_idcardauthor, null);
        ImageView closeIgv = (ImageView) view.findViewById(R.id.igv_shutdown);//关闭按钮
        final EditText nameEt = (EditText) view.findViewById(R.id.et_name);//姓名
        final EditText idcardEt = (EditText) view.findViewById(R.id.et_idcard);//身份证号码
        final TextView tipsTv = (TextView) view.findViewById(R.id.tv_errortips);//错误提示
        button = (Button) view.findViewById(R.id.btn_submit);//确认按钮
        final ImageView nameClearIgv = (ImageView) view.findViewById(R.id.igv_nameclear);//清楚name
        final ImageView idcardClearIgv = (ImageView) view.findViewById(R.id.igv_idcardclear);//清楚idcard
        TextView goLoginTV = (TextView) view.findViewById(R.id.goLoginTextView);//前往登录
        // Visibility is decided in two steps: isForce=true and isFramPay=false leaves the icon
        // invisible, while isForce=true and isFramPay=true makes it visible again at the next
        // check.
        if (isForce) {
            closeIgv.setVisibility(View.INVISIBLE);
        } else {
            closeIgv.setVisibility(View.VISIBLE);
        }
        // The listeners below read this final copy of the force flag.
        final boolean isForceVar = isForce;
        if (isFramPay) {
            closeIgv.setVisibility(View.VISIBLE);
        }
        final SpecialDialog mIdcardAuthorDialog = new SpecialDialog(322, context);
        mIdcardAuthorDialog.setMyContent(view);
        // Touching outside does nothing, so only the close icon, the back key (when not forced),
        // the login link or a successful check closes the dialog.
        mIdcardAuthorDialog.setCanceledOnTouchOutside(false);
        CommonUtils.setEditTextInhibitInputSpace(nameEt);
        CommonUtils.setEditTextInhibitInputSpace(idcardEt);
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon tracks the field after each edit: deleting the last character
                // gives length 0 and hides it, and typing one character shows it.
                String beforeContent = nameEt.getText().toString();
                if (beforeContent.length() > 0) {
                    nameClearIgv.setVisibility(View.VISIBLE);
                } else {
                    nameClearIgv.setVisibility(View.INVISIBLE);
                }
            }
        });

        idcardEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String beforeContent = idcardEt.getText().toString();
                if (beforeContent.length() > 0) {
                    idcardClearIgv.setVisibility(View.VISIBLE);
                } else {
                    idcardClearIgv.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The ID field accepts only the characters in the idcard_only_can_input string resource,
        // which is read again each time the listener asks, and it reports a password input type to
        // the keyboard.
        idcardEt.setKeyListener(
                new DigitsKeyListener() {
                    @Override
                    public int getInputType() {
                        return InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    }

                    @Override
                    protected char[] getAcceptedChars() {
                        String idCardStry = context.getResources().getString(R.string.idcard_only_can_input);
                        return idCardStry.toCharArray();
                    }
                }
        );

        //名字限制长度控制
        nameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        // 18 is the most characters the field takes, and submit also requires exactly 18, so a
        // shorter ID is caught there; names are capped at 15.
        idcardEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        //清楚idcard的数字
        idcardClearIgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idcardEt.setText("");
            }
        });
        //关闭按钮
        closeIgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is always dismissed, but the caller's activity is finished only when
                // both isFramPay and isForce are set and that activity is non-null and not already
                // finishing.
                mIdcardAuthorDialog.dismiss();
                if (isFramPay && isForceVar) {
                    if (null != activity && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        });
//前往登录按钮
        goLoginTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going to login first logs out the friend module and sets the account logout
                // flag, then opens login on the showing activity. The transition override must
                // directly follow the start of that activity. The dialog is dismissed before its
                // host activity is finished.
                ApiManager.getFriendApi().friendLogout(true);
                ApiManager.getAccountApi().setLoginOutFlag(true);
                ApiManager.getAccountApi().openLoginActivity(context, true);
                context.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
                mIdcardAuthorDialog.dismiss();
                context.finish();
            }
        });

        //清楚name的数字
        nameClearIgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameEt.setText("");
            }
        });
        //确定按钮
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An already verified profile just closes the dialog with no input check and no
                // request.
                if (ProfileManager.getInstance().getUserProfile().isRealNameAuthention()) {
                    mIdcardAuthorDialog.dismiss();
                } else {
                    String nameStr = nameEt.getText().toString();
                    String idcardStr = idcardEt.getText().toString();
                    // The checks run in order, each showing its own message and stopping. For
                    // example, name "A" with a 17-character ID passes the empty check but fails
                    // the length check.
                    if ("".equals(nameStr) || "".equals(idcardStr)) {
                        tipsTv.setVisibility(View.VISIBLE);
                        tipsTv.setText(context.getString(R.string.text_input_canot_empty));
                        return;
                    }
                    if (idcardEt.getText().toString().length() != 18) {
                        tipsTv.setVisibility(View.VISIBLE);
                        tipsTv.setText(context.getString(R.string.text_idcard_number_error));
                        return;
                    }
                    // Name and ID are read from the fields again at call time. Result code 0
                    // dismisses the dialog and shows a success toast; any other code puts the
                    // server message in the tips line and leaves the dialog open.
                    ApiManager.getAccountApi().cardIDTrueName(nameEt.getText().toString(), idcardEt.getText().toString(), new AccountApi.CardIDTrueNameListener() {
                        @Override
                        public void onRealNameCompleted(int resultCode, String message, HashMap<String, Object> extraMap) {
                            if (resultCode == 0) {
                                mIdcardAuthorDialog.dismiss();
                                ToastUtils.showToast(context.getString(R.string.toast_idcard_author_success), 0);
                            } else {
                                tipsTv.setVisibility(View.VISIBLE);
                                tipsTv.setText(message);
                                return;
                            }
                        }
                    });
                }
            }
        });

        // onKey sees both key-down and key-up events, and the first back event decides the
        // outcome. Unforced, it dismisses the dialog and consumes the key. Forced, it consumes the
        // key without closing. Other keys return false and keep their default handling.
        mIdcardAuthorDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (!isForceVar && keyCode == KeyEvent.KEYCODE_BACK) {
                    mIdcardAuthorDialog.dismiss();
                    return true;
                }
                if (isForceVar && keyCode == KeyEvent.KEYCODE_BACK) {//强制实名认证
                    return true;
                }
                return false;
            }
        });

        return mIdcardAuthorDialog;
    }



}
