/*
 * Edit text that paints a fixed suffix just after the typed text on the first line, using the text
 * paint with its own color and alpha.
 */
package com.bilibili.lib.bilipay.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class SuffixEditText extends AppCompatEditText {

    /**
     * Taken from the view's text colors at construction; setting it to null keeps whatever color
     * the paint already has.
     */
    protected ColorStateList suffixTextColor = getTextColors();

    protected String suffix = "";

    private int suffixTextAlpha = 255;

    public SuffixEditText(Context context) {
        super(context);
    }

    public SuffixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuffixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // No suffix is drawn while the field is empty.
        if (suffix != null && getText().length() > 0) {

            final Paint paint = getPaint();

            if (suffixTextColor != null) {
                paint.setColor(suffixTextColor.getColorForState(getDrawableState(), 0));
            }

            // Applied after the color, so it replaces the color's own alpha; 255 is fully opaque.
            paint.setAlpha(suffixTextAlpha);

            int firstLineBaseline = getLineBounds(0, null);

            // The suffix starts where the measured text ends: text 30px wide with 8px left padding
            // puts it at x = 38.
            float x = paint.measureText(this.getText().toString()) + getPaddingLeft();
            float y = canvas.getClipBounds().top + firstLineBaseline;

            canvas.drawText(suffix, x, y, paint);
        }
    }

    public void setSuffixTextAlpha(int alpha) {
        this.suffixTextAlpha = alpha;
    }

    public void setSuffixTextColor(ColorStateList color) {
        this.suffixTextColor = color;
    }

    public void setSuffix(String suffix) {

        // Unlike the color and alpha setters, this one requests a redraw at once.
        this.suffix = suffix;

        invalidate();
    }


}
