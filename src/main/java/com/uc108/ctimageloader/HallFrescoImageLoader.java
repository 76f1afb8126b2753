package com.uc108.ctimageloader;

import com.uc108.ctimageloader.view.CtSimpleDraweView;

/**
 * Static shortcuts for still images.
 */
public class HallFrescoImageLoader {

    /**
     * Keeps the result in the memory cache.
     */
    public static void loadImage(CtSimpleDraweView view, String url) {
        loadImage(true, view, url);
    }

    /** useMemoryCache: keep the decoded picture in memory for the next load of the same url. */
    public static void loadImage(boolean useMemoryCache, CtSimpleDraweView view, String url) {
        // No listener is passed, so failures are not reported.
        HallImageLoader.getInstance().load(view, url, useMemoryCache, null);
    }

    /** Loads the picture into the memory cache without showing it. */
    public static void prefetchImage(String url) {
        HallImageLoader.getInstance().prefetch(url);
    }
}
