package stubserver;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the hall API's real-name check: accepts a name with an ID number whose check digit
 * is right (GB 11643) and keeps the user's real name; refuses any other.
 */
public class AccountRoutes {
    public static final String REAL_NAME = "/api/RealName/Auth";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /** Real names the check accepted, by user id. */
    public final Map<Integer, String> realNames = new ConcurrentHashMap<>();

    void register(StubServer s) {
        s.route(REAL_NAME, r -> {
            JSONObject data = new JSONObject(r.bodyText());
            String name = data.optString("TrueName");
            if (name.isEmpty() || !validIdCard(data.optString("IdCard"))) {
                return answer(1001, "姓名与身份证号码不匹配");
            }
            realNames.put(data.optInt("UserId"), name);
            return answer(0, "");
        });
    }

    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static StubServer.Response answer(int code, String message) throws Exception {
        return new StubServer.Response(200, new JSONObject().put("Code", code).put("Message", message)
                .put("Data", new JSONObject()).toString());
    }
}
