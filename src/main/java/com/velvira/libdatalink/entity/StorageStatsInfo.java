/*
 * Pairs a list of log keys with a total byte count. The constructor starts them as an empty list
 * and zero, so the getters and toString have values to use before any setter runs.
 */
package com.velvira.libdatalink.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计信息实体
 */
public class StorageStatsInfo {
  private List<String> logKeys;
  private Long byteSize;

  public StorageStatsInfo() {
    this.logKeys = new ArrayList<>();
    this.byteSize = 0L;
  }

  public List<String> getLogKeys() {
    return logKeys;
  }

  public void setLogKeys(List<String> logKeys) {
    this.logKeys = logKeys;
  }

  public Long getByteSize() {
    return byteSize;
  }

  public void setByteSize(Long byteSize) {
    this.byteSize = byteSize;
  }

  @Override
  public String toString() {
    // Joins the keys with commas, so keys a and b with 300 bytes print as logKeys=a,b,
    // byteSize=300.
    return "StorageInfo{" +
      "logKeys=" + TextUtils.join(",", logKeys) +
      ", byteSize=" + byteSize +
      '}';
  }
}
