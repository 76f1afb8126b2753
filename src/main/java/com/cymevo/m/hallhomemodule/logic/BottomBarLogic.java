package com.cymevo.m.hallhomemodule.logic;

import com.cymevo.m.hallhomemodule.ui.widget.GameAggregationBottomBar;

/**
 * Holds the home screen's bottom bar, so that other screens can refresh it.
 */
public class BottomBarLogic {
    /**
     * Created with the class, so every caller of getInstance shares this one holder.
     */
    private static final BottomBarLogic instance = new BottomBarLogic();
    private GameAggregationBottomBar bottomBar;

    public static BottomBarLogic getInstance() {
        return instance;
    }

    /**
     * The bar stays held until it is replaced; passing null drops it.
     */
    public void setBottomBar(GameAggregationBottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }
}
