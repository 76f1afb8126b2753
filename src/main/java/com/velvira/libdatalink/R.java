package com.velvira.libdatalink;

/**
 * 资源管理类
 */
public final class R {

    private R() {}
}
