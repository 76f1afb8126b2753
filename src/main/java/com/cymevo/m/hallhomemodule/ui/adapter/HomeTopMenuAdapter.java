/*
 * Shows the home screen's top menu entries in one section, choosing between two row layouts by
 * each entry's topposition. setData copies the entries and rebuilds the section, and binding loads
 * each icon and wires its tap to dealItemClick. That method opens a native function or a web page
 * by businessType and logs a click event. The "Fdsdl" entry is the timed reward: its row shows the
 * reward state from TimedRewardManager, and a tap requests the reward and reports the result in
 * dialogs. mContext must be an Activity, and for the reward tap a BaseActivity.
 * setHomeFragmentPresentr must be called before a reward tap.
 */
package com.cymevo.m.hallhomemodule.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.cymevo.m.hallhomemodule.R;
import com.cymevo.m.hallhomemodule.logic.TimedRewardManager;
import com.cymevo.m.hallhomemodule.presenter.HomeFragmentPresentr;
import com.cymevo.m.hallhomemodule.request.HallModuleRequestManager;
import com.cymevo.m.widgets.recyclerview.adapter.MultiSectionAdapter;
import com.cymevo.m.widgets.recyclerview.delegate.ItemViewDelegate;
import com.cymevo.m.widgets.recyclerview.section.Section;
import com.cymevo.m.widgets.recyclerview.viewholder.BaseViewHolder;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.profile.bean.FoundModule;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.EventUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HomeTopMenuAdapter extends MultiSectionAdapter {
    /**
     * Owned by the adapter: setData copies entries in, so later changes to the caller's list do
     * not reach the adapter. getData hands out this list itself, though, and edits made through it
     * skip any notify.
     */
    private List<FoundModule> mFoundModuleList = new ArrayList<>();
    private Context mContext;
    private Section section;
    private HomeFragmentPresentr homeFragmentPresentr;

    public HomeTopMenuAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setHomeFragmentPresentr(HomeFragmentPresentr homeFragmentPresentr) {
        this.homeFragmentPresentr = homeFragmentPresentr;
    }

    /**
     * A null list throws from addAll. Each call builds a new Section and replaces the previous
     * one.
     */
    public void setData(List<FoundModule> foundModuleList) {
        this.mFoundModuleList.clear();
        this.mFoundModuleList.addAll(foundModuleList);
        initSection();
        notifyDataSetChanged();
    }

    public List<FoundModule> getData() {
        return mFoundModuleList;
    }

    private void initSection() {
        // The section wraps the adapter's own list instance, so it always sees the current
        // entries.
        section = new Section<FoundModule>(mFoundModuleList);
        section.getItemViewDelegateManager().addDelegate(new ItemViewDelegate<FoundModule>() {
            @Override
            public boolean isViewTypeMatch(FoundModule item, int position) {
                // Rows with topposition 1 use the first layout and rows with topposition 2 use the
                // second. Any other value matches neither delegate here.
                return item.topposition == 1;
            }

            @Override
            public BaseViewHolder createHolderView(ViewGroup parent) {
                return new BaseViewHolder<FoundModule>(LayoutInflater.from(mContext).inflate(R.layout.item_hall_home_top_menu_one, null)) {
                    @Override
                    public void onBindViewHolder(FoundModule item) {
                        // menuCode must be non-null. A "Fdsdl" entry in this layout binds nothing,
                        // so a recycled view keeps its previous icon and listener.
                        if (!item.menuCode.equals("Fdsdl")) {
                            final CtSimpleDraweView menuIcon = (CtSimpleDraweView) getConvertView().findViewById(R.id.igv_menu);
                            if (item.iconUrl != null && item.iconUrl.endsWith(".gif")) {
                                // A GIF is reloaded only when the view has no lastSetPicture, or
                                // when the new url does not contain it. Rebinding the same url
                                // therefore skips a second load.
                                if (menuIcon.lastSetPicture == null || !item.iconUrl.contains(menuIcon.lastSetPicture)) {
                                    HallImageLoader.getInstance().loadImage(menuIcon, Uri.parse(item.iconUrl), true, new CtControllerListenerAdapter() {
                                        @Override
                                        public void onFailure(String id, Throwable throwable) {
                                            // Clearing the marker (null, since every url
                                            // contains "") lets the next bind retry the load.
                                            menuIcon.lastSetPicture = null;
                                        }
                                    });
                                }
                            } else {
                                // Non-GIF urls, null included, go to the Fresco loader on every
                                // bind.
                                HallFrescoImageLoader.loadImage(menuIcon, item.iconUrl);
                            }
                            // The listener is reset on every bind, so a recycled view taps through
                            // to the entry bound now.
                            menuIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dealItemClick(item);
                                }
                            });
                        }
                    }
                };
            }
        });
        section.getItemViewDelegateManager().addDelegate(new ItemViewDelegate<FoundModule>() {
            @Override
            public boolean isViewTypeMatch(FoundModule item, int position) {
                return item.topposition == 2;
            }

            @Override
            public BaseViewHolder createHolderView(ViewGroup parent) {
                return new BaseViewHolder<FoundModule>(LayoutInflater.from(mContext).inflate(R.layout.item_hall_home_top_menu_two, null)) {
                    @Override
                    public void onBindViewHolder(FoundModule item) {
                        // The timed reward is handled only in this layout. initView runs on every
                        // bind of it.
                        if (item.menuCode.equals("Fdsdl")) {
                            TimedRewardManager.getInstance().initView(mContext);
                            // While no reward bean is loaded, the row is neither updated nor made
                            // clickable by this bind.
                            if (TimedRewardManager.getInstance().getTimedRewardBean() != null) {
                                dealTimedRewardClick(getConvertView());
                            }
                        } else {
                            final CtSimpleDraweView menuIcon = (CtSimpleDraweView) getConvertView().findViewById(R.id.igv_menu);
                            if (item.iconUrl != null && item.iconUrl.endsWith(".gif")) {
                                if (menuIcon.lastSetPicture == null || !item.iconUrl.contains(menuIcon.lastSetPicture)) {
                                    HallImageLoader.getInstance().loadImage(menuIcon, Uri.parse(item.iconUrl), true, new CtControllerListenerAdapter() {
                                        @Override
                                        public void onFailure(String id, Throwable throwable) {
                                            menuIcon.lastSetPicture = null;
                                        }
                                    });
                                }
                            } else {
                                HallFrescoImageLoader.loadImage(menuIcon, item.iconUrl);
                            }
                            // Both branches set visibility because a recycled row may still show
                            // the previous entry's red point.
                            if (item.showRedPoint) {
                                getConvertView().findViewById(R.id.img_red_point).setVisibility(View.VISIBLE);
                            } else {
                                getConvertView().findViewById(R.id.img_red_point).setVisibility(View.GONE);
                            }
                            menuIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dealItemClick(item);
                                }
                            });
                        }
                    }
                };
            }
        });
        getSectionManager().clearSectionList();
        getSectionManager().addSection(section);
    }

    private void dealItemClick(final FoundModule item) {
        // indexOf matches by equals. With duplicate entries it yields the first index, and for an
        // entry no longer in the list it yields -1, which then goes into the event name.
        int position = mFoundModuleList.indexOf(item);
        HashMap<String, String> map = new HashMap<>();
        int businessType = item.businessType;
        // Type 2 runs a native function by menuCode, except "Fsmrz", which opens its h5Url as an
        // event page. Type 3 opens web pages, with "Hwdlb" going to the gift page, and records the
        // url for the event. Any other type only logs the event.
        if (businessType == 2) {
            if (item.menuCode.equals("Fsmrz")) {
                ApiManager.getHallApi().showEventWebActivity(mContext, item.h5Url, item.menuName, item.menuCode);
            } else {
                ApiManager.getHallApi().dealWithFunctionCode((Activity) mContext, item.menuCode);
            }
        } else if (businessType == 3) {
            if (item.menuCode.equals("Hwdlb")) {
                ApiManager.getHallApi().showGiftWebActivity((Activity) mContext, item.h5Url, item.menuName, null);
            } else {
                ApiManager.getHallApi().showEventWebActivity(mContext, item.h5Url, item.menuName, item.menuCode);
            }
            map.put("url", item.h5Url);
        }
        // For example, position 3, code "Fsmrz" and aggregation type T give
        // "gamecollection_topmenu_position3_functionFsmrz_click_typeT".
        EventUtil.onEventCustom("gamecollection_topmenu_position" + position + "_function" + item.menuCode + "_click_type" + ApiManager.getGameAggregationApi().getAggregationType().type, map);
    }

    //添加定时领奖点击效果
    private void dealTimedRewardClick(View view) {
        // The caller has checked that the reward bean is non-null. The row looks claimable only
        // while the activity is in its period and rewards remain.
        TextView tvTimedReward = (TextView) view.findViewById(R.id.tv_timed_reward);
        TextView tvNoneTimedReward = (TextView) view.findViewById(R.id.tv_none_timed_reward);
        ImageView imgRedPoint = (ImageView) view.findViewById(R.id.img_red_point);
        if (TimedRewardManager.getInstance().getTimedRewardBean().isActivityIsInPeriod() && TimedRewardManager.getInstance().getTimedRewardBean().getRemainRewardNumber() > 0) {
            imgRedPoint.setVisibility(View.VISIBLE);
            tvTimedReward.setText("点击领奖");
            tvTimedReward.setVisibility(View.VISIBLE);
            tvNoneTimedReward.setVisibility(View.GONE);
        } else {
            imgRedPoint.setVisibility(View.GONE);
            tvNoneTimedReward.setText(TimedRewardManager.getInstance().getTimedRewardBean().getActivityForecast());
            tvNoneTimedReward.setVisibility(View.VISIBLE);
            tvTimedReward.setVisibility(View.GONE);
        }
        // The tap reads the bean again at click time, so the outcome follows the current state
        // rather than the one shown at bind time. The bean must still be non-null then.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TimedRewardManager.getInstance().getTimedRewardBean().isActivityIsInPeriod() && TimedRewardManager.getInstance().getTimedRewardBean().getRemainRewardNumber() > 0) {
                    ((BaseActivity) mContext).showProgressDialog("领奖中");
                    // A menu reload is started alongside the reward request. homeFragmentPresentr
                    // must have been set or this throws.
                    homeFragmentPresentr.getMenuData(false);
                    //发送领取定时奖励请求
                    HallModuleRequestManager.getTimedReward(new BaseListener.Listener<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject data, BaseResponse baseResponse) {
                            ((BaseActivity) mContext).dismissProgressDialog();
                            try {
                                // Code 0 shows the reward dialog with Data.ItemName. Any other
                                // code shows the server's Message.
                                if (data.getInt("Code") == 0) {
                                    String totalRewardMoney = data.getJSONObject("Data").getString("ItemName");
                                    TimedRewardManager.getInstance().showRewardDialog(totalRewardMoney);
                                } else {
                                    String title = "很抱歉发生了一些问题";
                                    TimedRewardManager.getInstance().showOtherDialog(title, data.getString("Message") + "");
                                }
                            } catch (Exception e) {
                                // Any exception here, such as a missing JSON field, ends up as
                                // this toast. The progress dialog has already been dismissed.
                                ToastUtils.showToastNoRepeat("领奖时发生网络错误\n请联系客服确认奖品是否已发放");
                            }
                        }

                        @Override
                        public void onError(int code, Exception e, BaseResponse baseResponse) {
                            ((BaseActivity) mContext).dismissProgressDialog();
                            String title = "领奖时发生网络错误";
                            // A network failure shows the error code in a dialog.
                            TimedRewardManager.getInstance().showOtherDialog(title, "错误码：" + code + "");
                        }
                    }, null);
                } else {
                    // The title tells apart rewards that have run out from a time outside the
                    // period. Either way, the next reward time is shown.
                    String title = TimedRewardManager.getInstance().getTimedRewardBean().isActivityIsInPeriod() ? "这次领奖次数已经用完啦" : "当前不是领奖时间哦";
                    String content = "下次领奖时间：" + TimedRewardManager.getInstance().getTimedRewardBean().getActivityForecast();
                    TimedRewardManager.getInstance().showOtherDialog(title, content);
                }
            }
        });
    }
}
