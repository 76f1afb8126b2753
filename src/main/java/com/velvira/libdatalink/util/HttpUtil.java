/*
 * Sends HTTP requests over HttpURLConnection and reports each outcome through a CallBack.
 * doGetAsyn queues a GET on a shared pool of four threads, while doPostAsyn starts a fresh thread
 * for every POST. Both end in request, which sets the timeouts and headers and writes any body.
 * For a 2xx response it reads the whole body into a String and passes it, with the response Date
 * header, to onResponse; other status codes and exceptions go to onFail. Callbacks run on the
 * worker thread, not on the caller's thread.
 */
package com.velvira.libdatalink.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtil {
    private static final String TAG = HttpUtil.class.getSimpleName();
    /**
     * Used for both the connect and read timeouts, so each is 10,000 ms.
     */
    private static final int TIMEOUT_IN_MILLIS = 10 * 1000;
    private static final int THREAD_NUM = 4;
    /**
     * Shared by every doGetAsyn call. With four threads, a fifth concurrent GET waits in the queue
     * until one of the first four finishes.
     */
    private static final ExecutorService SERVICE = Executors.newFixedThreadPool(THREAD_NUM);

    public interface CallBack {
        /**
         * 请求服务器成功回调
         *
         * @param result 服务器返回的结果
         */
        void onResponse(String result, long serverTime);


        /**
         * 请求服务器出错回调
         *
         * @param e 失败的实体
         */
        void onFail(Exception e);

    }

    /**
     * 异步 get请求
     */
    public static void doGetAsyn(final String urlStr, final Map<String, String> headers, final CallBack callBack) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    // request already reports its own failures to callBack. This catch only logs
                    // what escapes it, such as an exception thrown from inside onFail.
                    request("GET", urlStr, headers, null, callBack);
                } catch (Exception e) {
                    LoggerUtil.error(TAG, e);
                }
            }
        };
        SERVICE.execute(task);
    }

    public static void doPostAsyn(final String urlStr, final Map<String, String> headers, final byte[] data, final CallBack callBack) {
        // Unlike GET, each POST gets its own unpooled thread, so POSTs are not limited to four at
        // a time.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    request("POST", urlStr, headers, data, callBack);
                } catch (Exception e) {
                    LoggerUtil.error(TAG, e);
                }
            }
        };
        thread.start();
    }


    /**
     * Runs synchronously on the calling thread. headers and callBack may be null, and a null or
     * zero-length data array means no body is sent.
     */
    public static void request(final String method, String urlStr, final Map<String, String> headers,
                                final byte[] data, CallBack callBack) {
        HttpURLConnection conn = null;
        InputStream is = null;
        ByteArrayOutputStream out = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(method);
            // Set before the body is written, since getOutputStream connects.
            conn.setConnectTimeout(TIMEOUT_IN_MILLIS);
            conn.setReadTimeout(TIMEOUT_IN_MILLIS);
            if (headers != null) {
                Set<Map.Entry<String, String>> header = headers.entrySet();
                for (Map.Entry<String, String> entry : header) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // Output is enabled only for a non-empty body, so a GET with no data never opens the
            // output stream.
            if (data != null && data.length > 0) {
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                OutputStream os = conn.getOutputStream();
                os.write(data);
                os.flush();
                os.close();
            }
            // Sends the request and connects if that has not happened yet. A status such as 404
            // comes back as a code, not an exception, and so reaches the else branch below.
            int responseCode = conn.getResponseCode();
            if (responseCode >= 200 && responseCode < 300) {
                is = conn.getInputStream();
                out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // Decodes with the platform default charset, whatever charset the response
                // declares.
                String result = new String(out.toByteArray());
                if (callBack != null) {
                    callBack.onResponse(result, conn.getDate());
                }
            } else {
                if (callBack != null) {
                    callBack.onFail(new Exception("responseCode not >= 200 or < 300, code: " + responseCode));
                }
            }

        } catch (Exception e) {
            // Any exception lands here, including a malformed URL, a timeout or an exception
            // thrown by onResponse itself. In the last case onFail is also called, after
            // onResponse has already run.
            LoggerUtil.error(TAG, e);
            if (callBack != null) {
                callBack.onFail(e);
            }
        } finally {
            // Each resource is closed in its own try, so a failing close neither skips the later
            // ones nor changes the result already reported.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                }
            }
        }
    }

}
