/*
 * Horizontal scroll container for a TV screen that lets callers switch off focus-driven scrolling
 * and drive the position themselves with an animated scroll. smoothScrollToX animates the scrollX
 * property, keeps at most one animation alive in currentAnimator, and reports completion through
 * the listener set by setScrollFinishListener.
 */
package com.galrator.tv.yst.ui.search.my;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class TvFixedHorizontalScrollView extends HorizontalScrollView {
    /**
     * When false, children gaining focus no longer move the view; callers change it directly.
     */
    public boolean scrollEnabled= true;
    private ScrollFinishListener scrollFinishListener;
    private ObjectAnimator currentAnimator;

    public interface ScrollFinishListener {
        void onScrollFinished();
    }

    public TvFixedHorizontalScrollView(Context context) {
        super(context);
        init();
    }

    public TvFixedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TvFixedHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The container draws nothing of its own, so its onDraw pass is skipped.
        setWillNotDraw(true);
    }

    // 关闭时不随子项获取焦点而自动滚动
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        if (scrollEnabled) {
            return super.computeScrollDeltaToGetChildRectOnScreen(rect);
        } else {
            return 0;
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Returning false means focus is never handed on to a child when this view itself is asked
        // to take focus.
        return false;
    }

    /**
     * 平滑滚动到指定X，时长可自定义（最长500ms）
     */
    public boolean smoothScrollToX(int scrollX, int duration) {
        // Any running animation is cancelled with its listeners removed first, so a superseded
        // scroll never reports completion to scrollFinishListener.
        if (currentAnimator != null) {
            currentAnimator.removeAllListeners();
            currentAnimator.cancel();
            currentAnimator = null;
        }

        // Returns false without animating when already at the target, so no finish callback fires
        // in that case.
        if (getScrollX() == scrollX) return false;

        // Duration is clamped to 0 to 500 ms: -5 becomes 0 and 800 becomes 500.
        if (duration < 0) duration = 0;
        if (duration > 500) duration = 500;

        ObjectAnimator scrollAnimator =
                ObjectAnimator.ofInt(this, "scrollX", getScrollX(), scrollX).setDuration(duration);

        scrollAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ValueAnimator valueAnimator = (ValueAnimator) animation;
                // 滚动完成时执行接口方法
                if (scrollFinishListener != null) {
                    scrollFinishListener.onScrollFinished();
                }
                // 移除所有监听器
                scrollAnimator.removeAllListeners();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        currentAnimator = scrollAnimator;
        scrollAnimator.start();

        return true;
    }

    /**
     * 添加 ScrollFinishListener 接口的 setter 方法
     */
    public void setScrollFinishListener(ScrollFinishListener listener) {
        this.scrollFinishListener = listener;
    }

}
