package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the hall API's home screen: game cards and the games' files, top menu, newsletters,
 * bind-phone state, welfare tasks, nicknames and IP location, kept in memory; requests change it.
 */
public class HallRoutes {
    public String city = "苏州";
    public boolean homeDataOpen = true;
    public final List<JSONObject> games = new ArrayList<>();
    /** Folder name to the package names it holds. */
    public final Map<String, List<String>> folders = new HashMap<>();
    public final List<JSONObject> menus = new ArrayList<>();
    public final List<JSONObject> newsletters = new ArrayList<>();
    /** User id to bind-phone participate status (0 may take part, 3 already awarded). */
    public final Map<Integer, Integer> bindPhoneStatus = new HashMap<>();
    public final List<JSONObject> wealTasks = new ArrayList<>();
    public final Set<String> doneTasks = new HashSet<>();
    public final Map<Integer, String> nicknames = new HashMap<>();
    public final Map<Integer, Integer> logins = new HashMap<>();
    public final Map<Integer, JSONArray> installedGames = new HashMap<>();
    /** Games whose file the server fails to serve. */
    public final Set<String> brokenFiles = new HashSet<>(Arrays.asList("com.hall.game.guandan"));
    private StubServer server;

    public HallRoutes() {
        try {
            games.add(game("欢乐斗地主", "com.hall.game.ddz"));
            games.add(game("中国象棋", "com.hall.game.xiangqi"));
            games.add(game("四川麻将", "com.hall.game.scmj"));
            games.add(game("掼蛋", "com.hall.game.guandan"));
            games.add(game("五子棋", "com.hall.game.wzq"));
            folders.put("棋牌合集", new ArrayList<>(Arrays.asList("com.hall.game.xiangqi", "com.hall.game.wzq")));
            menus.add(menu(1, 2, "Fggxx", "公告", 0, ""));
            menus.add(menu(2, 2, "Fflrw", "福利任务", 2, ""));
            menus.add(menu(3, 2, "Fsmrz", "实名认证", 1, "http://web.hall.example/realname"));
            menus.add(menu(4, 3, "Hwdlb", "我的礼包", 1, "http://web.hall.example/gift"));
            menus.add(menu(5, 3, "Hhdzx", "活动中心", 1, "http://web.hall.example/events"));
            menus.add(menu(6, 2, "Fdsdl", "定时登录奖励", 2, ""));
            menus.add(menu(7, 2, "Fspcj", "视频抽奖", 0, ""));
            wealTasks.add(new JSONObject().put("Id", 1).put("Name", "打开欢乐斗地主").put("PackageName", "com.hall.game.ddz").put("Award", "500两"));
            wealTasks.add(new JSONObject().put("Id", 2).put("Name", "打开中国象棋").put("PackageName", "com.hall.game.xiangqi").put("Award", "300两"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static JSONObject game(String name, String packageName) throws Exception {
        return new JSONObject().put("AppName", name).put("PackageName", packageName)
                .put("Icon", "http://img.hall.example/game/" + packageName + ".png")
                .put("DownloadUrl", "http://down.hall.example/game/" + packageName + ".apk");
    }

    public static JSONObject menu(int id, int type, String code, String name, int topPosition, String url) throws Exception {
        return new JSONObject().put("ID", id).put("BusinessType", type).put("BusinessCode", code).put("BusinessName", name)
                .put("TopPosition", topPosition).put("URL", url).put("Icon", "http://img.hall.example/menu/" + code + ".png");
    }

    /** Publishes a newsletter dated now. */
    public synchronized void publishNewsletter(String title, String content, String url) throws Exception {
        newsletters.add(new JSONObject().put("NewsTitle", title).put("NewsContent", content).put("NewsUrl", url)
                .put("Time", System.currentTimeMillis()));
    }

    void register(StubServer s) {
        server = s;
        s.route("/api/Location/GetCity", r -> answer(0, "", new JSONObject().put("City", city)));
        s.route("/api/HallHome/GetHomePageData", r -> {
            synchronized (this) {
                int userId = body(r).optInt("UserId");
                logins.put(userId, logins.getOrDefault(userId, 0) + 1);
                if (!homeDataOpen) {
                    return answer(1, "服务维护中", null);
                }
                JSONArray returnApps = new JSONArray();
                JSONArray collections = new JSONArray();
                List<String> inFolders = new ArrayList<>();
                for (Map.Entry<String, List<String>> folder : folders.entrySet()) {
                    JSONArray apps = new JSONArray();
                    for (JSONObject game : games) {
                        if (folder.getValue().contains(game.getString("PackageName"))) {
                            apps.put(game);
                        }
                    }
                    inFolders.addAll(folder.getValue());
                    collections.put(new JSONObject().put("Name", folder.getKey()).put("Apps", apps));
                }
                for (JSONObject game : games) {
                    if (!inFolders.contains(game.getString("PackageName"))) {
                        returnApps.put(game);
                    }
                }
                return answer(0, "", new JSONObject().put("ReturnApps", returnApps).put("RecentApps", new JSONArray())
                        .put("ReturnType", body(r).optString("City")).put("CollectionRecommends", collections)
                        .put("Newly", logins.get(userId) == 1));
            }
        });
        for (JSONObject game : games) {
            String packageName = game.optString("PackageName");
            s.route("/game/" + packageName + ".apk", r -> {
                synchronized (this) {
                    return brokenFiles.contains(packageName) ? new StubServer.Response(503, "file unavailable")
                            : new StubServer.Response(200, gameFile(packageName));
                }
            });
        }
        s.route("/api/HallHome/UploadInstallGames", r -> {
            synchronized (this) {
                installedGames.put(body(r).optInt("UserId"), body(r).optJSONArray("Games"));
                return answer(0, "", null);
            }
        });
        s.route("/api/HallHome/GetMenu", r -> {
            synchronized (this) {
                JSONArray array = new JSONArray();
                for (JSONObject menu : menus) {
                    JSONObject item = new JSONObject(menu.toString());
                    if ("Fdsdl".equals(item.getString("BusinessCode"))) {
                        item.put("BusinessData", server.wheel.timedRewardData().toString());
                    }
                    array.put(item);
                }
                return answer(0, "", array);
            }
        });
        // The newsletters it holds, newest first.
        s.route("/api/HallHome/GetNewNewsletter", r -> {
            synchronized (this) {
                JSONArray array = new JSONArray();
                for (int i = newsletters.size() - 1; i >= 0; i--) {
                    array.put(newsletters.get(i));
                }
                return answer(0, "", array);
            }
        });
        s.route("/api/BindPhone/GetConfig", r -> {
            synchronized (this) {
                int userId = body(r).optInt("UserId");
                int status = bindPhoneStatus.getOrDefault(userId, 0);
                return answer(0, "", new JSONObject().put("ParticipateStatus", status)
                        .put("StatusMsg", status == 3 ? "您已领取过绑定手机奖励" : "")
                        .put("Tips", "绑定手机即送2000两").put("LoginCount", logins.getOrDefault(userId, 0)));
            }
        });
        s.route("/api/WealTask/GetList", r -> {
            synchronized (this) {
                return answer(0, "", tasks(body(r)));
            }
        });
        s.route("/api/WealTask/Complete", r -> {
            synchronized (this) {
                JSONObject b = body(r);
                doneTasks.add(b.optInt("UserId") + "/" + b.optInt("DayIndex") + "/" + b.optInt("TaskId"));
                return answer(0, "", tasks(b));
            }
        });
        s.route("/api/User/ModifyNickname", r -> {
            synchronized (this) {
                JSONObject b = body(r);
                String nickname = b.optString("NickName").trim();
                if (nickname.isEmpty() || nickname.length() > 12) {
                    return answer(1, "昵称长度应为1到12个字", null);
                }
                for (Map.Entry<Integer, String> entry : nicknames.entrySet()) {
                    if (entry.getValue().equals(nickname) && entry.getKey() != b.optInt("UserId")) {
                        return answer(2, "该昵称已被使用", null);
                    }
                }
                nicknames.put(b.optInt("UserId"), nickname);
                return answer(0, "", null);
            }
        });
    }

    /** The game's file: 64 KB of lines naming the game. */
    public static String gameFile(String packageName) {
        StringBuilder file = new StringBuilder();
        for (int line = 0; file.length() < 65536; line++) {
            file.append(packageName).append(" part ").append(line).append('\n');
        }
        return file.toString();
    }

    private JSONObject tasks(JSONObject b) throws Exception {
        JSONArray tasks = new JSONArray();
        for (JSONObject task : wealTasks) {
            String key = b.optInt("UserId") + "/" + b.optInt("DayIndex") + "/" + task.getInt("Id");
            tasks.put(new JSONObject(task.toString()).put("Status", doneTasks.contains(key) ? 1 : 0));
        }
        return new JSONObject().put("DayIndex", b.optInt("DayIndex")).put("Tasks", tasks);
    }

    static JSONObject body(StubServer.Request r) throws Exception {
        String text = r.bodyText();
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }

    static StubServer.Response answer(int code, String message, Object data) throws Exception {
        return new StubServer.Response(200, new JSONObject().put("Code", code).put("Message", message)
                .put("Data", data == null ? JSONObject.NULL : data).toString());
    }
}
