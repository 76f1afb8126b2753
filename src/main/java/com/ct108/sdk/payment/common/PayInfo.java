/*
 * Wraps the game's pay map and pulls two fields out at construction: Game_Id parsed as an int, and
 * GameCode as a string. Game_Id "1234" gives 1234, while "abc" or an absent key gives 0; an absent
 * GameCode leaves null.
 */
package com.ct108.sdk.payment.common;

import java.util.Map;

/** The game's pay data of the current payment. */
public class PayInfo {
    public int gameId;
    public String gameCode;
    /**
     * Kept by reference, so later edits to the map show through getData but do not change gameId
     * or gameCode.
     */
    private final Map<String, Object> data;

    public PayInfo(Map<String, Object> data) {
        this.data = data;
        if (data != null && data.get("Game_Id") != null) {
            try {
                gameId = Integer.parseInt(data.get("Game_Id").toString());
            } catch (NumberFormatException e) {
                gameId = 0;
            }
        }
        if (data != null && data.get("GameCode") != null) {
            gameCode = data.get("GameCode").toString();
        }
    }

    public Map<String, Object> getData() {
        return data;
    }
}
