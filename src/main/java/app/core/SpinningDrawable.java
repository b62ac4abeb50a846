/*
 * Wraps another drawable and rotates it about the centre of its bounds, advancing the angle every
 * 20 ms for as long as it keeps being drawn.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.VisibleForTesting;

import com.facebook.drawee.drawable.ForwardingDrawable;

/**
 * Draws a spinning image.
 */
public class SpinningDrawable extends ForwardingDrawable implements Runnable {

    // The time period of a full rotation
    private int period;
    // true makes the full-rotation rotate clockwise
    private boolean clockwise;
    /**
     * Keeps more than one frame callback from being queued; run clears it so the next draw can
     * schedule again.
     */
    private boolean scheduled = false;

    @VisibleForTesting
    float rotation = 0;

    public SpinningDrawable(Drawable drawable, int period) {
        this(drawable, period, true);
    }

    public SpinningDrawable(Drawable drawable, int period, boolean clockwise) {
        super(Preconditions2.checkNotNull(drawable));
        this.period = period;
        this.clockwise = clockwise;
    }

    private void scheduleNextFrame() {
        if (!scheduled) {
            scheduled = true;
            long now = SystemClock.uptimeMillis();
            scheduleSelf(this, now + 1000 / 50);
        }
    }

    /**
     * Degrees per 20 ms frame, cut to an int. For example period 1000 gives 360 × 0.02 = 7.2,
     * which becomes 7, so a full turn takes about 52 frames.
     */
    private int computeStepDegrees() {
        return (int) (360 * (1000 / 50f / period));
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.save();
        Rect bounds = getBounds();
        int w = bounds.right - bounds.left;
        int h = bounds.bottom - bounds.top;
        // Counterclockwise turns by 360 - rotation. The save and restore pair keeps this rotation
        // out of later drawing on the canvas.
        canvas.rotate(clockwise ? rotation : 360 - rotation, bounds.left + w / 2, bounds.top + h / 2);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
        scheduleNextFrame();
    }

    @Override
    public void run() {
        scheduled = false;
        rotation += computeStepDegrees();
        invalidateSelf();
    }
}
