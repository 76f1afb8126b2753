/*
 * Checks that AppInfo takes its recommender id from the channel configuration's per-game map. It
 * also checks that the client-only extra fields are kept in getExtInfo but left out of
 * getExtInfoWithoutClientFields.
 */
package com.ct108.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ct108.channelutils.ChannelConfigurator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {
    @Test
    public void extInfoTakesTheLookedUpRecommenderAndKeepsItsClientFields() throws Exception {
        // The channel JSONObject is shared configuration state, so the key is added only for this
        // test.
        JSONObject channel = ChannelConfigurator.getInstance().getChannel();
        channel.put("recommenderids", new JSONObject().put("10000", "200001"));
        try {
            AppInfo info = new AppInfo();
            info.setGameId(10000);
            Map<String, Object> ext = new HashMap<>();
            ext.put("SilentLoginDialog", "1");
            ext.put("IsUseWechatLogin", "1");
            info.setExtInfo(ext);
            // The lookup uses the game id 10000 as the key into recommenderids and returns
            // "200001".
            assertEquals("200001", info.getRecommenderId());
            assertFalse(info.getExtInfoWithoutClientFields().containsKey("SilentLoginDialog"));
            assertEquals("1", info.getExtInfo().get("SilentLoginDialog"));
            assertEquals("1", info.getExtInfo().get("IsUseWechatLogin"));
        } finally {
            // Removed in finally so a failing assertion cannot leave the map behind for other
            // tests.
            channel.remove("recommenderids");
        }
    }
}
