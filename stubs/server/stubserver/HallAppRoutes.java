package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the hall API's app-level calls: patch lookup (patches it holds per app version) and
 * their files, install reports and the installed-apps upload, both kept as received.
 */
public class HallAppRoutes {
    /** Patch version held for an app version; none unless a test puts one. */
    public final Map<String, String> patches = new ConcurrentHashMap<>();
    /** The file of each patch version, served by /api/Tinker/PatchFile. */
    public final Map<String, String> patchFiles = new ConcurrentHashMap<>();
    public final List<JSONObject> installReports = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONArray> installedApps = Collections.synchronizedList(new ArrayList<>());

    void register(StubServer s) {
        s.route("/api/Tinker/GetPatch", r -> {
            String patch = patches.get(new JSONObject(r.bodyText()).optString("AppVersion"));
            return answer(patch == null ? new JSONObject() : new JSONObject().put("PatchVersion", patch).put("PatchUrl",
                    "http://" + r.headers.get("Host").get(0) + "/api/Tinker/PatchFile?PatchVersion=" + patch));
        });
        s.route("/api/Tinker/PatchFile", r -> {
            String file = patchFiles.get(PayRoutes.form(r.query).getOrDefault("PatchVersion", ""));
            return file == null ? new StubServer.Response(404, "") : new StubServer.Response(200, file);
        });
        s.route("/api/App/ReportInstall", r -> {
            installReports.add(new JSONObject(r.bodyText()));
            return answer(new JSONObject());
        });
        s.route("/api/Game/UploadInstallApps", r -> {
            installedApps.add(new JSONObject(r.bodyText()).getJSONArray("Apps"));
            return answer(new JSONObject());
        });
    }

    private static StubServer.Response answer(JSONObject data) throws Exception {
        return new StubServer.Response(200, new JSONObject().put("Code", 0).put("Message", "").put("Data", data).toString());
    }
}
