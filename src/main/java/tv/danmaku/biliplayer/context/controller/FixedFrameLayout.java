/*
 * Hosts overlay controller layouts and skips child layout passes while its own bounds stay the
 * same, so repeated layout requests from the overlay do no work. addView raises a pending flag so
 * that newly added children are still positioned once. onLayout runs the real layout when the size
 * changed or a child was added, and then clears the flag.
 */
package tv.danmaku.biliplayer.context.controller;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tv.danmaku.android.log.BLog;

/**
 * 将外部叠加的控制层布局，每次刷新时不需要走layout
 */
public class FixedFrameLayout extends FrameLayout {

    public FixedFrameLayout(@NonNull Context context) {
        super(context);
    }

    public FixedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FixedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Set by each add that reaches the three-argument addView, and cleared only after the next
     * full layout pass.
     */
    private boolean pendingAddView = false;

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        pendingAddView = true;
        super.addView(child, index, params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Example: a child asks for layout while the bounds are unchanged and nothing was added,
        // so changed and pendingAddView are both false; the call is logged and children keep their
        // old positions.
        if (!changed && !pendingAddView) {
            BLog.i("FixedFrameLayout", "layout requested when size not changed, ignore it.");
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Cleared after super.onLayout so that a new child is placed before later same-size passes
        // are skipped again.
        pendingAddView = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
