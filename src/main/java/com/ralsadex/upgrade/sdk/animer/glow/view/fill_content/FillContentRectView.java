/*
 * Fills the view's full bounds as a square-cornered rectangle in the parent's colour; the
 * constructors only forward to FillContentView.
 */
package com.ralsadex.upgrade.sdk.animer.glow.view.fill_content;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * 直角矩形
 */
public class FillContentRectView extends FillContentView {
    public FillContentRectView(Context context) {
        super(context);
    }

    public FillContentRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillContentRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawContentView(Canvas canvas) {
        // rect matches the view's bounds from onLayout, so every pixel is filled.
        canvas.drawRect(rect, paint);
    }
}
