/*
 * A FrameLayout that records the measure specs and bounds from its latest measure and layout
 * passes so it can repeat them itself. While pendingRelayout is set, the next requestLayout clears
 * the flag and re-measures and re-lays out with those recorded values, then invalidates, without
 * asking the parent. Otherwise requestLayout behaves as usual.
 */
package tv.danmaku.biliplayer.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LocalLayoutFrameLayout extends FrameLayout{

    /**
     * This stays 0 until the first onMeasure, and 0 is an UNSPECIFIED spec of size 0.
     */
    private int lastWidthSpec;
    private int lastHeightSpec;

    private int lastLeft;
    private int lastTop;
    private int lastRight;
    private int lastBottom;

    private boolean pendingRelayout = false;

    public LocalLayoutFrameLayout(@NonNull Context context) {
        super(context);
    }

    public LocalLayoutFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        this.lastLeft = l;
        this.lastTop = t;
        this.lastRight = r;
        this.lastBottom = b;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.lastWidthSpec = widthMeasureSpec;
        this.lastHeightSpec = heightMeasureSpec;
    }

    @Override
    public void requestLayout() {

        if(pendingRelayout) {

            // The flag is cleared first, so any requestLayout triggered during the local pass
            // takes the normal path instead of recursing here.
            pendingRelayout = false;

            // re-run measure and layout locally with the last values instead of asking the parent
            onMeasure(lastWidthSpec, lastHeightSpec);
            onLayout(true, lastLeft, lastTop, lastRight, lastBottom);

            // A local pass does not schedule drawing, so invalidate forces a redraw at the new
            // child positions.
            this.invalidate();

        } else {
            super.requestLayout();
        }

    }
}
