// Stand-in for Fresco's ScalingUtils (not servable here): the one scale type the app uses.
package com.facebook.drawee.drawable;

public class ScalingUtils {

    public enum ScaleType {
        FOCUS_CROP
    }
}
