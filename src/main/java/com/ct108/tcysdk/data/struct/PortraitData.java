package com.ct108.tcysdk.data.struct;

/**
 * A user's portrait.
 */
public class PortraitData {
    public String portraiturl;
}
