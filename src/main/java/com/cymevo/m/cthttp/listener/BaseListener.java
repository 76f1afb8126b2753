package com.cymevo.m.cthttp.listener;

import com.cymevo.m.cthttp.response.BaseResponse;

/**
 * Turns a response body into a result of type T and hands it to the caller's Listener.
 */
public abstract class BaseListener<T> {

    public interface Listener<T> {
        void onSuccess(T result, BaseResponse response);

        void onError(int code, Exception e, BaseResponse response);
    }

    private final Listener<T> listener;

    public BaseListener(Listener<T> listener) {
        this.listener = listener;
    }

    /** Runs on the network thread; an exception here is reported through onError. */
    public abstract T parse(BaseResponse response) throws Exception;

    /**
     * RequestManager calls this and onError on the main thread.
     */
    public void onSuccess(T result, BaseResponse response) {
        listener.onSuccess(result, response);
    }

    public void onError(int code, Exception e, BaseResponse response) {
        listener.onError(code, e, response);
    }
}
