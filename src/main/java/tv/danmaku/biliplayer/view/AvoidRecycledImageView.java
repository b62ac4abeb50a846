/*
 * Image view whose drawing catches any Exception thrown by the superclass onDraw and logs it
 * instead of crashing; the rest of that frame is simply not drawn.
 */
package tv.danmaku.biliplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import tv.danmaku.android.log.BLog;

/**
 * 在onDraw()中捕获绘制异常并记录日志，避免出现crash。
 */
public class AvoidRecycledImageView extends AppCompatImageView {
    private static final String TAG = "AvoidRecycledImageView";

    public AvoidRecycledImageView(Context context) {
        super(context);
    }

    public AvoidRecycledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvoidRecycledImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            // Only the exception's toString is logged. Errors are not caught and still propagate.
            BLog.e(TAG, "draw exception -> " + e.toString());
        }
    }
}
