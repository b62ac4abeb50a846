package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * An app bar layout as the skinnable layouts name it; it keeps the framework's own tinting.
 */
public class TintAppBarLayout extends AppBarLayout {

    public TintAppBarLayout(Context context) {
        super(context);
    }

    public TintAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
