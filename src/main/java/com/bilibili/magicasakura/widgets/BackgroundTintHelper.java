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
 * Keeps a view's background tinted: remembers the background resource and tint colour list the
 * view was given (android:background / android:backgroundTint, or the setters) and applies them
 * again on {@link #applyTint()}. A background set as a plain drawable or colour drops the tint.
 */
public class BackgroundTintHelper {

    private final View view;
    private final TintManager tintManager;
    private int backgroundResId;
    private int tintResId;
    @Nullable
    private PorterDuff.Mode tintMode;
    /** True while this helper sets the background itself, so the view's setter is not taken as a new one. */
    private boolean applying;

    public BackgroundTintHelper(View view, TintManager tintManager) {
        this.view = view;
        this.tintManager = tintManager;
    }

    public void init(@Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray array = view.getContext().obtainStyledAttributes(attrs,
                new int[]{android.R.attr.background, android.R.attr.backgroundTint}, defStyleAttr, 0);
        try {
            backgroundResId = array.getResourceId(0, 0);
            tintResId = array.getResourceId(1, 0);
        } finally {
            array.recycle();
        }
        if (tintResId != 0) {
            applyTint();
        }
    }

    public void setBackgroundColor(int color) {
        if (!applying) {
            backgroundResId = 0;
            tintResId = 0;
        }
    }

    public void setBackgroundDrawable(@Nullable Drawable background) {
        if (!applying) {
            backgroundResId = 0;
            tintResId = 0;
        }
    }

    public void setBackgroundResource(int resId) {
        backgroundResId = resId;
        applyTint();
    }

    public void setBackgroundTintList(int resId, @Nullable PorterDuff.Mode mode) {
        tintResId = resId;
        tintMode = mode;
        applyTint();
    }

    /** Loads the remembered background again and tints it with the remembered colour list. */
    public void applyTint() {
        Drawable background = backgroundResId != 0 ? tintManager.getDrawable(backgroundResId) : view.getBackground();
        if (background == null) {
            return;
        }
        ColorStateList tint = tintManager.getColorStateList(tintResId);
        if (tint != null) {
            background = DrawableCompat.wrap(background.mutate());
            DrawableCompat.setTintList(background, tint);
            if (tintMode != null) {
                DrawableCompat.setTintMode(background, tintMode);
            }
        } else if (backgroundResId == 0) {
            return;
        }
        applying = true;
        try {
            view.setBackground(background);
        } finally {
            applying = false;
        }
    }
}
