/*
 * Turns a JSON array of module records into a list of FoundModule objects and keeps only items
 * whose BusinessType is 1 to 5 and that pass that type's check. Parsing also has side effects: two
 * particular menu codes set up the timed-reward and turntable managers, "type_ops" items have
 * their icons prefetched, and type-1 items replace the app cache entry for their game.
 */
package com.cymevo.m.hallhomemodule.util;

import com.soundcloud.android.crop.util.Log;
import com.cymevo.m.hallhomemodule.logic.TimedRewardManager;
import com.cymevo.m.hallhomemodule.logic.TurntableManager;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBeanData;
import com.uc108.mobile.api.profile.bean.FoundModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FoundModuleUtil {
    public static List<FoundModule> parseFoundModules(JSONArray jsonArray, String type) {
        // A null array gives an empty list instead of null.
        if (jsonArray == null) {
            return new ArrayList<>();
        }
        List<FoundModule> modules = new ArrayList<>();
        // These are the allowed menu codes for BusinessType 2 items.
        List<String> codes = Arrays.asList(FoundModule.FOUND_CODES);
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                FoundModule foundModule = new FoundModule();
                // If an element is not a JSON object, the reads below throw. The outer catch then
                // drops only that item.
                JSONObject jsonItem = jsonArray.optJSONObject(i);
                foundModule.id = jsonItem.optInt("ID");
                // A missing BusinessType defaults to -1, which matches no branch below, so the
                // item is dropped.
                foundModule.businessType = jsonItem.optInt("BusinessType", -1);
                foundModule.menuCode = jsonItem.optString("BusinessCode");
                foundModule.menuName = jsonItem.optString("BusinessName");
                foundModule.businessData = jsonItem.optString("BusinessData");

                // If TimedRewardManager rejects the data, this item is skipped and parsing goes on
                // with the remaining items.
                if ("Fdsdl".equals(foundModule.menuCode)) {
                    try {
                        TimedRewardManager.getInstance().initBean(foundModule.businessData);
                    } catch (Exception e) {
                        Log.e("565656", e);
                        continue;
                    }
                }
                if ("Fspcj".equals(foundModule.menuCode)) {
                    // This init call runs for each item with this code, even if a later check
                    // drops the item.
                    TurntableManager.getInstance().init();
                }

                foundModule.iconUrl = jsonItem.optString("Icon");
                foundModule.redDotStamp = jsonItem.optLong("RedDotStamp");
                foundModule.topposition = jsonItem.optInt("TopPosition");
                // ShowWay defaults to 1 when it is absent.
                foundModule.showWay = jsonItem.optInt("ShowWay", 1);
                foundModule.sort = jsonItem.optInt("Sort");

                foundModule.positionType = type;//用于区分这条数据属于哪个位置
                foundModule.tagColor = jsonItem.optString("TcyTagColor");

                String tempH5Url = jsonItem.optString("URL");
                if (tempH5Url != null) {
                    foundModule.h5Url = jsonItem.optString("URL");
                }

                // If type is null, this call throws for every item, and the result is an empty
                // list.
                if (type.equals("type_ops")) {
                    HallFrescoImageLoader.prefetchImage(foundModule.iconUrl);
                    JSONArray superscriptICon = jsonItem.optJSONArray("SuperscriptICon");
                    // Index 0 of SuperscriptICon is the icon for the incomplete state and index 1
                    // is the icon for the complete state.
                    foundModule.cornerIconUncomplete = FoundModule.optCornerImg(0, superscriptICon);
                    foundModule.cornerIconComplete = FoundModule.optCornerImg(1, superscriptICon);
                    foundModule.cornerType = jsonItem.optInt("SuperscriptType");
                }
                // A type-1 item is kept only when it has AppDetail. Its app bean is marked as a
                // social game and stored in the hall app cache before its package name and start
                // count are copied.
                if (foundModule.businessType == 1) {
                    JSONObject appDetail = jsonItem.optJSONObject("AppDetail");
                    if (appDetail != null) {
                        AppBeanData appBeanData = AppBeanData.getAppBean(appDetail);
                        appBeanData.isSocialGame = true;
                        ApiManager.getHallApi().replaceAppCache(appBeanData);
                        foundModule.gamePackageName = appBeanData.gamePackageName;
                        foundModule.startNum = appBeanData.startNum;
                        foundModule.backgroundImage = appDetail.optString("DownloadBackgroundImg");
                        modules.add(foundModule);
                    }
                } else if (foundModule.businessType == 2) {
                    // A type-2 item is kept only if its menu code is in FOUND_CODES.
                    if (codes.contains(foundModule.menuCode)) {
                        modules.add(foundModule);
                    }
                } else if (foundModule.businessType == 3) {
                    foundModule.h5Url = jsonItem.optString("URL");
                    modules.add(foundModule);
                } else if (foundModule.businessType == 4) {
                    // Types 4 and 5 read the tag id the same way.
                    foundModule.tagId = jsonItem.optInt("TcyTagId");
                    modules.add(foundModule);
                } else if (foundModule.businessType == 5) {
                    foundModule.tagId = jsonItem.optInt("TcyTagId");
                    modules.add(foundModule);
                }
            } catch (Exception e) {
                // Any failure drops only the current item, and the loop moves on to the next one.
                e.printStackTrace();
            }
        }
        return modules;
    }
}
