/*
 * A single shared-preferences store named game_aggregation_config, reached through getInstance;
 * the private constructor keeps it to that one instance.
 */
package com.cymevo.m.hallhomemodule.sp;

import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

/**
 * Settings of the game aggregation cards (guides already shown).
 */
public class GameAggregationConfigManager extends CtSharedPreferencesHelper {
    private static final GameAggregationConfigManager instance = new GameAggregationConfigManager();

    private GameAggregationConfigManager() {
        super("game_aggregation_config");
    }

    public static GameAggregationConfigManager getInstance() {
        return instance;
    }
}
