/*
 * Each constant carries its int code in type, from 0 to 2.
 */
package com.uc108.mobile.api.hallhome.bean;

/**
 * 聚合渠道的类型（普通，贴纸链接，原app）
 */
public enum AggregationType {
    NORMAL(0), STICKER(1), APP(2);

    public final int type;

    AggregationType(int type) {
        this.type = type;
    }
}
