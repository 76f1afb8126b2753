/*
 * Runs a ten-prize wheel whose draws are unlocked by watching a rewarded ad. initTurntableData
 * fetches prize names and remaining draws and signals the home screen's entrance. initPopupWindow
 * binds an activity, and showPopupWindow inflates and opens the wheel. A start click runs
 * startLottery, which fetches a guid and shows the ad; the ad callback marks the round running
 * and, once the ad completes, requests the result and turns it into a target angle, after which
 * startTurntable plays a spin that snaps onto that angle and ends in dealPrize or dealErrorIndex.
 * The shared state is prizeTimes (-1 unknown or failed, 0 used up, above 0 available), isRunning,
 * isCompleteAd and isErrorIndex.
 */
package com.cymevo.m.hallhomemodule.logic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ct108.mobile.CtGGCallbackListener;
import com.ct108.mobile.CtGGProtocol;
import com.ct108.mobile.CtGGsdk;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.cymevo.m.hallhomemodule.R;
import com.cymevo.m.hallhomemodule.request.HallModuleRequestManager;
import com.cymevo.m.hallhomemodule.ui.GameAggregationHomeFragment.TurntableEntranceHandler;
import com.cymevo.m.hallhomemodule.ui.TurntablePopupWindow;
import com.cymevo.m.hallhomemodule.view.TurntableMainBodyView;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.basecontent.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TurntableManager implements View.OnClickListener {

    /**
     * 自转时候持续时间
     */
    private static final int circulationAnimationTime = 1000 * 8;
    /**
     * 自转圈数
     */
    private static final float circulationTotalAngle = 360 * 8;
    /**
     * 整体旋转肯定持续时间内多少个阶段
     */
    private static final int rotationStages = 100;
    /**
     * 单次旋转特定持续时间
     */
    private static final float stageTime = 80;
    /**
     * 固定奖品个数
     */
    private static final int fixedPrizeNumber = 10;
    /**
     * 旋转多少的时候停下来
     */
    private static final float finalAngle = 360 / 40;

    /**
     * Created lazily by getInstance; the popup, views and flags live on this one instance across
     * screens.
     */
    private static TurntableManager mTurntableManager;

    //接口参数
    private String guid;
    //可抽次数
    public int prizeTimes;
    //是否是异常下标
    public boolean isErrorIndex;
    //是否完成广告
    private boolean isCompleteAd;
    //开始动画
    private boolean isRunning;
    //奖品名字List
    private List<String> mItemNameList;
    //奖品下标
    private int prizeIndex;
    //奖品角度
    private float prizeIndexAngle;
    //动画
    private ObjectAnimator objectAnimator;

    //activity
    private BaseActivity mBaseActivity;
    private TurntablePopupWindow mTurntablePopupWindow;

    //popupWindow父布局
    private View popupWindowParentView;
    //popupWindowRootView
    private View popupWindowRootView;
    //规则窗口
    private View regulationWindow;
    //奖品窗口
    private View prizeWindow;
    //报错窗口
    private View errorWindow;

    private TextView tvRegulationWindowContent;
    //奖品图
    private ImageView iconPrizeView;
    //奖品
    private TextView tvPrizeNameAndCelebration;
    private TextView tvErrorWindowContent;

    //剩余次数
    private TextView tvTurntableStartTimes;
    //主体
    private TurntableMainBodyView mainBodyView;

    public static TurntableManager getInstance() {
        if (mTurntableManager == null) {
            mTurntableManager = new TurntableManager();
        }
        return mTurntableManager;
    }

    /**
     * 初始化数据
     */
    public void init() {
        // -1 marks the draw count as unknown, so showPopupWindow refetches instead of opening
        // until initTurntableData's response sets it.
        prizeTimes = -1;
        isErrorIndex = false;
        isRunning = false;
        initTurntableData(false);
    }

    /**
     * Resets per-round state before each draw: an angle of 0 keeps the spin from snapping, and an
     * index of -1 makes a round that never gets a result end as an error.
     */
    private void initLocalData() {
        prizeIndexAngle = 0;
        prizeIndex = -1;
        isCompleteAd = false;
    }

    private CtGGCallbackListener mCtGGCallbackListener = new CtGGCallbackListener() {
        @Override
        protected void onAdCallBack(int action, String info) {
            // Action 7, which the inline comment ties to a finished ad, is the only path that sets
            // isCompleteAd; 3 or 6 mark the round as running, and 2 clears it with a toast.
            switch (action) {
                case 7:
                    //看完广告后请求抽奖结果
                    if (mTurntablePopupWindow.isShowing()) {
                        isCompleteAd = true;
                        // Sends the guid stored from startLottery's pre-lottery response, tying
                        // this result to the round that showed the ad.
                        HallModuleRequestManager.getTurntableLottery(new BaseListener.Listener<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject response, BaseResponse rawResponse) {
                                try {
                                    if (response.getInt("Code") == 0) {
                                        int data = response.getInt("Data");
                                        // Data is one-based, so Data 3 gives prizeIndex 2 and an
                                        // angle of 2880 + (10 - 2) * 360 / 10 = 3168 degrees; any
                                        // value outside 1..10 becomes an error.
                                        prizeIndex = data - 1;
                                        if (prizeIndex < 0 || prizeIndex >= fixedPrizeNumber) {
                                            dealErrorIndex("");
                                        } else {
                                            prizeIndexAngle = circulationTotalAngle + (fixedPrizeNumber - prizeIndex) * 360 / fixedPrizeNumber;
                                        }
                                    } else {
                                        dealErrorIndex(response.getString("Message"));
                                    }
                                } catch (Exception e) {
                                    dealErrorIndex("");
                                }
                            }

                            @Override
                            public void onError(int code, Exception error, BaseResponse response) {
                                dealErrorIndex("");
                            }
                        }, guid, null);
                    }
                    break;
                case 2:
                    ToastUtils.showToastNoRepeat("视频广告无法播放，请稍后再试");
                    isRunning = false;
                    break;
                case 3:
                case 6:
                    isRunning = true;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * @param isForError 是否是异常后重新拉取，为true时不更新奖品名字
     */
    private void initTurntableData(final boolean isForError) {
        HallModuleRequestManager.getTurntableBaseInfo(new BaseListener.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, BaseResponse rawResponse) {
                try {
                    JSONObject data = response.optJSONObject("Data");
                    JSONArray nameListStrings = data.optJSONObject("ActivityInfo").optJSONArray("PrizeNameList");
                    // On a retry after an error the old names are kept, so mItemNameList must
                    // already hold a list from an earlier successful call.
                    if (!isForError) {
                        mItemNameList = new ArrayList<>();
                        for (int i = 0; i < nameListStrings.length(); i++) {
                            mItemNameList.add(nameListStrings.getString(i));
                        }
                    }
                    // Set before the size check, so a response with the wrong number of names
                    // still updates the draw count.
                    prizeTimes = data.getJSONObject("UserActivityInfo").getInt("RemainViews");

                    // The wheel is offered only with exactly ten names and at least one draw left;
                    // otherwise the entrance is closed. A parse exception or a request error is
                    // swallowed and sends no signal.
                    if (mItemNameList.size() == fixedPrizeNumber && prizeTimes > 0) {
                        TurntableEntranceHandler.send(TurntableEntranceHandler.SIGNAL_FOR_INIT_POPUP_WINDOW, 0);
                        TurntableEntranceHandler.send(TurntableEntranceHandler.SIGNAL_FOR_SPLASH_TIMES, 0);
                        TurntableEntranceHandler.send(TurntableEntranceHandler.SIGNAL_FOR_HIDE_ENTRANCE, 0);
                        TurntableEntranceHandler.send(TurntableEntranceHandler.SIGNAL_FOR_SPLASH_ENTRANCE, 1000);
                    } else {
                        TurntableEntranceHandler.send(TurntableEntranceHandler.SIGNAL_FOR_CLOSE_ENTRANCE, 0);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(int code, Exception error, BaseResponse response) {

            }
        }, null);
    }

    /**
     * 用于自转后开始指定角度的旋转
     */
    public void startTurntable() {
        // Needs the popup showing and isRunning set by ad action 3 or 6. Without isCompleteAd from
        // action 7 the round is abandoned with a toast instead of spinning.
        if (mTurntablePopupWindow != null && mTurntablePopupWindow.isShowing() && isRunning) {
            if (isCompleteAd) {
                startAnim();
            } else {
                isRunning = false;
                ToastUtils.showToastNoRepeat("只有看完才能抽奖哦！");
            }
        }
    }

    /**
     * 初始化PopupWindow
     */
    public void initPopupWindow(Context context, View parentView) {
        if (mTurntablePopupWindow == null || mBaseActivity != context) {
            // The context must be a BaseActivity. The first call and a call from another activity
            // set the activity and parent view, and the wheel's views are inflated again for it.
            mBaseActivity = (BaseActivity) context;
            popupWindowParentView = parentView;
            mTurntablePopupWindow = new TurntablePopupWindow(mBaseActivity);
            // Clearing the root view makes the next initView inflate the layout again with the new
            // activity.
            popupWindowRootView = null;
        }
    }

    private void initView() {
        // Inflates again after an error so the error panel and wheel start from a fresh layout;
        // otherwise the views are reused and only the count text is refreshed.
        if (popupWindowRootView == null || isErrorIndex) {
            popupWindowRootView = LayoutInflater.from(mBaseActivity).inflate(R.layout.popupwindow_turntable, null, false);
            //规则界面
            regulationWindow = popupWindowRootView.findViewById(R.id.rl_turntable_regulation_window);
            regulationWindow.setClickable(true);
            tvRegulationWindowContent = (TextView) popupWindowRootView.findViewById(R.id.tc_regulation_window_content);
            popupWindowRootView.findViewById(R.id.turntable_regulation).setOnClickListener(this);
            popupWindowRootView.findViewById(R.id.regulation_close_button).setOnClickListener(this);
            //奖品界面
            prizeWindow = popupWindowRootView.findViewById(R.id.rl_turntable_prize_window);
            prizeWindow.setClickable(true);
            iconPrizeView = (ImageView) popupWindowRootView.findViewById(R.id.ic_prize);
            tvPrizeNameAndCelebration = (TextView) popupWindowRootView.findViewById(R.id.prize_name_and_celebration);
            popupWindowRootView.findViewById(R.id.prize_sure_button).setOnClickListener(this);
            popupWindowRootView.findViewById(R.id.prize_close_button).setOnClickListener(this);
            //异常界面
            errorWindow = popupWindowRootView.findViewById(R.id.rl_turntable_error_window);
            errorWindow.setClickable(true);
            tvErrorWindowContent = (TextView) popupWindowRootView.findViewById(R.id.tv_error_content);
            popupWindowRootView.findViewById(R.id.iv_error_sure_button).setOnClickListener(this);
            popupWindowRootView.findViewById(R.id.iv_error_window_close_button).setOnClickListener(this);
            //底盘和可抽次数
            tvTurntableStartTimes = (TextView) popupWindowRootView.findViewById(R.id.turntable_start_times);
            popupWindowRootView.findViewById(R.id.turntable_close).setOnClickListener(this);
            popupWindowRootView.findViewById(R.id.turntable_start).setOnClickListener(this);
            mainBodyView = (TurntableMainBodyView) popupWindowRootView.findViewById(R.id.turntable_main_body);
            //设置奖品名字
            mainBodyView.setItems(mItemNameList);
            mainBodyView.setVisibility(View.VISIBLE);
        }
        tvTurntableStartTimes.setText("剩余" + prizeTimes + "次");
    }

    /**
     * 展示mTurntablePopupWindow
     */
    public void showPopupWindow() {
        // prizeTimes picks the case: above 0 opens the wheel and 0 only shows a toast. A count of
        // -1 (before data or after an error), or a missing popup, triggers a refetch that keeps
        // the existing names when the last round failed.
        if (mTurntablePopupWindow != null && prizeTimes>0) {
            initView();
            mTurntablePopupWindow.initView(popupWindowRootView);
            mTurntablePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mTurntablePopupWindow.getBackground().setAlpha(0);
            // Cleared only after initView has read it to decide whether to inflate again.
            isErrorIndex = false;
            isRunning = false;
            mTurntablePopupWindow.showAtLocation(popupWindowParentView, Gravity.CENTER, 0, 0);
        }else if(prizeTimes == 0){
            ToastUtils.showToastNoRepeat("今日抽奖次数已用完");
        }else {
            ToastUtils.showToastNoRepeat("转盘初始化失败，正在尝试重新加载");
            mTurntableManager.initTurntableData(isErrorIndex);
        }
    }

    @Override
    public void onClick(View v) {
        // The two error-panel buttons close the whole wheel rather than just the panel, so
        // dismiss's error path refetches the data.
        int id = v.getId();
        if (id == R.id.turntable_start) {
            //开始抽奖
            startLottery();
        } else if (id == R.id.turntable_close || id == R.id.iv_error_sure_button
                || id == R.id.iv_error_window_close_button) {
            //关闭转盘
            dismiss();
        } else if (id == R.id.turntable_regulation) {
            //规则板块
            showRegulationWindow();
        } else if (id == R.id.regulation_close_button) {
            regulationWindow.setVisibility(View.GONE);
        } else if (id == R.id.prize_sure_button || id == R.id.prize_close_button) {
            //奖品板块
            prizeWindow.setVisibility(View.GONE);
        }
    }

    /**
     * 开始抽奖
     */
    private void startLottery() {
        // A new round needs no round in progress and at least one draw left; isRunning itself is
        // set later by the ad callbacks, not here.
        if (!isRunning) {
            if (prizeTimes > 0) {
                initLocalData();
                mBaseActivity.showProgressDialog("载入中");
                HallModuleRequestManager.getTurntablePreLottery(new BaseListener.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response, BaseResponse rawResponse) {
                        mBaseActivity.dismissProgressDialog();
                        try {
                            // The guid is kept for the lottery request made on action 7. The SDK
                            // is bound to the current activity with the shared listener before the
                            // reward ad is loaded and shown.
                            guid = response.getString("Data");
                            CtGGsdk.initWithCallback(mBaseActivity, mCtGGCallbackListener);
                            CtGGsdk.loadCtGG(CtGGProtocol.TYPE_RWD, null);
                            CtGGsdk.showCtGG(CtGGProtocol.TYPE_RWD, null);
                        } catch (Exception e) {
                            ToastUtils.showToastNoRepeat("网络异常，请重试");
                        }
                    }

                    @Override
                    public void onError(int code, Exception error, BaseResponse response) {
                        mBaseActivity.dismissProgressDialog();
                        ToastUtils.showToastNoRepeat("网络异常，请重试");
                    }
                }, null);
            } else {
                ToastUtils.showToastNoRepeat("今天的抽奖次数已经用完了");
            }
        } else {
            ToastUtils.showToastNoRepeat("已经在抽奖了");
        }
    }

    /**
     * 开始抽奖动画
     */
    private void startAnim() {
        // finalAngle is 9, so finalStages is 40 and the tail lasts 40 * 80 = 3200 ms. With 141
        // keyframes spread over 8000 + 3200 = 11200 ms, each keyframe sits 80 ms after the
        // previous one.
        int finalStages = (int) (360 / finalAngle);
        long time = (long) (finalStages * stageTime);
        float angles[] = new float[finalStages + rotationStages + 1];
        for (int i = 0; i < angles.length; i++) {
            if (i < rotationStages) {
                //匀减速自转，到circulationAnimationTime时正好转完circulationTotalAngle
                float t = i * stageTime;
                // Keyframe i lands at t = i * 80 ms, so 48.6 * i equals 0.6075 * t. At t = 8000
                // the formula gives 4860 - 1980 = 2880, which matches circulationTotalAngle at
                // index 100.
                angles[i] = 48.600002F * i + -6.1875e-05F * t * t / 2.0F;
            } else if (i == rotationStages) {
                angles[i] = circulationTotalAngle;
            } else {
                // After the slowdown the wheel advances 9 degrees every 80 ms and ends at 2880 +
                // 40 * 9 = 3240.
                angles[i] = angles[i - 1] + finalAngle;
            }
        }
        objectAnimator = ObjectAnimator.ofFloat(mainBodyView, "rotation", angles);
        objectAnimator.setDuration(time + circulationAnimationTime);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // If an error arrived before the delayed start, the spin is cancelled at once; the
                // end callback then skips dealErrorIndex because isErrorIndex is already set.
                if (!isErrorIndex) {
                    ToastUtils.showToastNoRepeat("开始抽奖");
                } else {
                    objectAnimator.cancel();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Also runs after a cancel, since an animator's cancel is followed by its end
                // callback; a snap-cancel with a valid index therefore lands here and awards the
                // prize.
                if (prizeIndex >= 0 && prizeIndex < fixedPrizeNumber) {
                    dealPrize();
                } else {
                    if (!isErrorIndex) {
                        dealErrorIndex("");
                    }
                }
            }
        });
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentAngle = (float) animation.getAnimatedValue();
                // Snapping is possible only once prizeIndexAngle exceeds 2880, which a valid
                // result always gives. For example, a target of 3168 is caught anywhere between
                // 3166 and 3186 and finished by a short separate animation onto the exact angle.
                // Without a result the spin runs to 3240 and the end callback reports an error.
                if (prizeIndexAngle > circulationTotalAngle && currentAngle > prizeIndexAngle - 2 && currentAngle < prizeIndexAngle + 18) {
                    objectAnimator.cancel();
                    ObjectAnimator.ofFloat(mainBodyView, "rotation", currentAngle, prizeIndexAngle).start();
                }
            }
        });
        // The spin starts 400 ms later, posted to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                objectAnimator.start();
            }
        }, 400);
    }

    //用于非得到奖品隐藏
    public void dismiss() {
        // Closing is refused while a round runs, including the 600 ms before dealPrize clears
        // isRunning.
        if (isRunning) {
            ToastUtils.showToastNoRepeat("本次抽奖结束才可以退出哦");
        } else {
            // After an error the entrance is hidden and the data refetched with the old names
            // kept; the entrance returns only if the refetch passes its checks.
            if (isErrorIndex) {
                TurntableEntranceHandler.send(TurntableEntranceHandler.SIGNAL_FOR_HIDE_ENTRANCE, 0);
                initTurntableData(true);
            } else {
                if (prizeTimes < 1) {
                    TurntableEntranceHandler.send(TurntableEntranceHandler.SIGNAL_FOR_CLOSE_ENTRANCE, 0);
                } else {
                    TurntableEntranceHandler.send(TurntableEntranceHandler.SIGNAL_FOR_SPLASH_TIMES, 0);
                }
            }
            mTurntablePopupWindow.dismiss();
        }
    }

    private void dealPrize() {
        // The count is lowered only locally, e.g. 3 becomes 2; initTurntableData is what reads it
        // from a response again.
        prizeTimes--;
        tvTurntableStartTimes.setText("剩余" + prizeTimes + "次");
        TurntableEntranceHandler.send(TurntableEntranceHandler.SIGNAL_FOR_SPLASH_TIMES, 0);
        // Image levels run 1..10 to match the zero-based indices 0..9.
        iconPrizeView.setImageLevel(prizeIndex + 1);
        tvPrizeNameAndCelebration.setText("恭喜获得 " + mItemNameList.get(prizeIndex));
        // isRunning stays set for 600 ms, until the prize panel appears, so start and close clicks
        // are refused until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                prizeWindow.setVisibility(View.VISIBLE);
                isRunning = false;
            }
        }, 600);
    }

    private void showRegulationWindow() {
        tvRegulationWindowContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        regulationWindow.setVisibility(View.VISIBLE);
    }

    private void dealErrorIndex(String toastText) {
        isErrorIndex = true;
        // -1 makes showPopupWindow refetch, and isErrorIndex makes the next initView inflate a
        // fresh layout.
        prizeTimes = -1;
        isRunning = false;
        // Checked because an error can come from the lottery request before any animator exists.
        if (objectAnimator != null && objectAnimator.isRunning()) {
            objectAnimator.cancel();
        }
        // An empty message, from a parse failure, a bad index or a request error, gets the default
        // text.
        if (TextUtils.isEmpty(toastText)) {
            toastText = "很抱歉出了些问题\n请重新打开转盘或者联系客服";
        }
        tvErrorWindowContent.setText(toastText);
        errorWindow.setVisibility(View.VISIBLE);
    }

    public int getPrizeTimes(){
        return prizeTimes;
    }
}
