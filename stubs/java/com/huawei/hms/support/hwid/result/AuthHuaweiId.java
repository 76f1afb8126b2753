// Stand-in for the HMS account: the signed-in Huawei ID, with the real-name and age state the games
// service reports for it.
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
    public final String openId;
    public boolean realName = true;
    public boolean adult;
    public int playedMinutes;

    public AuthHuaweiId(String openId) {
        this.openId = openId;
    }
}
