package com.uc108.ctimageloader.model;

/**
 * The pixel size of a loaded image.
 */
public class CtImageSize {
    public final int width;
    public final int height;

    /**
     * Bitmap pixels, or a resource drawable's intrinsic size, which can be -1.
     */
    public CtImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
