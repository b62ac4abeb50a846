/*
 * Declares what a focus-glow layout offers its users: focus and selection state changes, and
 * toggles for border, fill, shimmer and animations. It also covers border geometry and colors, the
 * scale animation start value and delay, and starting or stopping the show animation. A GlowParam
 * preset can be applied in one call and read back, and getScaleEndValue exposes the scale target.
 */
package com.ralsadex.upgrade.sdk.animer.glow.view;

import com.ralsadex.upgrade.sdk.animer.glow.view.utils.AnimerHelper;

public interface ILayoutInterface {

    boolean focusChange(boolean hasFocus);

    boolean isFocusedState();

    void setNeedFocus(boolean needFocus);

    boolean isEatFocusState();

    void setEatFocusState(boolean isEatFocus);

    int getBorderRadius();

    void setBlurShape(int blurShape);

    @Deprecated
    void setGlowRadius(int sizeChange);

    void setBorderPadding(int padding);

    void setAnimUpdateListener(AnimerHelper.AnimUpdateCallback listener);

    void setScaleValue(float scale);

    @Deprecated
    void setNeedGlowAnim(boolean needGlowAnima);

    void setNeedBorderAnimation(boolean needAnimation);

    void setNeedChildViewSize(boolean needChildViewSize);

    void setNeedBorder(boolean needBorder);

    void setNeedFillContent(boolean needFillContent);

    void setNeedShimmerView(boolean need);

    void setShimmerOnce(boolean isOnce);

    /**
     * Takes one of the GlowParam presets, whose fields carry the shape, glow, border, fill and
     * scale settings together.
     */
    void setGlowTypeParam(GlowParam type);

    void setBorderLayerType(int layerType);

    void setScaleAnimStartValue(float startValue);

    void setFillContentColor(int color);

    void setFillContentFocusedColor(int color);

    void setFillContentSelectedColor(int color);

    void setScaleAnimerDelay(int delay);

    void selected(boolean selected);

    void setSize(int width, int height);

    void setBorderStrokeWidth(int width);

    /**
     * Per-side overload of the single-value setBorderPadding above.
     */
    void setBorderPadding(int left, int top, int right, int bottom);

    void setBorderColor(int color);

    void setBorderCircleRadius(int radius);

    void startShowAnim();

    void stopShowAnim();

    GlowParam getGlowTypeParam();

    float getScaleEndValue();

}
