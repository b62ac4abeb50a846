/*
 * Border whose outline is borderRect with rounded corners, both radii taken from borderRadius as
 * set by setBorderRadius.
 */
package com.ralsadex.upgrade.sdk.animer.glow.view.border;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BorderRoundRect extends Border {

    public BorderRoundRect(Context context) {
        super(context);
    }

    @Override
    public void drawBorder(Canvas canvas, Paint paint) {
        // A borderRadius of 0, the int default, draws square corners.
        canvas.drawRoundRect(borderRect, borderRadius, borderRadius, paint);
    }
}
