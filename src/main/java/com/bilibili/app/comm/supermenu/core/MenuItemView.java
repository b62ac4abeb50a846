/*
 * A text view for one menu entry whose top compound icon can be resized to a set width and height.
 * Sizes come from styled attributes or from the setters. applyIconSize runs at construction and
 * after each setTopIcon, and scales the icon's intrinsic size by a single factor so its aspect
 * ratio holds.
 */
package com.bilibili.app.comm.supermenu.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import unnamed.StyleableAttrs;

public class MenuItemView extends AppCompatTextView {

    /**
     * -1 marks an unset size, and any value at or below zero turns scaling off.
     */
    private float iconWidth = -1;
    private float iconHeight = -1;

    public MenuItemView(Context context) {
        this(context, null);
    }

    public MenuItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        applyIconSize();
    }

    private void loadAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.MenuItemView);
        // Index 1 of the MenuItemView styleable is read as the width and index 0 as the height,
        // and a missing attribute keeps the -1 default.
        iconWidth = ta.getDimension(1, -1);
        iconHeight = ta.getDimension(0, -1);
        ta.recycle();
    }

    // Scales the top icon to fit within iconWidth x iconHeight, keeping its aspect ratio.
    private void applyIconSize() {
        if (iconWidth <= 0 || iconHeight <= 0) return;
        Drawable[] compoundDrawables = getCompoundDrawables();
        // Index 1 of the compound drawables array is the top slot.
        Drawable iconDrawable = compoundDrawables[1];
        if (iconDrawable == null) return;
        float width = iconDrawable.getIntrinsicWidth();
        float height = iconDrawable.getIntrinsicHeight();
        // The smaller ratio wins: a 48x24 icon in a 24x24 box gives min(0.5, 1.0) = 0.5, so its
        // bounds become 24x12.
        float scale = Math.min(iconWidth / width, iconHeight / height);
        if (scale == 1) return;
        height *= scale;
        width *= scale;
        iconDrawable.setBounds(0, 0, (int) width, (int) height);
        setCompoundDrawables(compoundDrawables[0], iconDrawable, compoundDrawables[2], compoundDrawables[3]);

    }

    public void setTopIcon(@DrawableRes int resid) {
        setTopIcon(getResources().getDrawable(resid));
    }

    public void setTopIcon(Drawable drawable) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        // Intrinsic bounds are set first, and applyIconSize replaces them only when the scale
        // differs from 1. The left, right and bottom drawables are kept.
        setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], drawable, compoundDrawables[2], compoundDrawables[3]);
        applyIconSize();
    }

    /**
     * Takes effect only at the next setTopIcon, because the current icon isn't rescaled.
     */
    public void setIconWidth(float iconWidth) {
        this.iconWidth = iconWidth;
    }

    public void setIconHeight(float iconHeight) {
        this.iconHeight = iconHeight;
    }
}
