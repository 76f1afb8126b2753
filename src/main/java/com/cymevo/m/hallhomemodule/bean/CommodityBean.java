/*
 * Turns a JSON array of shop items into a list of read-only item records, one per array element.
 * toBeanList fills the fields directly from named keys, and only the gift and total counts can be
 * changed afterwards through setters. Missing keys fall back to the org.json defaults rather than
 * failing.
 */
package com.cymevo.m.hallhomemodule.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommodityBean {
    private int     id;
    private String  name;
    private int     type;
    private long    number;
    private long    giftNumber;
    private long    totalNumber;
    private String  title;
    private String  description;
    private double  price;
    private int     gameShopProductId;
    private String  channelShopProductId;
    private String  pictureUrl;

    /**
     * Reads each element in array order, so the list keeps the server's order. If any element is
     * not a JSON object, getJSONObject throws and no partial list is returned.
     */
    public static List<CommodityBean> toBeanList(JSONArray jsonArr) throws Exception {
        List<CommodityBean> beanList = new ArrayList<>();
        for (int i = 0; i < jsonArr.length(); i++) {
            JSONObject jsonObj = jsonArr.getJSONObject(i);
            CommodityBean bean = new CommodityBean();
            // Absent or unconvertible keys give 0 for the int and long fields and an empty string
            // for the string fields.
            bean.id         =    jsonObj.optInt("Id");
            bean.name       =    jsonObj.optString("Name");
            bean.type       =    jsonObj.optInt("Type");
            bean.number     =    jsonObj.optLong("Number");
            bean.giftNumber     =    jsonObj.optLong("GiftNumber");
            bean.totalNumber     =    jsonObj.optLong("TotalNumber");
            bean.title      =    jsonObj.optString("Title");
            bean.description=    jsonObj.optString("Description");
            // A missing Price yields NaN here, not 0.
            bean.price      =    jsonObj.optDouble("Price");
            bean.gameShopProductId = jsonObj.optInt("GameShopProductId");
            // The fallback appends the double as Java prints it, so a Price of 6 gives a suffix of
            // "6.0", and a missing Price gives "NaN".
            bean.channelShopProductId = jsonObj.optString("ChannelShopProductId");
            // no channel product id given: build one from the price
            if (TextUtils.isEmpty(bean.channelShopProductId))
                bean.channelShopProductId = "com.uc108.gamecenter.tongbao" + bean.price;
            bean.pictureUrl = jsonObj.optString("PictureUrl");
            beanList.add(bean);
        }
        return beanList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public long getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public double getPrice() {
        return price;
    }

    public int getGameShopProductId() {
        return gameShopProductId;
    }

    public String getChannelShopProductId() {
        return channelShopProductId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public long getGiftNumber() {
        return giftNumber;
    }

    /**
     * Gift and total counts are the only fields with setters, so they are the only ones a caller
     * can change after parsing.
     */
    public void setGiftNumber(long giftNumber) {
        this.giftNumber = giftNumber;
    }

    public long getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(long totalNumber) {
        this.totalNumber = totalNumber;
    }
}
