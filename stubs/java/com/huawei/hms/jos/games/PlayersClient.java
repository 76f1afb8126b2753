// Stand-in for the HMS games service: the signed-in account's player, its game begin/end events
// (recorded in events) and its play time, from the account's own state.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayersClient {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private final AuthHuaweiId account;

    PlayersClient(AuthHuaweiId account) {
        this.account = account;
    }

    private String playerId() {
        return "player-" + account.openId;
    }

    public Task<Player> getCurrentPlayer() {
        // Level is fixed at 1 and the sign is no server signature, so it cannot be verified.
        return new Task<>(new Player(playerId(), "sign-" + account.openId.hashCode(), 1,
                String.valueOf(System.currentTimeMillis())), null);
    }

    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        events.add(eventType + ":" + eventId);
        return new Task<>("{\"transactionId\":\"" + eventId + "\"}", null);
    }

    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
        return new Task<>(new PlayerExtraInfo(account.realName, account.adult, playerId(), account.playedMinutes), null);
    }
}
