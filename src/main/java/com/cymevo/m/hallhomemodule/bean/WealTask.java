/*
 * Holds one day's welfare tasks read from server JSON by parse. parse fills dayIndex and adds one
 * Item for each array entry, with opt defaults for missing fields.
 */
package com.cymevo.m.hallhomemodule.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The welfare tasks of one open day: each is done by opening its game.
 */
public class WealTask {
    /**
     * Values of Item.status.
     */
    public static final int STATUS_UNDONE = 0;
    public static final int STATUS_DONE = 1;

    public int dayIndex;
    public List<Item> tasks = new ArrayList<>();

    public static class Item {
        public int id;
        public String name;
        public String packageName;
        public String award;
        public int status;
    }

    /** Reads the server's {DayIndex, Tasks:[{Id, Name, PackageName, Award, Status}]}. */
    public static WealTask parse(JSONObject data) {
        WealTask wealTask = new WealTask();
        // A missing DayIndex gives 0.
        wealTask.dayIndex = data.optInt("DayIndex");
        JSONArray tasks = data.optJSONArray("Tasks");
        // A missing Tasks array leaves the list empty.
        for (int i = 0; tasks != null && i < tasks.length(); i++) {
            JSONObject json = tasks.optJSONObject(i);
            Item item = new Item();
            // Missing fields give 0 for numbers and an empty string for text.
            item.id = json.optInt("Id");
            item.name = json.optString("Name");
            item.packageName = json.optString("PackageName");
            item.award = json.optString("Award");
            item.status = json.optInt("Status");
            wealTask.tasks.add(item);
        }
        return wealTask;
    }
}
