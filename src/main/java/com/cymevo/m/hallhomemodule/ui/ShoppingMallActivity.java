/*
 * Shows a two-column grid of silver packages for sale and the user's silver balance. On creation
 * it shows a loading dialog and sends two requests, one for the commodity list and one for the
 * user's safe-box silver. Their listeners store results in fields and pass a type code to
 * updateUI, which applies the matching change on the UI thread. Tapping a package builds a payment
 * map and calls startPay. The plugin callback registered in onCreate then clears isPaying and, on
 * code 8, adds the pending silver count to the shown balance, so isPaying and
 * mSelectShopSliverCount carry state from the tap to that callback.
 */
package com.cymevo.m.hallhomemodule.ui;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.plugin.AppProtocol;
import com.ct108.plugin.TcyPluginWrapper;
import com.ct108.plugin.callback.TcySDKListener;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.cymevo.m.hallhomemodule.R;
import com.cymevo.m.hallhomemodule.bean.CommodityBean;
import com.cymevo.m.hallhomemodule.request.HallModuleRequestManager;
import com.cymevo.m.hallhomemodule.ui.adapter.CommodityItemDecoration;
import com.cymevo.m.hallhomemodule.ui.adapter.ShoppingMallAdapter;
import com.uc108.gamecenter.commonutils.utils.CommonUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShoppingMallActivity extends BaseActivity {
    private static final String TAG = "ShoppingMall";

    private List<CommodityBean> mCommodityList;

    private RecyclerView mRecyclerView;

    private ShoppingMallAdapter mAdapter;

    /**
     * Balance shown in the header; set from the server's SilverNumberInSafeBox and raised locally
     * when a payment callback reports code 8.
     */
    private long mWalletNumber;

    /**
     * Type codes passed to updateUI to choose which UI change runs; the four values must stay
     * distinct.
     */
    private int UPDATE_SHOP_ITEM = 1;

    private int UPDATE_SLIVER = 2;

    private int UPDATE_DISMISS_LOADING_DIALOG = 3;

    private int UPDATE_TIPS = 4;

    private TextView tvWalletNumber;

    private TextView tvNoneCommodityTips;

    private ImageView tipsImage;

    /**
     * Message text set by the commodity listener just before it calls updateUI(UPDATE_TIPS).
     */
    private String tips;

    /**
     * Silver amount of the package being paid for; stored at tap time, added to mWalletNumber on a
     * code 8 callback, then reset to 0.
     */
    private long mSelectShopSliverCount = 0;

    /**
     * Set when a payment starts and cleared by the plugin callback or by a startPay exception;
     * while true, item taps are ignored, so only one payment runs at a time.
     */
    private boolean isPaying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsTint(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_mall);

        // Shows the loading dialog and starts both requests; results come back through
        // commodityListListener and userSilverListener.
        initData();
        mRecyclerView = (RecyclerView)findViewById(R.id.rv_commodity_list);
        tvWalletNumber = (TextView)findViewById(R.id.tv_wallet_silver_number);
        tvNoneCommodityTips = (TextView) findViewById(R.id.tv_none_commodity_tips);
        tipsImage = (ImageView) findViewById(R.id.img_tips);

        findViewById(R.id.iv_shopping_mall_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingMallActivity.this.finish();
            }
        });

        final View rl_status = findViewById(R.id.view_status_bar);
        final int statusHeight = Utils.getStatusBarHeight();
        // From KitKat on, the placeholder view is resized to the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            rl_status.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusHeight));
        }

        // Every payment result, success or not, clears isPaying so the user can buy again.
        TcyPluginWrapper.init(this, new TcySDKListener() {
            @Override
            public void onCallback(int i, String s, Hashtable<String, String> hashtable) {
                isPaying = false;
                // Only code 8 credits the pending silver locally: a balance of 1000 and a 500
                // package gives 1500. The pending count is zeroed afterwards, so a later callback
                // cannot add it twice.
                if (i == 8) {
                    mWalletNumber = mWalletNumber + mSelectShopSliverCount;
                    updateUI(UPDATE_SLIVER);
                    mSelectShopSliverCount = 0;
                }
                Log.i("startPay", "code:" + i + " message:" + s);
            }
        });

        // The tips icon opens a cancelable dialog whose two buttons both just dismiss it.
        tipsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View dialogView = LayoutInflater.from(ShoppingMallActivity.this).inflate(R.layout.dialog_tips, null);
                final Dialog dialog = new HallAlertDialog.Builder(ShoppingMallActivity.this)
                        .isNoPadding(true)
                        .setContentView(dialogView)
                        .setCancelable(true)
                        .create();
                dialogView.findViewById(R.id.iv_none_timed_reward_sure_button).setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.iv_timed_reward_window_close_button).setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

    }

    private void initData() {
        showProgressDialog("商品加载中");
        HallModuleRequestManager.getShoppingMallCommodityList(commodityListListener, TAG);
        HallModuleRequestManager.getShoppingMallUserSilver(userSilverListener, AppProtocol.getInstance().getUserId(), TAG);
    }

    /**
     * Runs once the commodity list is non-empty. It hides the empty-list message, lays items out
     * in two columns with a shelf image decoration, and wires item taps to payment.
     */
    private void initRecyclerView() {
        tvNoneCommodityTips.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        CommodityItemDecoration decoration = new CommodityItemDecoration(getResources().getDrawable(R.drawable.img_shopping_mall_goods_shelf));
        mRecyclerView.addItemDecoration(decoration);

        mAdapter = new ShoppingMallAdapter(this, mCommodityList);

        mAdapter.setOnItemClick(new ShoppingMallAdapter.ShopItemClick() {
            @Override
            public void onClick(CommodityBean commodityBean) {
                try {
                    // Guards run in order: taps within 1000 ms of the previous one are dropped,
                    // then null items, then taps while a payment is pending.
                    if (CommonUtils.isFastDouleClick(1000)) {
                        return;
                    }
                    if (commodityBean == null) {
                        return;
                    }
                    if (isPaying) {
                        return;
                    }
                    isPaying = true;
                    // The payment type, both product ids and the price go to startPay. The product
                    // name is the silver count followed by a fixed unit suffix, so 500 gives
                    // "500两银子".
                    Map<String, Object> bundle = new HashMap<>();
                    bundle.put("payType", 2);
                    bundle.put("ChannelShopProductId", commodityBean.getChannelShopProductId());
                    bundle.put("GameShopProductId", commodityBean.getGameShopProductId());
                    bundle.put("Price", commodityBean.getPrice());
                    bundle.put("ProductName", commodityBean.getTotalNumber()+"两银子");
                    mSelectShopSliverCount = commodityBean.getTotalNumber();
                    AppProtocol.getInstance().startPay(bundle);
                }catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLongToastNoRepeat("当前支付方式不支持");
                    isPaying = false;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The loading dialog is dismissed first on every path. Code 0 with a non-empty Data array
     * builds the grid, while an empty list, a non-zero Code, a parse exception or a network error
     * each show a tip message instead.
     */
    BaseListener.Listener<JSONObject> commodityListListener = new BaseListener.Listener<JSONObject>() {
        @Override
        public void onSuccess(JSONObject result, BaseResponse response) {
            updateUI(UPDATE_DISMISS_LOADING_DIALOG);
            try {
                if (result.getInt("Code") == 0) {
                    mCommodityList = CommodityBean.toBeanList(result.getJSONArray("Data"));
                    if (mCommodityList.size() > 0) {
                        updateUI(UPDATE_SHOP_ITEM);
                    }else {
                        tips = "居然没有任何商品";
                        updateUI(UPDATE_TIPS);
                    }
                } else {
                    tips = "商品加载失败了，请重新打开商城吧";
                    updateUI(UPDATE_TIPS);
                }
            } catch (Exception ex) {
                tips = "商品加载失败了，请重新打开商城吧";
                updateUI(UPDATE_TIPS);
            }
        }

        @Override
        public void onError(int networkResponseState, Exception exception, BaseResponse errorResponse) {
            updateUI(UPDATE_DISMISS_LOADING_DIALOG);
            tips = "商品加载失败了，请重新打开商城吧";
            updateUI(UPDATE_TIPS);
        }
    };

    /**
     * Reads the safe-box silver only when Code is 0 and shows it; other codes, exceptions and
     * network errors leave the balance unchanged.
     */
    BaseListener.Listener<JSONObject> userSilverListener = new BaseListener.Listener<JSONObject>() {
        @Override
        public void onSuccess(JSONObject result, BaseResponse response) {
            try {
                if (result.getInt("Code") == 0) {
                    mWalletNumber = result.getJSONObject("Data").getLong("SilverNumberInSafeBox");
                    updateUI(UPDATE_SLIVER);
                }

            } catch (Exception e) {
            }
        }

        @Override
        public void onError(int networkResponseState, Exception exception, BaseResponse errorResponse) {
        }
    };

    /**
     * Wraps each change in runOnUiThread so listener and plugin callbacks can call it from any
     * thread. tips and mWalletNumber are read when the runnable runs, not when updateUI is called.
     */
    private void updateUI(final int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == UPDATE_SHOP_ITEM) {
                    initRecyclerView();
                }else if (type == UPDATE_SLIVER){
                    // Formats the balance with the module's own util.CommonUtils, not the imported
                    // CommonUtils of the same name.
                    tvWalletNumber.setText(com.cymevo.m.hallhomemodule.util.CommonUtils.getShowSliverNum(mWalletNumber));
                }else if (type == UPDATE_DISMISS_LOADING_DIALOG){
                    dismissProgressDialog();
                }else if (type == UPDATE_TIPS){
                    tvNoneCommodityTips.setText(tips);
                }
            }
        });
    }
}
