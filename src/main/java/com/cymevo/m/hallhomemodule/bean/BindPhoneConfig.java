package com.cymevo.m.hallhomemodule.bean;

/**
 * The bind-phone activity's state for the user: participateStatus 3 means the award was already
 * taken; statusMsg is the server's message.
 */
public class BindPhoneConfig {
    public int participateStatus;
    public String statusMsg;
}
