/*
 * Text view whose top compound drawable is scaled to fit an icon width and height read from styled
 * attributes. setTopIcon loads the drawable at its intrinsic size. updateIconSize then scales it
 * by one factor so it fits that box and keeps its aspect ratio.
 */
package com.bilibili.lib.sharewrapper.selector;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import unnamed.StyleableAttrs;

public class SharePlatformView extends AppCompatTextView {

    private float iconWidth = -1;
    private float iconHeight = -1;

    public SharePlatformView(Context context) {
        this(context, null);
    }

    public SharePlatformView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePlatformView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        initAttributes(context, attrs);
        updateIconSize();
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.SharePlatformView);
        iconWidth = a.getDimension(1, -1);
        iconHeight = a.getDimension(0, -1);
        a.recycle();
    }

    private void updateIconSize() {
        // If either size is unset (-1) or not positive, the icon keeps its intrinsic bounds.
        if (iconWidth <= 0 || iconHeight <= 0) {
            return;
        }
        
        Drawable[] drawables = getCompoundDrawables();
        Drawable topIcon = drawables[1];
        if (topIcon == null) return;
        
        float iw = topIcon.getIntrinsicWidth();
        float ih = topIcon.getIntrinsicHeight();
        // The smaller ratio keeps the aspect ratio: a 96x48 icon in a 48x48 box gives s = min(0.5,
        // 1) = 0.5 and bounds of 48x24.
        float s = Math.min(iconWidth / iw, iconHeight / ih);
        if (s == 1) {
            return;
        }

        topIcon.setBounds(0, 0, (int) (iw * s), (int) (ih * s));
        // New bounds take effect only when the drawables are set again, so they are re-applied
        // here.
        setCompoundDrawables(drawables[0], topIcon, drawables[2], drawables[3]);
    }

    public void setTopIcon(@DrawableRes int resId) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable topIcon = getResources().getDrawable(resId);
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], topIcon, drawables[2], drawables[3]);
        updateIconSize();
    }

    /**
     * The new size is used only at the next setTopIcon call; the current icon is not rescaled.
     */
    public void setIconWidth(float iconWidth) {
        this.iconWidth = iconWidth;
    }

    public void setIconHeight(float iconHeight) {
        this.iconHeight = iconHeight;
    }
}
