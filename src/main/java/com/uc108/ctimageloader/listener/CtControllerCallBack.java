/*
 * Gives every CtControllerListener method an empty body, so a subclass can override only the
 * events it needs, such as onFinalImageSet, and leave the rest as no-ops.
 */
package com.uc108.ctimageloader.listener;

import android.graphics.drawable.Animatable;

import com.uc108.ctimageloader.model.CtImageSize;

/**
 * A CtControllerListener that ignores every event; override the ones you need.
 */
public class CtControllerCallBack implements CtControllerListener {
    @Override
    public void onSubmit(String id, Object callerContext) {
    }

    @Override
    public void onIntermediateImageSet(String id, CtImageSize ctImageSize) {
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
    }

    /**
     * HallImageLoader passes null for animatable here, since it only sets still bitmaps.
     */
    @Override
    public void onFinalImageSet(String id, CtImageSize ctImageSize, Animatable animatable) {
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
    }

    @Override
    public void onRelease(String controllerId) {
    }
}
