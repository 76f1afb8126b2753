/*
 * A singleton that looks up a game's recommender id in the configuration on every call and falls
 * back to a default.
 */
package com.ct108.sdk.common;

import com.ct108.channelutils.ChannelConfigurator;

import org.json.JSONObject;

/** Recommender ids per game id, from the channel configuration's "recommenderids". */
public class TcyRecommenderIDWrapper {
    /**
     * The fallback for every lookup. It is public and not final, so assigning to it changes later
     * results.
     */
    public static String Default_RecommenderID = "100003";
    private static final TcyRecommenderIDWrapper instance = new TcyRecommenderIDWrapper();

    public static TcyRecommenderIDWrapper getInstance() {
        return instance;
    }

    public String getRecommenderIDByGameid(int gameId) {
        JSONObject ids = ChannelConfigurator.getInstance().getChannel().optJSONObject("recommenderids");
        // With {"recommenderids":{"1880":"200001"}}, gameId 1880 gives "200001". Any other id, or
        // a missing object, gives Default_RecommenderID.
        return ids == null ? Default_RecommenderID : ids.optString(String.valueOf(gameId), Default_RecommenderID);
    }
}
