/*
 * Defines a fixed set of focus-glow styles, one enum constant each. Every constant bundles what a
 * glow view needs: a shape code, glow radius and color with a shimmer flag, border settings, fill
 * colors, and the scale animation range with its spring tension, friction and easing curve. Shape
 * codes and default colors come from GlowParamValue, and a layout receives a style through
 * ILayoutInterface.setGlowTypeParam.
 */
package com.ralsadex.upgrade.sdk.animer.glow.view;

import com.ralsadex.upgrade.sdk.animer.glow.view.utils.EaseCubicInterpolator;

/**
 * 业务Glow预定义样式参数
 */
public enum GlowParam {
    /**
     * Poster is the only preset with shimmer turned on, and it has the largest glow radius (32)
     * and the biggest scale-up, from 1.0 to 1.2, with a white border of width 4.
     */
    Poster(GlowParamValue.SHAPE_ROUND_RECT, 32,
            /*glow*/GlowParamValue.DEFAULT_GLOW_COLOR, true,
            /*border*/true, 6, 4, GlowParamValue.DEFAULT_BORDER_COLOR, false,
            /*fill*/0, 0, 0,
            1.0f, 1.2f, 300f, 20.0f, new EaseCubicInterpolator(0.11f, 1.6f, 0.55f, 1.0f)),
    /**
     * List_Item draws no border; instead it fills the content with near-opaque white when focused
     * and faint white when selected, and grows only slightly, from 1.0 to 1.04.
     */
    List_Item(GlowParamValue.SHAPE_ROUND_RECT, 24,
            /*glow*/GlowParamValue.DEFAULT_GLOW_COLOR, false,
            /*border*/false, 6, 0, 0, true,
            /*fill*/0, GlowParamValue.DEFAULT_FILL_FOCUSED_COLOR, GlowParamValue.DEFAULT_FILL_SELECTED_COLOR,
            1.0f, 1.04f, 350f, 15f, new EaseCubicInterpolator(0.11f, 1.8f, 0.55f, 1.0f)),
    /**
     * Setting_Icon and Icon share the oval shape and the 1.16 scale target, but Setting_Icon fills
     * its content while Icon strokes a border.
     */
    Setting_Icon(GlowParamValue.SHAPE_OVAL, 24,
            /*glow*/GlowParamValue.DEFAULT_GLOW_COLOR, false,
            /*border*/false, 0, 0, 0, true,
            /*fill*/0, GlowParamValue.DEFAULT_FILL_FOCUSED_COLOR, GlowParamValue.DEFAULT_FILL_SELECTED_COLOR,
            1.0f, 1.16f, 350f, 17f, new EaseCubicInterpolator(0.11f, 1.8f, 0.55f, 1.0f)),
    Round_Border(GlowParamValue.SHAPE_ROUND_RECT, 24,
            /*glow*/GlowParamValue.DEFAULT_GLOW_COLOR, false,
            /*border*/true, 6, 4, GlowParamValue.DEFAULT_BORDER_COLOR, false,
            /*fill*/0, 0, 0,
            1.0f, 1.08f, 400f, 20.0f, new EaseCubicInterpolator(0.11f, 1.6f, 0.55f, 1.0f)),
    Icon(GlowParamValue.SHAPE_OVAL, 24,
            /*glow*/GlowParamValue.DEFAULT_GLOW_COLOR, false,
            /*border*/true, 0, 4, GlowParamValue.DEFAULT_BORDER_COLOR, false,
            /*fill*/0, 0, 0,
            1.0f, 1.16f, 400f, 20.0f, new EaseCubicInterpolator(0.11f, 1.6f, 0.55f, 1.0f)),
    /**
     * Button has neither border nor fill, so it relies on glow and scale alone, and it has the
     * stiffest spring tension of the presets (500).
     */
    Button(GlowParamValue.SHAPE_ROUND_RECT, 24,
            /*glow*/GlowParamValue.DEFAULT_GLOW_COLOR, false,
            /*border*/false, 6, 0, 0, false,
            /*fill*/0, 0, 0,
            1.0f, 1.08f, 500f, 20.0f, new EaseCubicInterpolator(0.11f, 1.8f, 0.55f, 1.0f)),
    /**
     * Tab is the only preset that starts below full size, scaling from 0.8 to 1.0; its focused
     * fill reuses the border color, and its corner radius is a large 60.
     */
    Tab(GlowParamValue.SHAPE_ROUND_RECT, 24,
            GlowParamValue.DEFAULT_GLOW_COLOR, false,
            /*border*/false, 60, 0, 0, true,
            /*fill*/0, GlowParamValue.DEFAULT_BORDER_COLOR, GlowParamValue.DEFAULT_FILL_SELECTED_COLOR,
            0.8f, 1.0f, 300f, 20.0f, new EaseCubicInterpolator(0.11f, 1.8f, 0.55f, 1.0f));

    /**
     * Holds one of the GlowParamValue SHAPE_ codes. These fields are public and not final, so
     * assigning one changes that preset for every view holding the same constant.
     */
    public int mShape;

    public int mGlowRadius;
    public int mGlowColor;
    public boolean mNeedShimmer;

    public boolean mNeedBorder;
    public int mBorderCircleRadius;
    public int mStrokeWidth;
    public int mBorderColor;

    public boolean mNeedFillContent;
    public int mFillContentColor;
    public int mFillContentFocusedColor;
    public int mFillContentSelectedColor;

    public float mScaleAnimStartValue;
    public float mScaleAnimEndValue;
    public float mAnimerTension;
    public float mAnimerFriction;
    /**
     * Each constant builds its own interpolator instance, so the presets never share one object.
     */
    public EaseCubicInterpolator mInterpolator;

    /**
     * Arguments follow the grouping used in the constants: shape first, then glow, border and
     * fill, and finally the scale range with spring tension, friction and easing.
     */
    GlowParam(int shape, int glowRadius, int glowColor, boolean needShimmer,
              boolean needBorder, int borderCircleRadius, int strokeWidth, int borderColor, boolean needFillContent,
              int fillContentColor, int fillContentFocusedColor, int fillContentSelectedColor,
              float scaleAnimStartValue, float scaleAnimEndValue, float animerTension, float animerFriction, EaseCubicInterpolator interpolator) {
        mShape = shape;
        mGlowRadius = glowRadius;
        mGlowColor = glowColor;
        mNeedShimmer = needShimmer;
        mNeedBorder = needBorder;
        mBorderCircleRadius = borderCircleRadius;
        mStrokeWidth = strokeWidth;
        mBorderColor = borderColor;
        mNeedFillContent = needFillContent;
        mFillContentColor = fillContentColor;
        mFillContentFocusedColor = fillContentFocusedColor;
        mFillContentSelectedColor = fillContentSelectedColor;
        mScaleAnimStartValue = scaleAnimStartValue;
        mScaleAnimEndValue = scaleAnimEndValue;
        mAnimerTension = animerTension;
        mAnimerFriction = animerFriction;
        mInterpolator = interpolator;
    }

}
