/*
 * Pairs a list of log keys with a list of full log records through plain accessors; both lists
 * stay null until their setters run.
 */
package com.velvira.libdatalink.entity;

import java.util.List;

public class StorageInfo {
  private List<String> logKeys;
  private List<LogFullInfo> logFullInfos;

  public StorageInfo() {
  }

  public List<String> getLogKeys() {
    return logKeys;
  }

  public void setLogKeys(List<String> logKeys) {
    this.logKeys = logKeys;
  }

  public List<LogFullInfo> getLogFullInfos() {
    return logFullInfos;
  }

  public void setLogFullInfos(List<LogFullInfo> logFullInfos) {
    this.logFullInfos = logFullInfos;
  }
}
