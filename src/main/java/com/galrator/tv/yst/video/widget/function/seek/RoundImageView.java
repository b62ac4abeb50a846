/*
 * Image view that clips its drawing to a rectangle with rounded corners. onLayout stores the view
 * size, and onDraw uses it to build a rounded path and clip the canvas before the image is drawn.
 */
package com.galrator.tv.yst.video.widget.function.seek;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.DimenRes2;

import com.galrator.tv.yst.support.TvUtils;

/**
 * 自定义圆角imageview
 */

public class RoundImageView extends AppCompatImageView {

    float width, height;
    /**
     * Corner radius in pixels, read from a dimension resource when the view is created.
     */
    int cornerRadius = TvUtils.getDimensionPixelSize(DimenRes2.px_8);
    private Path path = null;

    /**
     * init also runs inside the three-argument constructor, so here it runs a second time; it only
     * sets the layer type.
     */
    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Below API 18, clipPath on a hardware-accelerated canvas is not supported, so a software
        // layer is used there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // Before the first layout both sizes are 0, so nothing is clipped. A view smaller than
            // the radius in either direction is also drawn without clipping.
            if (width >= cornerRadius && height > cornerRadius) {
                if (path == null) {
                    path = new Path();
                } else {
                    path.reset();
                }
                // Traces the outline clockwise from the top edge. Each corner is a quadratic curve
                // whose control point is the sharp corner itself.
                path.moveTo(cornerRadius, 0); // A
                path.lineTo(width - cornerRadius, 0); // B
                path.quadTo(width, 0, width, cornerRadius); // C
                path.lineTo(width, height - cornerRadius);// D
                path.quadTo(width, height, width - cornerRadius, height); // E
                path.lineTo(cornerRadius, height); // F
                path.quadTo(0, height, 0, height - cornerRadius); //G
                path.lineTo(0, cornerRadius); // H
                path.quadTo(0, 0, cornerRadius, 0); // I
                canvas.clipPath(path);
            }
            // Draws the image inside the clip set above.
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached as floats for the next onDraw.
        width = getWidth();
        height = getHeight();
    }
}
