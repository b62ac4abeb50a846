/*
 * Animates this frame's horizontal scroll offset to a target X and tells a listener when the
 * motion ends. Both slideTo overloads set up the shared Scroller, then post one MSG_SCROLL
 * message. The nested handler answers each message by reading the Scroller's current X, scrolling
 * the view there, and posting again until the Scroller is finished. At that point it calls the
 * finish listener it was given. Vertical scroll is never changed.
 */
package com.galrator.tv.yst.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.RequiresApi;

import tv.danmaku.android.log.BLog;

public class TvHorizontalScrollView extends FrameLayout {


    /**
     * The only message the handler acts on; each delivery advances the animation by one step.
     */
    private final static int MSG_SCROLL = 0;

    // horizontal slide to the most time,unit is ms
    private static final int MAX_SCROLL_TIME = 800;

    // The denominator in the scroll effect
    private int mScrollSpeed;

    /**
     * Shared with MyHandler: the slide methods start it and the handler reads its position.
     */
    protected Scroller mScroller;

    /**
     * Only setScrollFinishLisenter also passes the listener to the handler, which makes the
     * callback. Assigning this public field directly leaves the handler's copy as it was.
     */
    public IScrollFinishLisenter mScrollFinishLisenter;
    /**
     * Built in init with the no-argument Handler constructor, so it runs on the looper of the
     * thread that constructs the view.
     */
    private MyHandler handler;

    public TvHorizontalScrollView(Context context) {
        super(context);
        init();
    }

    public TvHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TvHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TvHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        mScroller = new Scroller(getContext(), new AccelerateDecelerateInterpolator());
        handler = new MyHandler(mScroller, this);
    }


    /**
     * Does nothing when start and target match, so no finish callback fires in that case.
     */
    private void slide(int pInitX, int pTargetScrollX) {
        if (pInitX == pTargetScrollX) return;
        int dx = pTargetScrollX - pInitX;
        // Duration in milliseconds is the distance in pixels divided by mScrollSpeed, times 1000.
        // It is then capped at MAX_SCROLL_TIME.
        int time = (int) ((Math.abs(dx) * 1f / mScrollSpeed) * 1000f);
        // limited to MAX_SCROLL_TIME
        time = time > MAX_SCROLL_TIME ? MAX_SCROLL_TIME : time;
        // Stopping any running scroll first lets the new one begin from the current position.
        // Removing queued messages keeps a single step loop running instead of two loops racing.
        mScroller.forceFinished(true);
        mScroller.startScroll(pInitX, 0, dx, 0, time);
        handler.removeMessages(MSG_SCROLL);
        handler.sendEmptyMessage(MSG_SCROLL);
    }


    /**
     * 滑动到指定的Tab,自动计算时间
     *
     * @param pTargetScrollX 目标x
     */
    public void slideTo(int pTargetScrollX) {
        BLog.d("slideTo: " + pTargetScrollX);
        slide(getScrollX(), pTargetScrollX);
    }


    // 添加固定时长的滚动
    public boolean slideTo(int x, int time) {
        // Returns false and starts no animation when already at x; the listener is not called.
        if (getScrollX() == x) {
            return false;
        }
        int dx = x - getScrollX();
        mScroller.forceFinished(true);                                         //强制结束
        // Unlike slide, the caller's duration is used as given, with no cap.
        mScroller.startScroll(getScrollX(), 0, dx, 0, time);                   //开始滚动
        handler.removeMessages(MSG_SCROLL);
        handler.sendEmptyMessage(MSG_SCROLL);
        return true;
    }


    public IScrollFinishLisenter getScrollFinishLisenter() {
        return mScrollFinishLisenter;
    }

    public void setScrollFinishLisenter(IScrollFinishLisenter pScrollFinish) {
        mScrollFinishLisenter = pScrollFinish;
        handler.setScrollFinishLisenter(pScrollFinish);
    }

    /**
     * 滑动动画执行完成接口.
     */
    public interface IScrollFinishLisenter {
        void onScrollFinished();
    }

    /**
     * Static, so it holds the view only through its explicit field.
     */
    private static class MyHandler extends Handler {
        private Scroller mScroller;
        private IScrollFinishLisenter mScrollFinishLisenter;
        private TvHorizontalScrollView view;

        public MyHandler(Scroller scroller, TvHorizontalScrollView view) {
            this.mScroller = scroller;
            this.view = view;
        }

        public void setScrollFinishLisenter(IScrollFinishLisenter pScrollFinish) {
            mScrollFinishLisenter = pScrollFinish;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCROLL:
                    // computeScrollOffset updates getCurrX for the elapsed time before the view is
                    // moved.
                    if (!mScroller.isFinished()) {
                        mScroller.computeScrollOffset();
                        view.scrollTo(mScroller.getCurrX(), view.getScrollY());
                        if (!mScroller.isFinished()) {
                            // Posts the next step about 1 ms later until the Scroller reports it
                            // is finished.
                            sendEmptyMessageDelayed(MSG_SCROLL, 1);
                        } else {
                            if (mScrollFinishLisenter != null) {
                                mScrollFinishLisenter.onScrollFinished();
                            }
                        }
                    } else {
                        // Reached when a message arrives after the Scroller has already stopped,
                        // for example after forceFinished. The listener still fires.
                        if (mScrollFinishLisenter != null) {
                            mScrollFinishLisenter.onScrollFinished();
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }

    }
}
