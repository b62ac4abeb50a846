/*
 * Draws its image scaled toward the center by borderWidth on each side and masked to a rounded
 * rectangle, then optionally strokes a rounded border. onSizeChanged caches the size and rebuilds
 * the radii and rectangles, so setCornerRadius takes effect only at the next size change. The mask
 * is applied in an offscreen layer with DST_IN, which keeps the image only where the filled path
 * covers it.
 */
package com.galrator.tv.yst.player.thumnail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ThumnailImageView extends AppCompatImageView {
    private Path path = new Path();
    private Paint paint = new Paint();
    private float[] radii = new float[8];
    private float[] innerRadii = new float[8];
    private RectF innerRect = new RectF();
    private RectF outerRect = new RectF();
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    public ThumnailImageView(Context context) {
        this(context, null);
    }

    public ThumnailImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumnailImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int width, height;

    private int cornerRadius;
    private int borderWidth;
    private int borderColor;
    private boolean showBorder;

    private void updateRadii() {
        for (int i = 0; i < radii.length; i++) {
            radii[i] = cornerRadius;
            // Inner corners shrink by half the border width: radius 8 with border 4 gives 6.
            innerRadii[i] = cornerRadius - borderWidth / 2f;
        }
    }
    private void drawBorder(Canvas canvas) {
        drawRoundRectStroke(canvas, borderWidth, borderColor, innerRect, radii);
    }

    private void drawRoundRectStroke(Canvas canvas, int width, int color, RectF rect, float[] radii) {
        setBorderPaint(width, color);
        path.addRoundRect(rect, radii, Path.Direction.CCW);
        canvas.drawPath(path, paint);
    }
    private void setBorderPaint(int width, int color) {
        path.reset();
        paint.setStrokeWidth(width);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
    }
    private void updateInnerRect() {
        // Inset by half the border width so that a stroke centered on this rectangle stays inside
        // the view.
        innerRect.set(borderWidth / 2f, borderWidth / 2f, width - borderWidth / 2f, height - borderWidth / 2f);
    }

    private void updateOuterRect() {
        outerRect.set(0, 0,width , height);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The layer isolates the mask, so DST_IN cuts only this view's pixels and not what is
        // already drawn beneath.
        canvas.saveLayer(outerRect, null, Canvas.ALL_SAVE_FLAG);
        // With width 200 and borderWidth 4, the x scale is 192/200 = 0.96 about the center,
        // leaving 4 px free on each side. The mask path drawn below is scaled too.
        canvas.scale(1f * (width - borderWidth*2) / width, 1f * (height - borderWidth*2) / height, width / 2f, height / 2f);

        super.onDraw(canvas);
        // Clears any stroke settings left from the previous frame's border.
        paint.reset();
        path.reset();
        path.addRoundRect(outerRect, innerRadii, Path.Direction.CCW);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);
        canvas.drawPath(path, paint);
        // Cleared before restore so the border is drawn with normal blending.
        paint.setXfermode(null);
        canvas.restore();
        if (showBorder) {
            paint.setStyle(Paint.Style.STROKE);
            drawBorder(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        updateRadii();
        updateInnerRect();
        updateOuterRect();
    }


    public void setBorder(boolean border) {
        this.showBorder = border;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
