package com.velvira.libdeviceinfo;

public final class R {
    private R() {
    }
}
