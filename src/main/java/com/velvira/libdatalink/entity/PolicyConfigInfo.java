/*
 * Holds the client's logging policy with built-in defaults and converts it to and from a flat
 * string map. toDict writes every field as a string, with booleans as "1" or "0" and the event
 * list joined with commas. fromDict reads the same keys back, parsing each one and falling back to
 * that field's default when a key is missing or cannot be parsed. Four numeric fields go through
 * setters that clamp them into fixed inclusive ranges, so an out-of-range value is pulled to the
 * nearest bound rather than rejected.
 */
package com.velvira.libdatalink.entity;

import android.text.TextUtils;

import com.velvira.libdatalink.util.LoggerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PolicyConfigInfo {

  private static final Long DEFAULT_VERSION_ID = 0L;
  private static final Long DEFAULT_LAST_UPDATE_TS = DEFAULT_VERSION_ID;

  private static final Integer DEFAULT_INTERVAL_UPDATE_SECS = 30;
  private static final Boolean DEFAULT_ON_OFF = true;
  private static final Integer DEFAULT_SEND_NUM_PER_BATCH = 100;
  private static final Integer DEFAULT_INTERVAL_SEND_SECS = 10;
  /**
   * 2 MiB, which is 2,097,152 bytes, lies inside RANGE_STORAGE_BYTES.
   */
  private static final Long DEFAULT_STORAGE_BYTES = 2 * 1024L * 1024L;
  private static final Boolean DEFAULT_GPS = DEFAULT_ON_OFF;
  /**
   * Every new instance starts with this one list object, so the default list is shared until
   * setBlackEventList assigns another.
   */
  private static final List<String> DEFAULT_BLACK_EVENT_LIST = new ArrayList<>();

  /**
   * Each RANGE array holds the inclusive minimum at index 0 and the inclusive maximum at index 1,
   * and the matching setter clamps to them.
   */
  private static final Integer[] RANGE_INTERVAL_UPDATE_SECS = new Integer[]{ 1, 60 };
  private static final Integer[] RANGE_SEND_NUM_PER_BATCH = new Integer[]{ 10, 5000 };
  private static final Integer[] RANGE_INTERVAL_SEND_SECS = new Integer[]{ 1, 60 };
  private static final Long[] RANGE_STORAGE_BYTES = new Long[]{ 1024L * 1024L, 10 * 1024L * 1024L };


  private Long versionId = DEFAULT_VERSION_ID;
  private Long lastUpdateTs = DEFAULT_LAST_UPDATE_TS;

  private Integer intervalUpdateSecs = DEFAULT_INTERVAL_UPDATE_SECS;
  private Boolean onOff = DEFAULT_ON_OFF;
  private Integer sendNumPerBatch = DEFAULT_SEND_NUM_PER_BATCH;
  private Long storageBytes = DEFAULT_STORAGE_BYTES;
  private Boolean gps = DEFAULT_GPS;
  private List<String> blackEventList = DEFAULT_BLACK_EVENT_LIST;
  private Integer intervalSendSecs = DEFAULT_INTERVAL_SEND_SECS;

  public PolicyConfigInfo() {
  }

  public Long getVersionId() {
    return versionId;
  }

  /**
   * Version and timestamp are stored as given, with no range check, unlike the four clamped
   * setters.
   */
  public void setVersionId(Long versionId) {
    this.versionId = versionId;
  }

  public Long getLastUpdateTs() {
    return lastUpdateTs;
  }

  public void setLastUpdateTs(Long lastUpdateTs) {
    this.lastUpdateTs = lastUpdateTs;
  }

  public Integer getIntervalUpdateSecs() {
    return intervalUpdateSecs;
  }

  /**
   * Clamps to 1..60: 0 becomes 1, 120 becomes 60 and 45 stays 45. A null argument throws
   * NullPointerException when it is unboxed for the comparison.
   */
  public void setIntervalUpdateSecs(Integer intervalUpdateSecs) {
    if (intervalUpdateSecs < RANGE_INTERVAL_UPDATE_SECS[0]) {
      this.intervalUpdateSecs = RANGE_INTERVAL_UPDATE_SECS[0];
    } else if (intervalUpdateSecs > RANGE_INTERVAL_UPDATE_SECS[1]) {
      this.intervalUpdateSecs = RANGE_INTERVAL_UPDATE_SECS[1];
    } else {
      this.intervalUpdateSecs = intervalUpdateSecs;
    }
  }

  public Boolean isOnOff() {
    return onOff;
  }

  public void setOnOff(Boolean onOff) {
    this.onOff = onOff;
  }

  public Integer getSendNumPerBatch() {
    return sendNumPerBatch;
  }

  /**
   * Clamps to 10..5000, so 5 becomes 10 and 10000 becomes 5000.
   */
  public void setSendNumPerBatch(Integer sendNumPerBatch) {
    if (sendNumPerBatch < RANGE_SEND_NUM_PER_BATCH[0]) {
      this.sendNumPerBatch = RANGE_SEND_NUM_PER_BATCH[0];
    } else if (sendNumPerBatch > RANGE_SEND_NUM_PER_BATCH[1]) {
      this.sendNumPerBatch = RANGE_SEND_NUM_PER_BATCH[1];
    } else {
      this.sendNumPerBatch = sendNumPerBatch;
    }
  }

  public Integer getIntervalSendSecs() {
    return intervalSendSecs;
  }

  /**
   * Clamps to 1..60 in the same way as setIntervalUpdateSecs.
   */
  public void setIntervalSendSecs(Integer intervalSendSecs) {
    if (intervalSendSecs < RANGE_INTERVAL_SEND_SECS[0]) {
      this.intervalSendSecs = RANGE_INTERVAL_SEND_SECS[0];
    } else if (intervalSendSecs > RANGE_INTERVAL_SEND_SECS[1]) {
      this.intervalSendSecs = RANGE_INTERVAL_SEND_SECS[1];
    } else {
      this.intervalSendSecs = intervalSendSecs;
    }
  }

  public Long getStorageBytes() {
    return storageBytes;
  }

  /**
   * Clamps to 1 MiB..10 MiB: 512 becomes 1,048,576 and 20,971,520 becomes 10,485,760.
   */
  public void setStorageBytes(Long storageBytes) {
    if (storageBytes < RANGE_STORAGE_BYTES[0]) {
      this.storageBytes = RANGE_STORAGE_BYTES[0];
    } else if (storageBytes > RANGE_STORAGE_BYTES[1]) {
      this.storageBytes = RANGE_STORAGE_BYTES[1];
    } else {
      this.storageBytes = storageBytes;
    }
  }

  public Boolean isGps() {
    return gps;
  }

  public void setGps(Boolean gps) {
    this.gps = gps;
  }

  /**
   * Returns the list held by this object, so changes made through it change this object's state.
   */
  public List<String> getBlackEventList() {
    return blackEventList;
  }

  public void setBlackEventList(List<String> blackEventList) {
    this.blackEventList = blackEventList;
  }

  /**
   * The map is an anonymous HashMap subclass filled in its instance initializer, and pcInfo is
   * needed because inside that initializer `this` refers to the new map.
   */
  public HashMap<String, String> toDict() {
    final PolicyConfigInfo pcInfo = this;
    return new HashMap<String, String>() {
      {
        put("version_id", pcInfo.versionId.toString());
        put("last_update_ts", pcInfo.lastUpdateTs.toString());
        put("interval_update_secs", pcInfo.intervalUpdateSecs.toString());
        // Writes true as "1" and false as "0", the form that getValueFromDict_Boolean tests for.
        put("on_off", (pcInfo.onOff) ? "1" : "0");
        put("send_num_per_batch", pcInfo.sendNumPerBatch.toString());
        put("storage_bytes", pcInfo.storageBytes.toString());
        put("gps", (pcInfo.gps) ? "1" : "0");
        // An empty list gives "", and that string comes back from fromDict as an empty list.
        put("black_event_list", TextUtils.join(",", pcInfo.blackEventList));
        put("interval_send_secs", pcInfo.intervalSendSecs.toString());
      }
    };
  }

  public void fromDict(HashMap<String, String> dict) {
    // An empty map counts as no data, so every field keeps its current value instead of being
    // reset.
    if (dict.isEmpty()) {
      return;
    }
    // With a non-empty map, each missing key resets its field to the default rather than keeping
    // the current value; for example, a map holding only version_id also sets interval_update_secs
    // back to 30.
    setVersionId(getValueFromDict_Long(dict, "version_id", DEFAULT_VERSION_ID));
    setLastUpdateTs(getValueFromDict_Long(dict, "last_update_ts", DEFAULT_LAST_UPDATE_TS));

    // Parsed values pass through the clamping setters, so "120" ends up as 60, while "abc" is
    // logged and falls back to 30.
    setIntervalUpdateSecs(getValueFromDict_Integer(dict, "interval_update_secs", DEFAULT_INTERVAL_UPDATE_SECS));
    setBlackEventList(getValueFromDict_List(dict, "black_event_list", DEFAULT_BLACK_EVENT_LIST));
    setGps(getValueFromDict_Boolean(dict, "gps", DEFAULT_GPS));
    setIntervalSendSecs(getValueFromDict_Integer(dict, "interval_send_secs", DEFAULT_INTERVAL_SEND_SECS));
    setOnOff(getValueFromDict_Boolean(dict, "on_off", DEFAULT_ON_OFF));
    setSendNumPerBatch(getValueFromDict_Integer(dict, "send_num_per_batch", DEFAULT_SEND_NUM_PER_BATCH));
    setStorageBytes(getValueFromDict_Long(dict, "storage_bytes", DEFAULT_STORAGE_BYTES));
  }

  private Long getValueFromDict_Long(HashMap<String, String> dict, String key, Long defaultValue) {
    if (dict.isEmpty() || !dict.containsKey(key)) {
      return defaultValue;
    }
    try {
      // A present key whose value is null or not numeric makes parseLong throw; the exception is
      // logged and the default is returned.
      return Long.parseLong(dict.get(key));
    } catch (Exception e) {
      LoggerUtil.error(this.getClass().getName(),e);
      return defaultValue;
    }
  }

  private String getValueFromDict_String(HashMap<String, String> dict, String key, String defaultValue) {
    if (dict.isEmpty() || !dict.containsKey(key)) {
      return defaultValue;
    }
    return dict.get(key);
  }

  private Integer getValueFromDict_Integer(HashMap<String, String> dict, String key, Integer defaultValue) {
    if (dict.isEmpty() || !dict.containsKey(key)) {
      return defaultValue;
    }
    try {
      // Values outside int range, such as "3000000000", also fail to parse and give the default.
      return Integer.parseInt(dict.get(key));
    } catch (Exception e) {
      LoggerUtil.error(this.getClass().getName(),e);
      return defaultValue;
    }
  }

  private Boolean getValueFromDict_Boolean(HashMap<String, String> dict, String key, Boolean defaultValue) {
    if (dict.isEmpty() || !dict.containsKey(key)) {
      return defaultValue;
    }
    try {
      // Only the exact string "1" reads as true, so "true", "0" and "" all read as false. A null
      // value throws inside the try and gives the default.
      return dict.get(key).equals("1");
    } catch (Exception e) {
      LoggerUtil.error(this.getClass().getName(),e);

      return defaultValue;
    }
  }

  /**
   * An empty value gives an empty list. Otherwise it returns a fixed-size list from Arrays.asList,
   * so adding to or removing from it later throws UnsupportedOperationException.
   */
  private List<String> getValueFromDict_List(HashMap<String, String> dict, String key, List<String> defaultValue) {
    if (dict.isEmpty() || !dict.containsKey(key)) {
      return defaultValue;
    }
    try {
      // split drops trailing empty strings and does not trim: "a,b" gives [a, b], "a,," gives [a],
      // and "a, b" keeps the space in " b".
      return dict.get(key).isEmpty() ? new ArrayList<String>() : Arrays.asList(dict.get(key).split(","));
    } catch (Exception e) {
      LoggerUtil.error(this.getClass().getName(),e);
      return defaultValue;
    }
  }

  @Override
  public String toString() {
    // Unlike toDict, this prints booleans as true or false rather than 1 or 0.
    return "PolicyConfigInfo{" +
      "versionId=" + versionId +
      ", lastUpdateTs=" + lastUpdateTs +
      ", intervalUpdateSecs=" + intervalUpdateSecs +
      ", onOff=" + onOff +
      ", sendNumPerBatch=" + sendNumPerBatch +
      ", storageBytes=" + storageBytes +
      ", gps=" + gps +
      ", blackEventList=" + TextUtils.join(",", blackEventList) +
      ", intervalSendSecs=" + intervalSendSecs +
      '}';
  }
}
