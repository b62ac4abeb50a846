package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/**
 * A plain view as the skinnable layouts name it; it keeps the framework's own tinting.
 */
public class TintView extends View {

    public TintView(Context context) {
        super(context);
    }

    public TintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
