/*
 * A Scroller that ignores every caller-supplied duration and runs each scroll over one fixed
 * duration, 800 by default. setScrollDuration changes it for scrolls started afterwards.
 */
package app.core;

import android.content.Context;
import android.widget.Scroller;

public class AdjustableScroller extends Scroller {
    private int scrollDuration = 800;

    public AdjustableScroller(Context context) {
        super(context);
    }

    /**
     * The passed duration is discarded, so both overloads use scrollDuration.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    public void setScrollDuration(int duration) {
        scrollDuration = duration;
    }
}
