package com.bilibili.lib.image2.bean;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.Arrays;

/**
 * Rounding options of an image: corner radii or a circle, border and overlay colour. The loader
 * turns them into Fresco's rounding params (ImageScaleUtils.toFrescoRoundingParams). Radii are in
 * the order top-left, top-right, bottom-right, bottom-left.
 */
public class RoundingParams {

    public enum RoundingMethod {
        /** Draws the overlay colour over the rounded-off parts; works for every image. */
        OVERLAY_COLOR,
        /** Rounds the bitmap itself; the default. */
        BITMAP_ONLY
    }

    private RoundingMethod mRoundingMethod = RoundingMethod.BITMAP_ONLY;
    private boolean mRoundAsCircle = false;
    @Nullable
    private float[] mCornersRadii = null;
    private int mOverlayColor = 0;
    private float mBorderWidth = 0;
    private int mBorderColor = 0;
    private float mPadding = 0;
    private boolean mScaleDownInsideBorders = false;

    public RoundingParams setRoundAsCircle(boolean roundAsCircle) {
        mRoundAsCircle = roundAsCircle;
        return this;
    }

    public boolean getRoundAsCircle() {
        return mRoundAsCircle;
    }

    /** Sets the same radius on all four corners. */
    public RoundingParams setCornersRadius(float radius) {
        Arrays.fill(getOrCreateRoundedCornersRadii(), radius);
        return this;
    }

    public RoundingParams setCornersRadius(int radius) {
        return setCornersRadius((float) radius);
    }

    public RoundingParams setCornersRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] radii = getOrCreateRoundedCornersRadii();
        // Fresco wants an x and a y radius per corner.
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        return this;
    }

    public RoundingParams setCornersRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        return setCornersRadii((float) topLeft, (float) topRight, (float) bottomRight, (float) bottomLeft);
    }

    /** Eight values, an x and a y radius per corner, or null when no corner radius is set. */
    @Nullable
    public float[] getCornersRadii() {
        return mCornersRadii;
    }

    public RoundingParams setRoundingMethod(RoundingMethod roundingMethod) {
        mRoundingMethod = roundingMethod;
        return this;
    }

    public RoundingMethod getRoundingMethod() {
        return mRoundingMethod;
    }

    /** Rounds by painting this colour over the corners (switches to OVERLAY_COLOR). */
    public RoundingParams setOverlayColor(@ColorInt int overlayColor) {
        mOverlayColor = overlayColor;
        mRoundingMethod = RoundingMethod.OVERLAY_COLOR;
        return this;
    }

    public RoundingParams setOverlayColorId(Context context, @ColorRes int colorId) {
        return setOverlayColor(ContextCompat.getColor(context, colorId));
    }

    public int getOverlayColor() {
        return mOverlayColor;
    }

    public RoundingParams setBorderWidth(float width) {
        if (width < 0) {
            throw new IllegalArgumentException("the border width cannot be < 0");
        }
        mBorderWidth = width;
        return this;
    }

    public RoundingParams setBorderWidth(int width) {
        return setBorderWidth((float) width);
    }

    public float getBorderWidth() {
        return mBorderWidth;
    }

    public RoundingParams setBorderColor(@ColorInt int color) {
        mBorderColor = color;
        return this;
    }

    public RoundingParams setBorderId(Context context, @ColorRes int colorId) {
        return setBorderColor(ContextCompat.getColor(context, colorId));
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public RoundingParams setPadding(float padding) {
        if (padding < 0) {
            throw new IllegalArgumentException("the padding cannot be < 0");
        }
        mPadding = padding;
        return this;
    }

    public RoundingParams setPadding(int padding) {
        return setPadding((float) padding);
    }

    public float getPadding() {
        return mPadding;
    }

    public RoundingParams setScaleDownInsideBorders(boolean scaleDownInsideBorders) {
        mScaleDownInsideBorders = scaleDownInsideBorders;
        return this;
    }

    public boolean getScaleDownInsideBorders() {
        return mScaleDownInsideBorders;
    }

    private float[] getOrCreateRoundedCornersRadii() {
        if (mCornersRadii == null) {
            mCornersRadii = new float[8];
        }
        return mCornersRadii;
    }

    public static RoundingParams asCircle() {
        return new RoundingParams().setRoundAsCircle(true);
    }

    public static RoundingParams fromCornersRadius(float radius) {
        return new RoundingParams().setCornersRadius(radius);
    }

    public static RoundingParams fromCornersRadius(int radius) {
        return new RoundingParams().setCornersRadius(radius);
    }

    public static RoundingParams fromCornersRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        return new RoundingParams().setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
    }

    public static RoundingParams fromCornersRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        return new RoundingParams().setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
    }
}
