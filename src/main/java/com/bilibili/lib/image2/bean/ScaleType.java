package com.bilibili.lib.image2.bean;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * How an image is fitted into its view. The constants are the standard ones (their transform is
 * Fresco's); a custom type implements getTransform and is wrapped by ScaleTypeAdapter when handed
 * to Fresco.
 */
public interface ScaleType {

    /**
     * Fills outTransform with the matrix that draws a childWidth x childHeight image into
     * parentRect, with the focus point given as fractions of the image size, and returns it.
     */
    Matrix getTransform(Matrix outTransform, Rect parentRect, int childWidth, int childHeight, float focusX, float focusY);

    ScaleType FIT_XY = new Standard("fit_xy", ScalingUtils.ScaleType.FIT_XY);
    ScaleType FIT_START = new Standard("fit_start", ScalingUtils.ScaleType.FIT_START);
    ScaleType FIT_CENTER = new Standard("fit_center", ScalingUtils.ScaleType.FIT_CENTER);
    ScaleType FIT_END = new Standard("fit_end", ScalingUtils.ScaleType.FIT_END);
    ScaleType CENTER = new Standard("center", ScalingUtils.ScaleType.CENTER);
    ScaleType CENTER_INSIDE = new Standard("center_inside", ScalingUtils.ScaleType.CENTER_INSIDE);
    ScaleType CENTER_CROP = new Standard("center_crop", ScalingUtils.ScaleType.CENTER_CROP);
    ScaleType FOCUS_CROP = new Standard("focus_crop", ScalingUtils.ScaleType.FOCUS_CROP);
    ScaleType FIT_BOTTOM_START = new Standard("fit_bottom_start", ScalingUtils.ScaleType.FIT_BOTTOM_START);

    /** One of the standard types: its transform is the matching Fresco scale type's. */
    final class Standard implements ScaleType {
        private final String name;
        private final ScalingUtils.ScaleType fresco;

        private Standard(String name, ScalingUtils.ScaleType fresco) {
            this.name = name;
            this.fresco = fresco;
        }

        @Override
        public Matrix getTransform(Matrix outTransform, Rect parentRect, int childWidth, int childHeight, float focusX, float focusY) {
            return fresco.getTransform(outTransform, parentRect, childWidth, childHeight, focusX, focusY);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
