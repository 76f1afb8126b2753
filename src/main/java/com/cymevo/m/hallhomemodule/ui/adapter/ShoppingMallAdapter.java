/*
 * Shows a list of commodities as cards with price, quantity and picture, and passes each tap to an
 * optional ShopItemClick. The list is the one given to the constructor, held by reference, so the
 * caller must notify the adapter after changing it.
 */
package com.cymevo.m.hallhomemodule.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevo.m.hallhomemodule.R;
import com.cymevo.m.hallhomemodule.bean.CommodityBean;
import com.cymevo.m.hallhomemodule.util.CommonUtils;
import com.cymevo.m.hallhomemodule.view.TextOutlineView;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;

import java.util.List;

public class ShoppingMallAdapter  extends RecyclerView.Adapter<ShoppingMallAdapter.RecycleAdapterHolder>{
    private Context mContext;
    /**
     * Overwritten on every onCreateViewHolder, so it only ever refers to the latest inflated card.
     * Each holder keeps its own view.
     */
    private View  itemView;
    private ShopItemClick mShopItemClickListener;
    private List<CommodityBean> mCommodityList;
    public ShoppingMallAdapter(Context context,List<CommodityBean> list) {
        mContext=context;
        mCommodityList=list;
    }
    public void setOnItemClick(ShopItemClick shopItemClickListener){
        mShopItemClickListener=shopItemClickListener;
    }
    /**
     * Receives the commodity bound to the tapped card.
     */
    public interface ShopItemClick{
        void onClick(CommodityBean commodityBean);
    }

    @Override
    public RecycleAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView= LayoutInflater.from(mContext).inflate(R.layout.item_commodity,parent,false);
        return new RecycleAdapterHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecycleAdapterHolder holder, int position) {
        //添加数据,position
        if (mCommodityList==null){
            // A null list binds nothing, and getItemCount reports zero in that case.
            return;
        }
        // A stale position past the end returns early, leaving the holder showing whatever it
        // showed before.
        if(mCommodityList.size()<=position){
            return;
        }
        final CommodityBean commodity=mCommodityList.get(position);
        // The price is shown followed by the yuan sign.
        holder.tvPriceCard.setText(commodity.getPrice()+"元");
        // The raw quantity is shown formatted by CommonUtils.getShowSliverNum, after an "x"
        // prefix.
        holder.tvSilverNumber.setText("x"+ CommonUtils.getShowSliverNum(commodity.getNumber()));
        HallFrescoImageLoader.loadImage(true,holder.ctSimpleDraweView,commodity.getPictureUrl());
        holder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set after binding. While it is
                // unset, taps are ignored.
                if (null!=mShopItemClickListener){
                    mShopItemClickListener.onClick(commodity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCommodityList==null?0:mCommodityList.size();
    }


    /**
     * Caches the card's views once per holder so binding needs no lookups.
     */
    static class RecycleAdapterHolder extends RecyclerView.ViewHolder {
        TextView tvSilverNumber;
        TextOutlineView tvPriceCard;
        View parentView;
        CtSimpleDraweView ctSimpleDraweView;
        public RecycleAdapterHolder(View itemView) {
            super(itemView);
            parentView=itemView;
            tvSilverNumber=(TextView) itemView.findViewById(R.id.tv_silver_number);
            tvPriceCard=(TextOutlineView) itemView.findViewById(R.id.tv_shopping_mall_price_card);
            ctSimpleDraweView=(CtSimpleDraweView) itemView.findViewById(R.id.image_commodity);
        }
    }
}
