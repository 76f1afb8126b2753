package stubserver;

import static stubserver.HallRoutes.answer;
import static stubserver.HallRoutes.body;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the hall API's lucky wheel, timed login reward, shopping mall and bind-phone award
 * (for the SMS code the pay server sent to that mobile): one user's state kept in memory; draws,
 * claims and awards change it.
 */
public class WheelRoutes {
    public final List<String> prizes = new ArrayList<>(Arrays.asList("100两", "200两", "300两", "500两",
            "1000两", "2000两", "5000两", "1万两", "2万两", "5万两"));
    public int remainViews = 3;
    /** 1-based slice of the next draw; it moves on one slice per draw. */
    public int nextPrize = 3;
    private final Set<String> guids = new HashSet<>();

    public boolean rewardInPeriod = true;
    public int rewardRemain = 2;
    public String rewardForecast = "20:00";
    public long rewardSilver = 500;

    public boolean shopOpen = true;
    public final List<JSONObject> commodities = new ArrayList<>();
    public long silver = 12000;
    private final Set<String> awardedMobiles = new HashSet<>();

    public WheelRoutes() {
        commodities.add(commodity(1, 6, 60000, 0, "com.uc108.gamecenter.tongbao6"));
        commodities.add(commodity(2, 30, 300000, 30000, ""));
    }

    public static JSONObject commodity(int id, double price, long number, long gift, String channelId) {
        try {
            return new JSONObject().put("Id", id).put("Name", number + "两").put("Price", price)
                    .put("Number", number).put("GiftNumber", gift).put("TotalNumber", number + gift)
                    .put("GameShopProductId", 1000 + id).put("ChannelShopProductId", channelId)
                    .put("PictureUrl", "http://img.hall.example/shop/" + id + ".png");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The "Fdsdl" menu item's BusinessData. */
    public synchronized JSONObject timedRewardData() throws Exception {
        return new JSONObject().put("ActivityIsShow", true).put("ActivityIsInPeriod", rewardInPeriod)
                .put("UserId", 1001).put("RemainRewardNumber", rewardRemain).put("ActivityForecast", rewardForecast);
    }

    void register(StubServer s) {
        s.route("/api/Turntable/GetBaseInfo", r -> {
            synchronized (this) {
                return answer(0, "", new JSONObject()
                        .put("ActivityInfo", new JSONObject().put("PrizeNameList", new JSONArray(prizes)))
                        .put("UserActivityInfo", new JSONObject().put("RemainViews", remainViews)));
            }
        });
        s.route("/api/Turntable/PreLottery", r -> {
            synchronized (this) {
                if (remainViews <= 0) {
                    return answer(1, "今日抽奖次数已用完", null);
                }
                String guid = UUID.randomUUID().toString();
                guids.add(guid);
                return answer(0, "", guid);
            }
        });
        s.route("/api/Turntable/Lottery", r -> {
            synchronized (this) {
                if (remainViews <= 0) {
                    return answer(1, "今日抽奖次数已用完", null);
                }
                if (!guids.remove(body(r).optString("Guid"))) {
                    return answer(2, "抽奖凭证无效", null);
                }
                remainViews--;
                int prize = nextPrize;
                nextPrize = nextPrize % prizes.size() + 1;
                return answer(0, "", prize);
            }
        });
        s.route("/api/TimedReward/GetReward", r -> {
            synchronized (this) {
                if (!rewardInPeriod) {
                    return answer(1, "当前不是领奖时间", null);
                }
                if (rewardRemain <= 0) {
                    return answer(2, "本时段奖励已领完", null);
                }
                rewardRemain--;
                silver += rewardSilver;
                return answer(0, "", new JSONObject().put("ItemName", rewardSilver + "两银子"));
            }
        });
        s.route("/api/ShoppingMall/GetCommodityList", r -> {
            synchronized (this) {
                if (!shopOpen) {
                    return answer(1, "商城维护中", null);
                }
                return answer(0, "", new JSONArray(commodities));
            }
        });
        s.route("/api/ShoppingMall/GetUserSilver", r -> {
            synchronized (this) {
                return answer(0, "", new JSONObject().put("UserId", body(r).optInt("UserId"))
                        .put("SilverNumberInSafeBox", silver));
            }
        });
        s.route("/api/BindPhone/GetAward", r -> {
            synchronized (this) {
                JSONObject b = body(r);
                if (b.optString("Mobile").isEmpty() || b.optString("Code").isEmpty()) {
                    return answer(1, "手机号或验证码为空", null);
                }
                if (!b.optString("Code").equals(s.pay.smsCodes.get(b.optString("Mobile")))) {
                    return answer(2, "验证码错误", null);
                }
                if (!awardedMobiles.add(b.optString("Mobile"))) {
                    return answer(3, "该手机号已领取过奖励", null);
                }
                silver += 2000;
                return answer(0, "绑定成功", null);
            }
        });
    }
}
