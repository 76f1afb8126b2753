// Stand-in for Fresco's GenericDraweeHierarchy: applies the scale type to its ImageView and keeps
// the focus point.
package com.facebook.drawee.generic;

import android.graphics.PointF;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {
    private final ImageView view;
    private final PointF focusPoint = new PointF(0.5f, 0.5f);

    public GenericDraweeHierarchy(ImageView view) {
        this.view = view;
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setActualImageFocusPoint(PointF point) {
        focusPoint.set(point);
    }

    public PointF getActualImageFocusPoint() {
        return focusPoint;
    }
}
