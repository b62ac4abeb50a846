package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * A linear layout as the skinnable layouts name it; it keeps the framework's own tinting.
 */
public class TintLinearLayout extends LinearLayout {

    public TintLinearLayout(Context context) {
        super(context);
    }

    public TintLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
