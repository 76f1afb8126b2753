package com.cymevo.m.hallhomemodule.ui.aggregation;

import android.graphics.Bitmap;

/**
 * What the game cards tell their host.
 */
public interface IGameView {

    /**
     * GameAggregationCard maps these by ordinal to texts, so this order is fixed.
     */
    enum DownloadStatus {
        WAITING, DOWNLOADING, PAUSED, FINISHED, FAILED
    }

    /** Gets the picture of the folder at index, and where it is on screen, for the folder guide. */
    interface FolderBitmapCallback {
        /**
         * index is always 0 from GameAggregationCard.
         */
        void onGetBitmapCallback(Bitmap bitmap, int index, int[] location);
    }
}
