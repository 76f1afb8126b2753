package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in data-link collector: serves the policy it holds (a test may change it) and keeps the
 * logs it accepted. While refusing, it answers uploads with 503 and keeps nothing.
 */
public class DataLinkRoutes {
    public static final String POLICY = "/api/policy";
    public static final String LOG = "/api/log";

    /** The policy as the collector sends it; periods in ms. */
    public final JSONObject policy = new JSONObject(new ConcurrentHashMap<>());
    public final List<JSONObject> logs = Collections.synchronizedList(new ArrayList<>());
    public volatile boolean refusing;

    public DataLinkRoutes() {
        resetPolicy();
    }

    public void resetPolicy() {
        policy.put("versionNumber", 1L);
        policy.put("updatePeriodMs", 1000);
        policy.put("sendPeriodMs", 1000);
        policy.put("switchType", true);
        policy.put("maxBatchSize", 100);
        policy.put("clientStorageSize", 2L * 1024 * 1024);
        policy.put("gpsRequired", false);
        policy.put("blockingEvents", new ArrayList<String>());
        policy.put("clientIp", "127.0.0.1");
    }

    void register(StubServer s) {
        s.route(POLICY, r -> new StubServer.Response(200, policy.toJSONString()));
        s.route(LOG, r -> {
            if (refusing) {
                return new StubServer.Response(503, "{\"message\":\"refused\"}");
            }
            List<JSONObject> batch = JSON.parseArray(r.bodyText(), JSONObject.class);
            logs.addAll(batch);
            return new StubServer.Response(200, "{\"received\":" + batch.size() + "}");
        });
    }

    /** The accepted logs of one event code. */
    public List<JSONObject> logsOf(String eventCode) {
        List<JSONObject> found = new ArrayList<>();
        synchronized (logs) {
            for (JSONObject log : logs) {
                if (eventCode.equals(log.getString("eventCode"))) {
                    found.add(log);
                }
            }
        }
        return found;
    }
}
