/*
 * A mutable request the caller fills in before RequestManager.sendAsyncRequest. By default it is a
 * GET with no content type, no body, priority 0 and no headers. parse, onSuccess and onError
 * forward to the listener: parse on a pool thread, the other two on the main thread.
 */
package com.cymevo.m.cthttp.request;

import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.response.BaseResponse;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request as RequestManager sends it: URL, method, headers, body and the listener of its
 * result. Higher priorities leave the queue first.
 */
public class BaseRequest<T> {
    private final String url;
    private final BaseListener<T> listener;
    private String requestMethod = "GET";
    private String contentType;
    private byte[] requestData;
    /**
     * Compared in RequestManager's queue; higher values leave first.
     */
    private int priority;
    private Map<String, String> headers = new LinkedHashMap<>();

    public BaseRequest(String url, BaseListener<T> listener) {
        this.url = url;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public byte[] getRequestData() {
        return requestData;
    }

    /**
     * Encodes the text as UTF-8 bytes.
     */
    public void setRequestData(String data) {
        requestData = data.getBytes(StandardCharsets.UTF_8);
    }

    public void setRequestData(byte[] data) {
        requestData = data;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Map<String, String> getRequestHeaders() {
        return headers;
    }

    public void setRequestHeaders(Map<String, ?> requestHeaders) {
        // Replaces every existing header. Values pass through String.valueOf, so 5 becomes "5" and
        // null becomes "null", and LinkedHashMap keeps their order.
        headers = new LinkedHashMap<>();
        for (Map.Entry<String, ?> e : requestHeaders.entrySet()) {
            addRequestHeader(e.getKey(), String.valueOf(e.getValue()));
        }
    }

    public void addRequestHeader(String key, String value) {
        // A repeated key replaces the earlier value.
        headers.put(key, value);
    }

    public T parse(BaseResponse response) throws Exception {
        // Called on the network thread, not the main thread.
        return listener.parse(response);
    }

    public void onSuccess(T result, BaseResponse response) {
        listener.onSuccess(result, response);
    }

    public void onError(int statusCode, Exception error, BaseResponse response) {
        listener.onError(statusCode, error, response);
    }
}
