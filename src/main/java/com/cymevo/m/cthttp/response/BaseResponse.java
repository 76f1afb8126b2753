/*
 * Holds an HTTP status code and the raw body bytes. getString decodes the body as UTF-8 again on
 * each call.
 */
package com.cymevo.m.cthttp.response;

import java.nio.charset.StandardCharsets;

/**
 * A server's answer: its HTTP status and body.
 */
public class BaseResponse {
    public final int statusCode;
    public final byte[] data;

    public BaseResponse(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }

    public String getString() {
        return new String(data, StandardCharsets.UTF_8);
    }
}
