package com.bilibili.magicasakura.utils;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;

/**
 * Colours of the current theme.
 */
public class ThemeUtils {

    /** The colour that the context's theme gives the attribute, or 0 when it sets none. */
    @ColorInt
    public static int getThemeAttrColor(Context context, @AttrRes int attr) {
        TypedArray a = context.obtainStyledAttributes(null, new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }
}
