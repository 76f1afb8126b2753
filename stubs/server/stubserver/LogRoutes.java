package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ctdc.logsdk.pb3.api.model.proto.andr.LogProtoc;

/**
 * Stand-in for the log server: keeps each LogProtoc.Log uploaded to /api/log/upload.
 */
public class LogRoutes {
    public final List<LogProtoc.Log> logs = Collections.synchronizedList(new ArrayList<LogProtoc.Log>());

    void register(StubServer s) {
        s.route("/api/log/upload", r -> {
            logs.add(LogProtoc.Log.parseFrom(r.body));
            return new StubServer.Response(200, "{\"Code\":0}");
        });
    }
}
