package com.bilibili.magicasakura.widgets;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bilibili.magicasakura.utils.TintManager;

/**
 * The foreground counterpart of {@link BackgroundTintHelper}: remembers the foreground resource and
 * tint colour list (android:foreground / android:foregroundTint, or the setters) and applies them
 * again on {@link #applyTint()}.
 */
public class ForegroundTintHelper {

    private final View view;
    private final TintManager tintManager;
    private int foregroundResId;
    private int tintResId;
    @Nullable
    private PorterDuff.Mode tintMode;
    private boolean applying;

    public ForegroundTintHelper(View view, TintManager tintManager) {
        this.view = view;
        this.tintManager = tintManager;
    }

    public void init(@Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray array = view.getContext().obtainStyledAttributes(attrs,
                new int[]{android.R.attr.foreground, android.R.attr.foregroundTint}, defStyleAttr, 0);
        try {
            foregroundResId = array.getResourceId(0, 0);
            tintResId = array.getResourceId(1, 0);
        } finally {
            array.recycle();
        }
        if (tintResId != 0) {
            applyTint();
        }
    }

    public void setForegroundDrawable(@Nullable Drawable foreground) {
        if (!applying) {
            foregroundResId = 0;
            tintResId = 0;
        }
    }

    public void setForegroundResource(int resId) {
        foregroundResId = resId;
        applyTint();
    }

    public void setForegroundTintList(int resId, @Nullable PorterDuff.Mode mode) {
        tintResId = resId;
        tintMode = mode;
        applyTint();
    }

    /** Loads the remembered foreground again and tints it with the remembered colour list. */
    public void applyTint() {
        Drawable foreground = foregroundResId != 0 ? tintManager.getDrawable(foregroundResId) : view.getForeground();
        if (foreground == null) {
            return;
        }
        ColorStateList tint = tintManager.getColorStateList(tintResId);
        if (tint != null) {
            foreground = DrawableCompat.wrap(foreground.mutate());
            DrawableCompat.setTintList(foreground, tint);
            if (tintMode != null) {
                DrawableCompat.setTintMode(foreground, tintMode);
            }
        } else if (foregroundResId == 0) {
            return;
        }
        applying = true;
        try {
            view.setForeground(foreground);
        } finally {
            applying = false;
        }
    }
}
