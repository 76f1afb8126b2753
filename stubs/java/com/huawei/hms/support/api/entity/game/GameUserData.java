// Stand-in for the HMS games service: a player's game data.
package com.huawei.hms.support.api.entity.game;

public class GameUserData {
    private final int playerLevel;

    public GameUserData(int playerLevel) {
        this.playerLevel = playerLevel;
    }

    public int getPlayerLevel() {
        return playerLevel;
    }
}
