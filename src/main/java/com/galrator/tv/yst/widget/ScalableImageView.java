package com.galrator.tv.yst.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.facebook.drawee.generic.RoundingParams;

/**
 * The app's cover image view (height ratio from com.bilibili.lib.image.ScalableImageView), whose
 * corners can be rounded one by one, and which draws an "up" drawable (a focus frame) through
 * DrawProxy while it is enabled.
 */
public class ScalableImageView extends com.bilibili.lib.image.ScalableImageView implements IDrawView {
    private DrawProxy drawProxy;

    public ScalableImageView(Context context) {
        this(context, null);
    }

    public ScalableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drawProxy = new DrawProxy(context, this);
    }

    @Override
    public void setUpDrawable(@DrawableRes int id) {
        drawProxy.setUpDrawable(id);
    }

    @Override
    public void setUpDrawable(@Nullable Drawable drawable) {
        drawProxy.setUpDrawable(drawable);
    }

    @Override
    public void setUpPadding(int left, int top, int right, int bottom) {
        drawProxy.setUpPadding(left, top, right, bottom);
    }

    @Override
    public void setUpEnabled(boolean enabled) {
        drawProxy.setUpEnabled(enabled);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProxy.onDraw(canvas, getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
    }

    /**
     * Rounds the corners with the given radii in pixels, keeping any border already set.
     */
    public void setRoundRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        RoundingParams params = getHierarchy().getRoundingParams();
        if (params == null) {
            params = new RoundingParams();
        }
        params.setRoundAsCircle(false);
        params.setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        getHierarchy().setRoundingParams(params);
    }
}
