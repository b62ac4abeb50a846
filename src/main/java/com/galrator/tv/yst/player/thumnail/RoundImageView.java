/*
 * Draws its image clipped to a rounded rectangle. The corner radius comes from a dimension
 * resource by default, or from a constructor. onLayout stores the view's size. onDraw rebuilds a
 * reused Path from that size and the radius, clips the canvas to it and then lets the superclass
 * draw. Below API 18 the view uses a software layer, because Canvas.clipPath is not supported with
 * hardware acceleration there.
 */
package com.galrator.tv.yst.player.thumnail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.galrator.tv.yst.support.TvUtils;
import app.core.DimenRes2;

public class RoundImageView extends AppCompatImageView {
    float width, height;
    int cornerRadius = TvUtils.getDimensionPixelSize(DimenRes2.px_8);

    private void init(Context context, AttributeSet attrs) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public RoundImageView(Context context, int cornerRadius) {
        this(context, null);
        init(context, null);
        // Runs after the chained constructors, so the given radius replaces the resource default.
        this.cornerRadius = cornerRadius;
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private Path clipPath = null;

    @Override
    protected void onDraw(Canvas canvas) {

        try {


            // Before the first layout both sizes are 0, so nothing is clipped. A view smaller than
            // the radius is also drawn unclipped.
            if (width >= cornerRadius && height > cornerRadius) {
                if (clipPath == null) {
                    clipPath = new Path();
                } else {
                    clipPath.reset();
                }

                // Each corner is a quadratic curve whose control point is the rectangle's corner.
                // With radius 8 on a 100x60 view, the top edge runs from (8,0) to (92,0) and then
                // bends down to (100,8).
                clipPath.moveTo(cornerRadius, 0);
                clipPath.lineTo(width - cornerRadius, 0);
                clipPath.quadTo(width, 0, width, cornerRadius);

                clipPath.lineTo(width, height - cornerRadius);
                clipPath.quadTo(width, height, width - cornerRadius, height);

                clipPath.lineTo(cornerRadius, height);
                clipPath.quadTo(0, height, 0, height - cornerRadius);

                clipPath.lineTo(0, cornerRadius);
                clipPath.quadTo(0, 0, cornerRadius, 0);

                canvas.clipPath(clipPath);
            }
            // 核心代码 end
            super.onDraw(canvas);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();


    }
}
