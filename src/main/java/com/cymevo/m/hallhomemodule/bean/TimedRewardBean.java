/*
 * Holds one user's view of a timed reward activity as plain mutable fields, each with a getter and
 * a setter. Nothing here parses or validates values; callers set them and read them back.
 */
package com.cymevo.m.hallhomemodule.bean;

public class TimedRewardBean {

    private boolean activityIsShow;//是否显示这个活动
    private boolean activityIsInPeriod;//是否处于活动时间内
    private boolean isRewarded;//是否已经领取奖励
    /**
     * No bounds are enforced, so a caller can store a negative count. The value is 0 until set.
     */
    private int     remainRewardNumber;//剩余领取次数
    private int     userId;//接受奖励的用户id
    /**
     * Stays null until a setter is called, unlike the booleans, which start false.
     */
    private String activityForecast;//活动奖励预估

    public boolean isActivityIsShow() {
        return activityIsShow;
    }

    public void setActivityIsShow(boolean activityIsShow) {
        this.activityIsShow = activityIsShow;
    }

    public boolean isActivityIsInPeriod() {
        return activityIsInPeriod;
    }

    public void setActivityIsInPeriod(boolean activityIsInPeriod) {
        this.activityIsInPeriod = activityIsInPeriod;
    }

    /**
     * The accessor pair is isRewarded/setRewarded, so bean tools see a property named "rewarded".
     */
    public boolean isRewarded() {
        return isRewarded;
    }

    public void setRewarded(boolean rewarded) {
        isRewarded = rewarded;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRemainRewardNumber() {
        return remainRewardNumber;
    }

    public void setRemainRewardNumber(int remainRewardNumber) {
        this.remainRewardNumber = remainRewardNumber;
    }

    public String getActivityForecast() {
        return activityForecast;
    }

    public void setActivityForecast(String activityForecast) {
        this.activityForecast = activityForecast;
    }
}
