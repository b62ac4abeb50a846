/*
 * A HorizontalScrollView that does not hand focus requests down to its children and scrolls by
 * animating scrollX with an ObjectAnimator. animateScrollTo keeps at most one animator in
 * currentAnimator, cancelling the previous one before starting another, and calls the
 * ScrollFinishListener when a run ends without being cancelled.
 */
package com.galrator.tv.yst.ui.main.search.my;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class TvFixedHorizontalScrollView extends HorizontalScrollView {
    private ScrollFinishListener listener;
    private ObjectAnimator currentAnimator;

    public TvFixedHorizontalScrollView(Context context) {
        super(context);
        initView();
    }

    public TvFixedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TvFixedHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化view，在其中设置了setWillNotDraw(true);
     */
    private void initView() {
        // Children are still drawn through dispatchDraw; only this view's own onDraw pass is
        // skipped.
        setWillNotDraw(true);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Returning false reports that no child took focus on this path, so requestFocus on the
        // scroll view does not move focus into its children.
        return false;
    }

    public void setScrollFinishListener(ScrollFinishListener listener){
        this.listener = listener;
    }

    public interface ScrollFinishListener{
        public void onScrollFinished();
    }

    public boolean animateScrollTo(int x, int time) {
        // Listeners are removed before cancel, because cancel also triggers onAnimationEnd and
        // would otherwise report an interrupted scroll as finished.
        if (currentAnimator != null) {
            currentAnimator.removeAllListeners();
            currentAnimator.cancel();
            currentAnimator = null;
        }
        // Reaching here with x already current returns false with no callback, although any
        // earlier animation has already been stopped.
        if (this.getScrollX() == x)
            return false;
        // The duration is clamped to 0 to 500 ms: 800 becomes 500 and -20 becomes 0.
        if (time < 0)
            time = 0;
        if (time > 500)
            time = 500;
        // The "scrollX" property makes the animator call setScrollX on each frame, moving from the
        // current offset to x.
        final ObjectAnimator scrollAnimator = ObjectAnimator.ofInt(this, "scrollX", new int[]{this.getScrollX(), x}).setDuration(time);
        scrollAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ValueAnimator va = (ValueAnimator) animation;
                if(listener != null){
                    listener.onScrollFinished();
                }
                scrollAnimator.removeAllListeners();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Kept so the next call can stop this animation before starting its own.
        currentAnimator = scrollAnimator;
        scrollAnimator.start();
        return true;
    }
}
