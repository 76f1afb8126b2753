/*
 * Carries the policy fields of a server response, plus the client IP, as boxed values with plain
 * getters and setters. No field has a default, so any field the response leaves out stays null.
 * Its fields cover the same settings as PolicyConfigInfo under other names, and the two periods
 * are in milliseconds rather than seconds. This class does no conversion and no range checking, so
 * it stores whatever values arrive.
 */
package com.velvira.libdatalink.entity.http;

import android.text.TextUtils;

import java.util.List;

public class RespPolicyInfo {
  // 日志终端是否更新策略间隔(单位:ms)
  private Integer updatePeriodMs;
  // 策略总控(on/off)
  private Boolean switchType;
  // 批量发送总的log数目上限
  private Integer maxBatchSize;
  // 日志发送间隔(单位:ms)
  private Integer sendPeriodMs;
  // 日志终端允许消耗大小
  private Long clientStorageSize;
  // 要求日志终端上报GPS
  private Boolean gpsRequired;
  // 黑名单
  private List<String> blockingEvents;
  // 版本号
  private Long versionNumber;
  // 客户端ip
  private String clientIp;

  public RespPolicyInfo() {
  }

  public Long getVersionNumber() {
    return versionNumber;
  }

  public void setVersionNumber(Long versionNumber) {
    this.versionNumber = versionNumber;
  }

  /**
   * Returns null when unset; the value is not clamped here the way PolicyConfigInfo clamps its
   * seconds.
   */
  public Integer getUpdatePeriodMs() {
    return updatePeriodMs;
  }

  public void setUpdatePeriodMs(Integer updatePeriodMs) {
    this.updatePeriodMs = updatePeriodMs;
  }

  /**
   * May return null, so using it directly in a condition without a null check throws
   * NullPointerException on unboxing.
   */
  public Boolean getSwitchType() {
    return switchType;
  }

  public void setSwitchType(Boolean switchType) {
    this.switchType = switchType;
  }

  public Integer getMaxBatchSize() {
    return maxBatchSize;
  }

  public void setMaxBatchSize(Integer maxBatchSize) {
    this.maxBatchSize = maxBatchSize;
  }

  public Integer getSendPeriodMs() {
    return sendPeriodMs;
  }

  public void setSendPeriodMs(Integer sendPeriodMs) {
    this.sendPeriodMs = sendPeriodMs;
  }

  public Long getClientStorageSize() {
    return clientStorageSize;
  }

  public void setClientStorageSize(Long clientStorageSize) {
    this.clientStorageSize = clientStorageSize;
  }

  /**
   * Like getSwitchType, this may return null and needs a null check before it is unboxed.
   */
  public Boolean getGpsRequired() {
    return gpsRequired;
  }

  public void setGpsRequired(Boolean gpsRequired) {
    this.gpsRequired = gpsRequired;
  }

  public List<String> getBlockingEvents() {
    return blockingEvents;
  }

  public void setBlockingEvents(List<String> blockingEvents) {
    this.blockingEvents = blockingEvents;
  }

  public String getClientIp() {
    return clientIp;
  }

  public void setClientIp(String clientIp) {
    this.clientIp = clientIp;
  }

  /**
   * A response without blockingEvents shows it as null.
   */
  @Override
  public String toString() {
    // Other unset fields print as null through string concatenation; clientIp is wrapped in single
    // quotes, so a missing IP prints as 'null'.
    return "RespPolicyInfo{" +
      "updatePeriodMs=" + updatePeriodMs +
      ", switchType=" + switchType +
      ", maxBatchSize=" + maxBatchSize +
      ", sendPeriodMs=" + sendPeriodMs +
      ", clientStorageSize=" + clientStorageSize +
      ", gpsRequired=" + gpsRequired +
      ", blockingEvents=" + (blockingEvents == null ? null : TextUtils.join(",", blockingEvents)) +
      ", versionNumber=" + versionNumber +
      ", clientIp='" + clientIp + '\'' +
      '}';
  }
}
