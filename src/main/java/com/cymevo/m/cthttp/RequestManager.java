/*
 * sendAsyncRequest wraps each request in a Job numbered by an atomic counter. The pool's priority
 * queue orders waiting Jobs by priority, then by number. A daemon thread runs perform: execute
 * fetches the raw response, the request parses it, and one of onSuccess or onError is posted
 * through ThreadManager's main-thread handler. Each URL passes through DomainManager before
 * connecting.
 */
package com.cymevo.m.cthttp;

import android.os.Handler;

import com.cymevo.m.cthttp.domain.DomainManager;
import com.cymevo.m.cthttp.request.BaseRequest;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.cymevo.m.ctthread.ThreadManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Sends requests on a small thread pool (higher priority first, then in order) and delivers each
 * result on the main thread. Error codes: the HTTP status for a non-2xx answer, -1 when no answer
 * came, -2 when the answer could not be parsed.
 */
public class RequestManager {
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_PARSE = -2;
    /**
     * Milliseconds, used for both connect and read, so 15 s each.
     */
    private static final int TIMEOUT = 15000;

    private static final RequestManager instance = new RequestManager();
    private final AtomicLong sequence = new AtomicLong();
    /**
     * Core and maximum are both 4, so at most four requests run at once. allowCoreThreadTimeOut in
     * the constructor lets idle threads end after 30 s.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>(), r -> {
        Thread t = new Thread(r, "cthttp");
        t.setDaemon(true);
        return t;
    });

    private RequestManager() {
        executor.allowCoreThreadTimeOut(true);
    }

    public static RequestManager getInstance() {
        return instance;
    }

    public void sendAsyncRequest(final BaseRequest<?> request) {
        // incrementAndGet gives every Job a larger number than the last, so equal priorities run
        // in submit order.
        executor.execute(new Job(request, sequence.incrementAndGet()));
    }

    private static class Job implements Runnable, Comparable<Job> {
        final BaseRequest<?> request;
        final long order;

        Job(BaseRequest<?> request, long order) {
            this.request = request;
            this.order = order;
        }

        @Override
        public int compareTo(Job o) {
            if (request.getPriority() != o.request.getPriority()) {
                // Reversed order puts higher priority first. For example, a priority 5 Job
                // compared with a priority 1 Job gives 1 - 5 = -4, so the 5 sorts ahead.
                return o.request.getPriority() - request.getPriority();
            }
            return Long.compare(order, o.order);
        }

        @Override
        public void run() {
            perform(request);
        }
    }

    private static <T> void perform(final BaseRequest<T> request) {
        Handler main = ThreadManager.getInstance().getMainThreadHandler();
        final BaseResponse response;
        try {
            // Connect, write or read failures report ERROR_NETWORK with no response.
            response = execute(request);
        } catch (final IOException e) {
            main.post(() -> request.onError(ERROR_NETWORK, e, null));
            return;
        }
        // A non-2xx status becomes the error code, and the response is kept so the listener can
        // read the body.
        if (response.statusCode < 200 || response.statusCode >= 300) {
            final IOException e = new IOException("HTTP " + response.statusCode);
            main.post(() -> request.onError(response.statusCode, e, response));
            return;
        }
        try {
            // Parse runs on the pool thread, and any exception it throws reports ERROR_PARSE. For
            // example, a JsonListener given the body "ok" fails in JSONObject and the listener
            // receives -2.
            final T result = request.parse(response);
            main.post(() -> request.onSuccess(result, response));
        } catch (final Exception e) {
            main.post(() -> request.onError(ERROR_PARSE, e, response));
        }
    }

    private static BaseResponse execute(BaseRequest<?> request) throws IOException {
        // DomainManager may rewrite the scheme and host here.
        URL url = new URL(DomainManager.getInstance().url(request.getUrl()));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(request.getRequestMethod());
            for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.getContentType() != null) {
                connection.setRequestProperty("Content-Type", request.getContentType());
            }
            byte[] data = request.getRequestData();
            // A body is written only for non-GET requests with data; a GET's data is never sent.
            if (data != null && !"GET".equals(request.getRequestMethod())) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data);
                }
            }
            int code = connection.getResponseCode();
            // Status 400 and up read the error stream, which may be null and then gives an empty
            // body.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at end of stream, which stops the loop.
                    while ((n = stream.read(buffer)) > 0) {
                        body.write(buffer, 0, n);
                    }
                }
            }
            return new BaseResponse(code, body.toByteArray());
        } finally {
            // Runs after the whole body is in memory, or after a failure.
            connection.disconnect();
        }
    }
}
