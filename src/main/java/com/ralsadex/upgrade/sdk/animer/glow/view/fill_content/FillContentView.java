/*
 * Fills a view-sized shape with one solid colour; subclasses pick the shape in drawContentView,
 * using the package-shared rect, paint and cornerRadius. onLayout sizes rect to the whole view,
 * onMeasure keeps only exact sizes, and onDraw skips drawing when the colour is 0.
 */
package com.ralsadex.upgrade.sdk.animer.glow.view.fill_content;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralsadex.upgrade.sdk.animer.glow.view.utils.LogUtil;

/**
 * content内容View
 */
public abstract class FillContentView extends View {

    /**
     * Covers the whole view from 0,0, with no padding or inset.
     */
    RectF rect;
    Paint paint;
    private static final String logTag = FillContentView.class.getSimpleName();
    /**
     * Read only by the round-rect subclass; set through setBorderCircleRadius.
     */
    int cornerRadius;
    /**
     * Starts as white in initView; the value 0 turns drawing off.
     */
    int fillColor;

    public FillContentView(Context context) {
        this(context, null);
    }

    private void initView() {
        setWillNotDraw(false);
        rect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        fillColor = Color.WHITE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 0的时候 透明色天然存在，不需要重复绘制
        if (fillColor == 0) {
            return;
        }
        // Only the exact value 0 skips; other colours with zero alpha are still drawn.
        paint.setColor(fillColor);
        drawContentView(canvas);
    }

    public abstract void drawContentView(Canvas canvas);

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        rect.set(0, 0, (right - left), (bottom - top));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        // wMode
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        // As in Border, AT_MOST and UNSPECIFIED sizes become 0, so the view gets its size only
        // from an exact spec; here this cannot be switched off.
        if(hMode == MeasureSpec.AT_MOST || hMode == MeasureSpec.UNSPECIFIED){
            hSize = 0;
        }

        if(wMode == MeasureSpec.AT_MOST || wMode == MeasureSpec.UNSPECIFIED){
            wSize = 0;
        }
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(wSize, wMode),
                MeasureSpec.makeMeasureSpec(hSize, hMode));
    }

    public void setColor(int color) {
        LogUtil.i(logTag, "setColor: " + color);
        // An equal colour returns early, so no redundant redraw is requested.
        if (fillColor == color) {
            return;
        }
        fillColor = color;
        invalidate();
    }

    public FillContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FillContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Stores the radius without invalidating, so the change shows on the next draw.
     */
    public void setBorderCircleRadius(int borderCircleRadius) {
        this.cornerRadius = borderCircleRadius;
    }
}
