/*
 * Shows the timed login reward popups from one shared dialog that can't be cancelled by the user.
 * initBean parses a JSON payload into a TimedRewardBean. initView does nothing until a bean
 * exists, then inflates a reward layout and a no-reward layout for the calling screen.
 * showRewardDialog or showOtherDialog fills one layout, makes it the dialog's content and shows
 * it. Every button on both layouts dismisses whichever dialog the field holds when clicked.
 */
package com.cymevo.m.hallhomemodule.logic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cymevo.m.hallhomemodule.R;
import com.cymevo.m.hallhomemodule.bean.TimedRewardBean;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;

import org.json.JSONObject;

public class TimedRewardManager {

    private View dialogViewForReward;
    private View dialogViewForOther;
    private HallAlertDialog dialog;

    private TimedRewardBean mTimedRewardBean;
    /**
     * Created lazily by getInstance, so every caller works on the same bean, views and dialog.
     */
    private static TimedRewardManager mTimedRewardManager;

    public static TimedRewardManager getInstance() {
        if (mTimedRewardManager == null) {
            mTimedRewardManager = new TimedRewardManager();
        }

        return mTimedRewardManager;
    }

    /**
     * Each key is read with a required getter, so a missing or mistyped key throws before the bean
     * is stored, and any earlier bean stays in place.
     */
    public void initBean(String jsonString) throws Exception {
        JSONObject jsonObject = new JSONObject(jsonString);
        TimedRewardBean data = new TimedRewardBean();
        data.setActivityIsShow(jsonObject.getBoolean("ActivityIsShow"));
        data.setActivityIsInPeriod(jsonObject.getBoolean("ActivityIsInPeriod"));
        data.setUserId(jsonObject.getInt("UserId"));
        data.setRemainRewardNumber(jsonObject.getInt("RemainRewardNumber"));
        data.setActivityForecast(jsonObject.getString("ActivityForecast"));
        mTimedRewardBean = data;
    }

    public void initView(Context context) {
        if (mTimedRewardBean == null) {
            return;
        }
        // The dialog and both views are built once per screen. A call from another screen builds
        // them again for that screen.
        if (dialog != null && dialog.getOwnerActivity() == context) {
            return;
        }

        // Inflated with no parent, so the layout is attached only when setContentView hands it to
        // the dialog.
        dialogViewForReward = LayoutInflater.from(context).inflate(R.layout.dialog_timed_login_reward, null);
        dialogViewForReward.findViewById(R.id.iv_timed_reward_sure_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogViewForReward.findViewById(R.id.iv_timed_reward_window_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogViewForOther = LayoutInflater.from(context).inflate(R.layout.dialog_none_timed_login_reward, null);
        dialogViewForOther.findViewById(R.id.iv_none_timed_reward_sure_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogViewForOther.findViewById(R.id.iv_timed_reward_window_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Non-cancelable, so the dialog closes only through the buttons wired above.
        dialog = new HallAlertDialog.Builder(context).isNoPadding(true).setCancelable(false).create();
    }

    public TimedRewardBean getTimedRewardBean() {
        return mTimedRewardBean;
    }

    /**
     * Requires initView to have run, since the views and dialog are null before it. Each call also
     * lowers the bean's remaining count by one locally, e.g. 3 becomes 2, without parsing new
     * data.
     */
    public void showRewardDialog(String rewardValue) {
        TextView rewardNumber = (TextView) dialogViewForReward.findViewById(R.id.tv_timed_reward_number);
        rewardNumber.setText("恭喜获得 " + rewardValue);
        mTimedRewardBean.setRemainRewardNumber(mTimedRewardBean.getRemainRewardNumber() - 1);
        dialog.setContentView(dialogViewForReward);
        dialog.show();
    }

    /**
     * Uses the same dialog as the reward popup, so only one of the two layouts is its content at a
     * time.
     */
    public void showOtherDialog(String solidTips, String nextTimeTips) {
        TextView tvSolidTips = (TextView) dialogViewForOther.findViewById(R.id.tv_none_timed_reward_solid_tips);
        tvSolidTips.setText(solidTips);
        TextView tvNextTimeTips = (TextView) dialogViewForOther.findViewById(R.id.tv_none_timed_reward_next_time_tips);
        tvNextTimeTips.setText(nextTimeTips);
        dialog.setContentView(dialogViewForOther);
        dialog.show();
    }
}
