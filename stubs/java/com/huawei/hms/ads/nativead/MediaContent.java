// Stand-in for HMS Ads: a native ad's media.
package com.huawei.hms.ads.nativead;

public class MediaContent {
}
