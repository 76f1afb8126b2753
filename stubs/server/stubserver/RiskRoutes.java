package stubserver;

import org.json.JSONObject;

/**
 * Stand-in for the risk-control server's anti-addiction switch: the play-time limit of minors in
 * minutes (0 = off), and a count of coming requests it fails with a server error.
 */
public class RiskRoutes {
    public int warningMinutes = 90;
    public int failures;

    void register(StubServer s) {
        s.route("/api/riskswitch/fcm", r -> {
            synchronized (this) {
                if (failures > 0) {
                    failures--;
                    return new StubServer.Response(500, "server error");
                }
                return new StubServer.Response(200, new JSONObject().put("Code", 0)
                        .put("Data", new JSONObject().put("WarningMinutes", warningMinutes)).toString());
            }
        });
    }
}
