// Stand-in for Fresco's GenericDraweeHierarchy: applies the scale type to its ImageView. The
// focus-crop's focus point is not applied: the crop keeps the picture's centre.
package com.facebook.drawee.generic;

import android.graphics.PointF;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {
    private final ImageView view;

    public GenericDraweeHierarchy(ImageView view) {
        this.view = view;
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setActualImageFocusPoint(PointF point) {
    }
}
