package com.galrator.tv.yst.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that draws an extra "up" drawable (a focus frame) through DrawProxy while it is enabled.
 */
public class DrawTextView extends AppCompatTextView implements IDrawView {
    private final DrawProxy drawProxy;
    private boolean upEnabled;

    public DrawTextView(Context context) {
        this(context, null);
    }

    public DrawTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        upEnabled = enabled;
        drawProxy.setUpEnabled(enabled);
    }

    public boolean isUpEnabled() {
        return upEnabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProxy.onDraw(canvas, getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
    }
}
