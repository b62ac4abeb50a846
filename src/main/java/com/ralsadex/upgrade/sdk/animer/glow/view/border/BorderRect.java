/*
 * Border whose outline is the plain rectangle borderRect, with square corners under both the
 * stroke and the glow.
 */
package com.ralsadex.upgrade.sdk.animer.glow.view.border;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BorderRect extends Border {

    public BorderRect(Context context) {
        super(context);
    }

    @Override
    protected void drawBorder(Canvas canvas, Paint paint) {
        canvas.drawRect(borderRect, paint);
    }
}
