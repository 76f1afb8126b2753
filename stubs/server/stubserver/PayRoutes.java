package stubserver;

import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the pay proxy, the platform pay and the SDK's user server: accounts it registered (one
 * per channel player, made at its first login; one-key accounts upgraded to a mobile), orders it created (checked signatures, one user's orders, paid on the pay page, by card or by
 * the channel's callback, cancelled), verify codes it drew, SMS codes it sent and the mobiles that
 * sign in by mobile.
 */
public class PayRoutes {
    static final String PAY_SECRET = "<PAY_SIGN_SECRET>";
    static final String TRADE_SECRET = "<TRADE_SIGN_SECRET>";
    static final String CHECK_CODE_SECRET = "<CHECK_CODE_SECRET>";

    public static class Order {
        public final String orderNo;
        public final Map<String, String> params;
        public String status = "created";

        Order(String orderNo, Map<String, String> params) {
            this.orderNo = orderNo;
            this.params = params;
        }
    }

    /** Registered users by id: UserName, Password, AccessToken. */
    public final Map<Integer, JSONObject> users = new ConcurrentHashMap<>();
    /** The own account's user id of each channel player ("channel/player id"). */
    public final Map<String, Integer> channelPlayers = new ConcurrentHashMap<>();
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** Game cards that can be charged: card number to password; a charged card is removed. */
    public final Map<String, String> cards = new ConcurrentHashMap<>();
    public final Map<String, String> verifyCodes = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Long> smsSentAt = new ConcurrentHashMap<>();
    public final Set<String> mobileLogins = ConcurrentHashMap.newKeySet();
    /** The pay guide pop-up per channel id: its text; a channel without one shows none. */
    public final Map<String, String> popTips = new ConcurrentHashMap<>();
    /** While set, the trade endpoints answer only that the system is under maintenance. */
    public boolean maintenance;
    private final Random random = new Random();
    private int nextUserId = 10001;
    private int nextOrder = 1;

    void register(StubServer s) {
        s.route("/api/user/quickregister", r -> json(new JSONObject().put("Code", 0).put("Message", "").put("Data", newUser())));
        s.route("/api/user/channellogin", r -> {
            JSONObject b = new JSONObject(r.bodyText());
            if (b.optString("ChannelUserId").isEmpty() || b.optString("SessionId").isEmpty() || b.optString("ExtraInfo").isEmpty()) {
                return code(1002, "渠道登录校验失败");
            }
            synchronized (this) {
                String player = b.optString("Channel") + "/" + b.optString("ChannelUserId");
                JSONObject user = channelPlayers.containsKey(player) ? users.get(channelPlayers.get(player)) : newUser();
                channelPlayers.put(player, user.getInt("UserId"));
                user.put("IsRealName", b.optBoolean("IsRealName"));
                return json(new JSONObject().put("Code", 0).put("Message", "").put("Data", user));
            }
        });
        s.route("/api/user/upgrade", r -> {
            JSONObject b = new JSONObject(r.bodyText());
            JSONObject user = users.get(b.optInt("UserId"));
            String mobile = b.optString("Mobile");
            if (user == null || !user.optString("AccessToken").equals(b.optString("AccessToken"))) {
                return code(1001, "用户未登录");
            }
            if (!b.optString("SmsCode").equals(smsCodes.get(mobile))) {
                return code(2003, "验证码错误");
            }
            if (b.optString("Password").length() < 6) {
                return code(2004, "密码至少6位");
            }
            smsCodes.remove(mobile);
            mobileLogins.add(mobile);
            user.put("UserName", mobile).put("Password", b.optString("Password"));
            return json(new JSONObject().put("Code", 0).put("Message", "").put("Data", user));
        });
        s.route("/api/user/login", r -> {
            JSONObject b = new JSONObject(r.bodyText());
            for (JSONObject user : users.values()) {
                if (user.optString("UserName").equals(b.optString("UserName")) && user.optString("Password").equals(b.optString("Password"))) {
                    return json(new JSONObject().put("Code", 0).put("Message", "").put("Data", user));
                }
            }
            return code(1001, "用户名或密码错误");
        });
        s.route("/thirdpay/createtrade.aspx", r -> createTrade(form(r.bodyText()), false));
        s.route("/cardpay/chargecard.aspx", r -> createTrade(form(r.bodyText()), true));
        s.route("/thirdpay/paypage.aspx", r -> {
            Order order = orders.get(form(r.query).getOrDefault("order_no", ""));
            if (order == null || !order.status.equals("created")) {
                return new StubServer.Response(404, "no order to pay");
            }
            order.status = "paid";
            return new StubServer.Response(200, "{}");
        });
        s.route("/thirdpay/returntrade.aspx", r -> {
            Map<String, String> p = form(r.query);
            Map<String, String> signed = new TreeMap<>(p);
            signed.remove("sign");
            if (!paySign(signed).equals(p.get("sign"))) {
                return data(0, "签名错误", new JSONObject());
            }
            Order order = orders.get(p.getOrDefault("order_no", ""));
            if (order == null) {
                return data(0, "订单不存在", new JSONObject());
            }
            return data(1, "", new JSONObject().put("order_no", order.orderNo).put("pay_status", order.status.equals("paid") ? 1 : 0));
        });
        s.route("/api/Order/CancelOrder", r -> {
            JSONObject body = new JSONObject(r.bodyText());
            Map<String, String> p = new TreeMap<>();
            for (String key : keys(body)) {
                if (!key.equals("Sign")) {
                    p.put(key, body.get(key).toString());
                }
            }
            if (!paySign(p).equals(body.optString("Sign"))) {
                return code(1001, "签名错误");
            }
            Order order = orders.get(body.optString("ProxyOrderNo"));
            if (order == null || !order.status.equals("created") || !order.params.get("user_id").equals(p.get("UserId"))) {
                return code(1002, "订单不可取消");
            }
            order.status = "cancelled";
            return code(0, "");
        });
        s.route("/verifycode.aspx", r -> {
            String key = Long.toHexString(random.nextLong());
            String code = Integer.toString(1000 + random.nextInt(9000));
            verifyCodes.put(key, code);
            return data(1, "", new JSONObject().put("verify_code_key", key).put("verify_image", image(code)));
        });
        s.route("/api/config/getpopconfig", r -> {
            String tips = popTips.get(form(r.query).getOrDefault("channelid", ""));
            return json(new JSONObject().put("Code", 0).put("Data", new JSONObject().put("IsShow", tips != null)
                    .put("Content", tips == null ? "" : tips)));
        });
        s.route("/api/channel/createtrade", this::platformTrade);
        s.route("/api/channel/callbacktrade", r -> {
            JSONObject b = new JSONObject(r.bodyText());
            String text = "CallBackData=" + b.opt("CallBackData") + "|ClientPayStatus=" + b.opt("ClientPayStatus")
                    + "|DeviceId=" + header(r, "Imei") + "|OrderNo=" + b.opt("OrderNo") + "|Timestamp=" + b.opt("Timestamp")
                    + "|" + TRADE_SECRET;
            if (!md5(text).equals(b.optString("Sign")) || !checkCode(r)) {
                return code(1001, "签名错误");
            }
            Order order = orders.get(b.optString("OrderNo"));
            if (order == null || !md5(order.orderNo + TRADE_SECRET).equals(b.optString("OrderSign"))) {
                return code(1003, "订单不存在");
            }
            if (order.status.equals("created")) {
                order.status = "1".equals(String.valueOf(b.opt("ClientPayStatus"))) ? "paid" : "failed";
            }
            return code(0, "");
        });
        s.route("/api/mobile/sendsmscode", r -> {
            JSONObject b = new JSONObject(r.bodyText());
            String mobile = b.optString("Mobile");
            if (!mobile.matches("1\\d{10}")) {
                return code(2001, "手机号格式不正确");
            }
            Long last = smsSentAt.get(mobile);
            if (last != null && System.currentTimeMillis() - last < 60000) {
                return code(2002, "验证码发送太频繁，请稍后再试");
            }
            smsSentAt.put(mobile, System.currentTimeMillis());
            smsCodes.put(mobile, Integer.toString(100000 + random.nextInt(900000)));
            return code(0, "");
        });
        s.route("/api/mobile/isopenmobilelogin", r -> {
            boolean open = mobileLogins.contains(new JSONObject(r.bodyText()).optString("Mobile"));
            return json(new JSONObject().put("Code", 0).put("Message", open ? "" : "未开通手机登录")
                    .put("Data", new JSONObject().put("IsOpen", open)));
        });
        s.route("/api/mobile/canopenmobilelogin", r -> {
            String mobile = new JSONObject(r.bodyText()).optString("Mobile");
            if (!mobile.matches("1\\d{10}")) {
                return code(2001, "手机号格式不正确");
            }
            boolean taken = mobileLogins.contains(mobile);
            return json(new JSONObject().put("Code", 0).put("Message", taken ? "该手机号已开通手机登录" : "")
                    .put("Data", new JSONObject().put("StatusCode", taken ? 1 : 0)));
        });
    }

    private synchronized JSONObject newUser() throws Exception {
        int id = nextUserId++;
        JSONObject user = new JSONObject().put("UserId", id).put("UserName", "u" + id)
                .put("Password", Integer.toString(100000 + random.nextInt(900000)))
                .put("NickName", "玩家" + id).put("AccessToken", Long.toHexString(random.nextLong()))
                .put("IsRealName", false).put("PortraitUrl", "http://img.hall.example/portrait/" + id + ".png");
        users.put(id, user);
        return user;
    }

    private synchronized StubServer.Response createTrade(Map<String, String> p, boolean card) throws Exception {
        if (maintenance) {
            return code(503, "系统维护中");
        }
        Map<String, String> signed = new TreeMap<>(p);
        signed.remove("sign");
        if (!paySign(signed).equals(p.get("sign"))) {
            return data(0, "签名错误", new JSONObject());
        }
        JSONObject user = users.get(Integer.parseInt(p.getOrDefault("user_id", "0")));
        if (user == null) {
            return data(0, "用户不存在", new JSONObject());
        }
        Order order = new Order("P" + (nextOrder++), p);
        if (card) {
            String code = verifyCodes.remove(p.getOrDefault("verify_code_key", ""));
            if (code == null || !code.equals(p.get("verify_code"))) {
                return data(0, "验证码错误", new JSONObject());
            }
            if (!p.getOrDefault("card_pwd", "").equals(cards.get(p.getOrDefault("card_no", "")))) {
                return data(0, "卡号或密码错误", new JSONObject());
            }
            cards.remove(p.get("card_no"));
            order.status = "paid";
        }
        orders.put(order.orderNo, order);
        return data(1, "", new JSONObject().put("order_no", order.orderNo)
                .put("pay_url", "http://payproxy.gamehub.example/thirdpay/paypage.aspx?order_no=" + order.orderNo));
    }

    private synchronized StubServer.Response platformTrade(StubServer.Request r) throws Exception {
        if (maintenance) {
            return code(503, "系统维护中");
        }
        JSONObject b = new JSONObject(r.bodyText());
        String text = "DeviceId=" + header(r, "Imei") + "|OrderMoney=" + b.opt("OrderMoney") + "|PayExtInfo=" + b.opt("PayExtInfo")
                + "|ProductId=" + b.opt("ProductId") + "|ThroughData=" + b.opt("ThroughData") + "|Timestamp=" + b.opt("Timestamp")
                + "|UserId=" + b.opt("UserId") + "|" + TRADE_SECRET;
        if (!md5(text).equals(b.optString("Sign")) || !checkCode(r)) {
            return code(1001, "签名错误");
        }
        if (!users.containsKey(b.optInt("UserId"))) {
            return code(1002, "用户不存在");
        }
        Map<String, String> p = new HashMap<>();
        for (String key : keys(b)) {
            p.put(key, b.get(key).toString());
        }
        p.put("user_id", String.valueOf(b.optInt("UserId")));
        Order order = new Order("T" + (nextOrder++), p);
        orders.put(order.orderNo, order);
        return json(new JSONObject().put("Code", 0).put("Message", "").put("OrderNo", order.orderNo)
                .put("OrderSign", md5(order.orderNo + TRADE_SECRET)).put("PayExtInfo", new JSONObject(b.optString("PayExtInfo", "{}"))));
    }

    private boolean checkCode(StubServer.Request r) {
        String expected = header(r, "UId") + "|" + header(r, "Imei") + "|" + header(r, "Ts") + "|" + CHECK_CODE_SECRET;
        return md5(expected).equals(header(r, "CheckCode"));
    }

    private static String header(StubServer.Request r, String name) {
        for (Map.Entry<String, java.util.List<String>> e : r.headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return "null";
    }

    private static Iterable<String> keys(JSONObject o) {
        return o::keys;
    }

    static String paySign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return md5(text.append("key=").append(PAY_SECRET).toString());
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> form(String text) throws Exception {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    /** The code drawn in a 3x5 pixel font, 4x scaled, as a base64 PNG. */
    private static String image(String code) throws Exception {
        String[] font = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
                "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
        BufferedImage img = new BufferedImage(code.length() * 16 + 4, 28, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < code.length(); i++) {
            String glyph = font[code.charAt(i) - '0'];
            for (int p = 0; p < 15; p++) {
                for (int dx = 0; dx < 4 && glyph.charAt(p) == '1'; dx++) {
                    for (int dy = 0; dy < 4; dy++) {
                        img.setRGB(4 + i * 16 + (p % 3) * 4 + dx, 4 + (p / 3) * 4 + dy, 0xFFFFFF);
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static StubServer.Response json(JSONObject o) {
        return new StubServer.Response(200, o.toString());
    }

    private static StubServer.Response code(int code, String message) throws Exception {
        return json(new JSONObject().put("Code", code).put("Message", message));
    }

    private static StubServer.Response data(int resultCode, String msg, JSONObject data) throws Exception {
        return json(new JSONObject().put("data", data.put("result_code", resultCode).put("result_msg", msg)));
    }
}
