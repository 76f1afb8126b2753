// Stand-in for the HMS games service: a player.
package com.huawei.hms.jos.games.player;

public class Player {
    private final String playerId;
    private final String playerSign;
    private final int level;
    private final String signTs;

    public Player(String playerId, String playerSign, int level, String signTs) {
        this.playerId = playerId;
        this.playerSign = playerSign;
        this.level = level;
        this.signTs = signTs;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerSign() {
        return playerSign;
    }

    public int getLevel() {
        return level;
    }

    public String getSignTs() {
        return signTs;
    }
}
