package com.uc108.mobile.broadcast;

/**
 * Actions of the broadcasts between the hall and game processes.
 */
public class BroadcastActions {
    /**
     * Both processes match on these exact strings, so changing one breaks delivery between them.
     */
    public static final String TAG_SHUT_GAME = "com.uc108.mobile.broadcast.SHUT_GAME";
    public static final String TAG_GAME_ENTER_PLAYTOGETHERROOM = "com.uc108.mobile.broadcast.GAME_ENTER_PLAYTOGETHERROOM";
    public static final String TAG_GET_SHARE_WHEN_IN_GAME = "com.uc108.mobile.broadcast.GET_SHARE_WHEN_IN_GAME";
}
