// Stand-in for HMS Ads: a reward.
package com.huawei.hms.ads.reward;

public class Reward {
}
