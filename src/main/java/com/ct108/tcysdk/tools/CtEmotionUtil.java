package com.ct108.tcysdk.tools;

import android.content.Context;
import android.text.SpannableString;

/**
 * Turns text with emoticon codes into displayable text. This build has no emoticon pictures, so
 * the codes stay as they are written.
 */
public class CtEmotionUtil {

    /**
     * The context is unused. The text comes back as a SpannableString so callers can add spans.
     */
    public static CharSequence getEmotionString(Context context, String text) {
        return new SpannableString(text);
    }
}
