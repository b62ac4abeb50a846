/*
 * Fills the view with a rounded rectangle in the parent's colour; the corner radius comes from
 * setBorderCircleRadius, and the constructors only forward.
 */
package com.ralsadex.upgrade.sdk.animer.glow.view.fill_content;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * 圆角矩形
 */
public class FillContentRoundRectView extends FillContentView {
    public FillContentRoundRectView(Context context) {
        super(context);
    }

    public FillContentRoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillContentRoundRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawContentView(Canvas canvas) {
        // cornerRadius is 0 until setBorderCircleRadius is called, which gives square corners.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
