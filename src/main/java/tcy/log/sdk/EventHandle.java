/*
 * Builds one LogProtoc.Log message from a LogEvent and posts its protobuf bytes asynchronously to
 * the log endpoint. There is one attempt per call: nothing is queued or retried, and a failure
 * only writes the error code to the log.
 */
package tcy.log.sdk;

import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.BaseRequest;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.gamecenter.commonutils.utils.LogUtil;

import org.json.JSONObject;

import ctdc.logsdk.pb3.api.model.proto.andr.LogProtoc;
import tcy.log.sdk.model.events.LogEvent;

/**
 * The log SDK's entry: sends a log to the log server as a protobuf LogProtoc.Log.
 */
public class EventHandle {
    static final String LOG_URL = "http://logsdk.gamehub.example/api/log/upload";

    public static void saveLog(LogEvent event) {
        // uid, logid and type are set without checks, so the event must carry a logid and a type.
        // The timestamp is the send time, not the time the event was created.
        LogProtoc.Log.Builder log = LogProtoc.Log.newBuilder()
                .setUid(event.getUid())
                .setLogid(event.getLogid())
                .setType(event.getType().value)
                .setTs(System.currentTimeMillis());
        // Protobuf builder setters throw on a null string, so each optional field is set only when
        // the event has it and otherwise keeps the message default.
        if (event.getAppcode() != null) {
            log.setAppcode(event.getAppcode());
        }
        if (event.getAppvers() != null) {
            log.setAppvers(event.getAppvers());
        }
        if (event.getContent() != null) {
            log.setContent(event.getContent());
        }
        // The success handler ignores the response body; the request is considered done once the
        // server answers.
        BaseRequest<JSONObject> request = new BaseRequest<>(LOG_URL, new JsonListener(new BaseListener.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result, BaseResponse response) {
            }

            @Override
            public void onError(int code, Exception e, BaseResponse response) {
                LogUtil.e("log upload failed: " + code);
            }
        }));
        request.setRequestMethod("POST");
        request.setContentType("application/x-protobuf");
        request.setRequestData(log.build().toByteArray());
        RequestManager.getInstance().sendAsyncRequest(request);
    }
}
