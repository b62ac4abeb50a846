/*
 * Border whose outline is the oval inscribed in borderRect, so the glow sweeps around an ellipse.
 */
package com.ralsadex.upgrade.sdk.animer.glow.view.border;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BorderOval extends Border {

    public BorderOval(Context context) {
        super(context);
    }

    @Override
    protected void drawBorder(Canvas canvas, Paint paint) {
        // The oval touches each side of borderRect at its midpoint.
        canvas.drawOval(borderRect, paint);
    }
}
