/*
 * Fills the oval inscribed in the view with the colour held by FillContentView; the constructors
 * only forward to the parent, which prepares rect and paint.
 */
package com.ralsadex.upgrade.sdk.animer.glow.view.fill_content;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * 圆形的
 */
public class FillContentOvalView extends FillContentView {

    public FillContentOvalView(Context context) {
        super(context);
    }

    public FillContentOvalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillContentOvalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawContentView(Canvas canvas) {
        // rect spans the whole view, so the oval touches all four edges.
        canvas.drawOval(rect, paint);
    }
}
