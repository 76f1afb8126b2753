/*
 * Newsletter item passed between screens as a Serializable extra. parse maps each JSON object of a
 * server array to one item, with missing strings becoming empty and a missing time zero.
 */
package com.uc108.mobile.api.hall.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 公告
 */
public class NewNewsLetter implements Serializable {
    public String newsTitle;
    /**
     * Filled from the NewsContent field.
     */
    public String newsContetnList;
    public String newsUrl;
    public long time;

    /** The newsletters of the hall server's answer, in its order (newest first); none for null. */
    public static List<NewNewsLetter> parse(JSONArray array) {
        List<NewNewsLetter> letters = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            NewNewsLetter letter = new NewNewsLetter();
            letter.newsTitle = json.optString("NewsTitle");
            letter.newsContetnList = json.optString("NewsContent");
            letter.newsUrl = json.optString("NewsUrl");
            letter.time = json.optLong("Time");
            letters.add(letter);
        }
        return letters;
    }
}
