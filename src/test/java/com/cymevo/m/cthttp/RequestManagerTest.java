/*
 * Tests RequestManager's asynchronous JSON requests against StubServer: a successful answer, HTTP
 * error statuses and a refused connection. send wraps an Outcome in a JsonListener, submits the
 * request and pumps the main looper until an outcome arrives, then checks that it was delivered on
 * the main thread. The request counts show that, after DomainManager.init, RISK_URL is answered by
 * the stub.
 */
package com.cymevo.m.cthttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cymevo.m.cthttp.domain.DomainManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.JsonRequest;
import com.cymevo.m.cthttp.response.BaseResponse;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestManagerTest {
    private static final String RISK_URL = "http://channelrisk.tcy365.net/api/riskswitch/fcm?channelid=1";
    private StubServer server;

    /** What one request ended with, and on which thread. */
    static class Outcome implements BaseListener.Listener<JSONObject> {
        JSONObject result;
        int code;
        Exception error;
        boolean done;
        boolean onMainThread;

        @Override
        public void onSuccess(JSONObject result, BaseResponse response) {
            this.result = result;
            finish();
        }

        @Override
        public void onError(int code, Exception e, BaseResponse response) {
            this.code = code;
            error = e;
            finish();
        }

        /**
         * Records whether the callback ran on the main looper, before done is set, so the polling
         * loop never sees done without the thread flag.
         */
        private void finish() {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        DomainManager.getInstance().init();
    }

    /**
     * Idles the main looper on each pass because the listener is delivered there; after 10 seconds
     * without an outcome it fails with "no answer".
     */
    private Outcome send(String url, String method) throws InterruptedException {
        Outcome outcome = new Outcome();
        JsonRequest request = new JsonRequest(url, new JsonListener(outcome));
        request.setRequestMethod(method);
        RequestManager.getInstance().sendAsyncRequest(request);
        long end = System.currentTimeMillis() + 10000;
        while (!outcome.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer", outcome.done);
        assertTrue(outcome.onMainThread);
        return outcome;
    }

    @Test
    public void answerReachesTheListenerOnTheMainThreadFromTheServerDomainManagerNames() throws Exception {
        server.risk.warningMinutes = 45;
        // Counting before and after proves this request reached the stub.
        int before = server.requests("/api/riskswitch/fcm").size();
        Outcome outcome = send(RISK_URL, "GET");
        assertNull(outcome.error);
        assertEquals(45, outcome.result.getJSONObject("Data").getInt("WarningMinutes"));
        assertEquals(before + 1, server.requests("/api/riskswitch/fcm").size());
    }

    @Test
    public void errorsCarryTheHttpStatusOrMinusOneWithoutAnAnswer() throws Exception {
        // The next risk request is answered with 500 once; an unknown route gives 404.
        server.risk.failures = 1;
        assertEquals(500, send(RISK_URL, "GET").code);
        assertEquals(404, send("http://channelrisk.tcy365.net/no/such/route", "GET").code);
        // Nothing listens on port 1, so the connection fails with ERROR_NETWORK and an IOException
        // instead of an HTTP status.
        DomainManager.getInstance().setDomain("127.0.0.1:1");
        Outcome refused = send(RISK_URL, "GET");
        assertEquals(RequestManager.ERROR_NETWORK, refused.code);
        assertTrue(refused.error instanceof java.io.IOException);
    }
}
