/*
 * Callbacks for one image load: HallImageLoader calls onSubmit before any work starts, then
 * onFinalImageSet with the picture's size or onFailure with the exception.
 */
package com.uc108.ctimageloader.listener;

import android.graphics.drawable.Animatable;

import com.uc108.ctimageloader.model.CtImageSize;

/**
 * Events of one image load; id is the loaded url.
 */
public interface CtControllerListener {
    void onSubmit(String id, Object callerContext);

    void onIntermediateImageSet(String id, CtImageSize ctImageSize);

    void onIntermediateImageFailed(String id, Throwable throwable);

    void onFinalImageSet(String id, CtImageSize ctImageSize, Animatable animatable);

    void onFailure(String id, Throwable throwable);

    void onRelease(String controllerId);
}
