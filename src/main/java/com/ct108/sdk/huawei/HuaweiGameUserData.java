/*
 * Stores the player level from a Huawei GameUserData in a private preferences file, which is
 * opened lazily through the SDK manager's application context on first use. setGameUserData writes
 * the level with commit(), so the write finishes before the method returns. getUserLevel returns 1
 * until a level has been stored.
 */
package com.ct108.sdk.huawei;

import android.app.Activity;
import android.content.SharedPreferences;

import com.ct108.sdk.CT108SDKManager;
import com.huawei.hms.support.api.entity.game.GameUserData;

public class HuaweiGameUserData {

    private SharedPreferences preferences;

    public SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = CT108SDKManager.getInstance().getApplicationContext()
                    .getSharedPreferences("_huawei_user", Activity.MODE_PRIVATE);
        }
        return preferences;
    }

    public  void setGameUserData(GameUserData gameUserData){
        SharedPreferences sp = getPreferences();
        sp.edit().putInt("playerlevel",gameUserData.getPlayerLevel()).commit();
    }

    public int getUserLevel(){
        SharedPreferences sp = getPreferences();
         return sp.getInt("playerlevel",1);
    }
}
