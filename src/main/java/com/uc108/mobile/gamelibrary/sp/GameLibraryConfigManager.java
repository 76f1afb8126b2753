/*
 * Singleton over the "gamelibrary_config" preferences file, using the reads and writes inherited
 * from CtSharedPreferencesHelper.
 */
package com.uc108.mobile.gamelibrary.sp;

import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

/**
 * 游戏库配置
 */
public class GameLibraryConfigManager extends CtSharedPreferencesHelper {
    private static final GameLibraryConfigManager instance = new GameLibraryConfigManager();

    private GameLibraryConfigManager() {
        super("gamelibrary_config");
    }

    public static GameLibraryConfigManager getInstance() {
        return instance;
    }
}
