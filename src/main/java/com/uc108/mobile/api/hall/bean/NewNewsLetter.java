package com.uc108.mobile.api.hall.bean;

/**
 * 公告
 */
public class NewNewsLetter {
    public String newsTitle;
    public String newsContetnList;
    public String newsUrl;
    public long time;
}
