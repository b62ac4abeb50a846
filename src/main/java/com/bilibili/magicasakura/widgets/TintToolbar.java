package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * A toolbar as the skinnable layouts name it; it keeps the framework's own tinting.
 */
public class TintToolbar extends Toolbar {

    public TintToolbar(Context context) {
        super(context);
    }

    public TintToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
