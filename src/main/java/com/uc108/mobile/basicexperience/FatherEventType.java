/*
 * Parent event chains, each with a base code that EventType adds its eventID to; DEFAULT's 0
 * leaves the id unchanged.
 */
package com.uc108.mobile.basicexperience;

/**
 * 父事件（事件链），code 与子事件 eventID 相加得到上报的事件码，如 10000 + 1 = "10001"
 */
public enum FatherEventType {
    DEFAULT(0),
    HALL_START(10000),
    HALL_FIRST_START(11000),
    PAY(20000),
    GAME_DOWNLOAD(30000),
    GAME_INSTALL(40000);

    public final int code;

    FatherEventType(int code) {
        this.code = code;
    }
}
