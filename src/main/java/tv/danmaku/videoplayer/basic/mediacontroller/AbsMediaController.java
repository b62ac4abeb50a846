/*
 * Base for a player control overlay: a subclass builds the view in inflateController, and attachTo
 * adds it to a container and shows it. show posts a hide task (6000 ms by default) and, when auto
 * refresh is on, a refresh task that reposts itself every AUTO_REFRESH_PERIOD ms while showing.
 * Each tick notifies the listeners and then onRefresh. showAlways skips the hide task, and hide
 * cancels both tasks and resets the tick count. All timing goes through the controller view's
 * message queue, and show, showAlways and hide return early until attachTo has created that view.
 */
package tv.danmaku.videoplayer.basic.mediacontroller;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import tv.danmaku.android.log.BLog;

/**
 * 自定义控制器需要继承此类
 */
public abstract class AbsMediaController implements IMediaController {

    private static final String TAG = "MediaController";

    /**
     * Built once on the first attachTo and reused on later attaches; null before then.
     */
    protected ViewGroup mControllerView;
    /**
     * Milliseconds between refresh ticks, also passed to listeners as refreshPeriod.
     */
    protected long AUTO_REFRESH_PERIOD = 800;
    /**
     * Ticks since the last show; reset to 0 by hide, detachFrom and release. Forced refreshes pass
     * -1 and leave it alone.
     */
    public int mRefreshCount = 0;
    /**
     * Set by showAlways and cleared by show and hide; while true, a pending hide task does
     * nothing.
     */
    protected boolean mIsShowAlways = false;
    /**
     * While true, hide returns at once without hiding or cancelling tasks; only subclasses can set
     * it.
     */
    protected boolean mIsShowRemoteAlways = false;

    /**
     * Backs isShowing and is written only in onShown and onHide, so overrides of those must call
     * super.
     */
    private boolean mIsShow = false;
    private OnVisibilityChangedListener mVisibilityChangedListener;
    private boolean mIsEnableAutoRefresh = true;
    private List<OnRefreshListener> mOnRefreshListeners;

    /**
     * Default visible time for show(), 6000 ms.
     */
    private static final long HIDE_PERIOD = 6 * 1000;

    private Runnable mHideTask = new Runnable() {
        @Override
        public void run() {
            if (mIsShowAlways) {
                return;
            }
            hide();
        }
    };
    private Runnable mRefreshTask = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the tick chain once the controller is hidden or
            // auto refresh is off.
            if (!mIsEnableAutoRefresh || !isShowing()) {
                return;
            }
            // Wraps the count so the next tick is 1 instead of overflowing.
            if (mRefreshCount >= Integer.MAX_VALUE) {
                mRefreshCount = 0;
            }
            mRefreshCount += 1;
            if (mOnRefreshListeners != null && !mOnRefreshListeners.isEmpty()) {
                for (OnRefreshListener listener : mOnRefreshListeners) {
                    if (listener == null) {
                        continue;
                    }
                    listener.onRefresh(AbsMediaController.this, mRefreshCount, AUTO_REFRESH_PERIOD, false);
                }
            }
            onRefresh(mRefreshCount, AUTO_REFRESH_PERIOD, false);
            // The first tick runs right after show posts it, so with 800 ms ticks land at about 0,
            // 800 and 1600 ms with counts 1, 2 and 3.
            mControllerView.postDelayed(this, AUTO_REFRESH_PERIOD);

            BLog.d(TAG, String.format(Locale.US, "%s refresh: (%d, %d)", getClass().getSimpleName(), mRefreshCount, AUTO_REFRESH_PERIOD));
        }
    };


    @Override
    public final void attachTo(ViewGroup videoView) {
        // Inflated only once; later attaches reuse the same view.
        if (mControllerView == null) {
            mControllerView = inflateController(videoView.getContext(), videoView);
        }
        ViewParent parent = mControllerView.getParent();
        if (parent != null) {
            // Re-attaching to the current container only shows the view again, and here show runs
            // before onAttached.
            if (parent == videoView) {
                //是已经Attach上的了，显示出来就可以了
                show();
                onAttached();
                return;
            } else {
                throw new IllegalArgumentException("please detach from the pre container view before attach to this container view");
            }
        }
        // A fresh attach calls onAttached before show, so subclass setup precedes the first forced
        // refresh.
        videoView.addView(mControllerView);
        onAttached();
        show();
    }

    @Override
    public final void detachFrom(ViewGroup videoView) {
        // Tasks are cancelled before the parent checks, so they stop even when an exception
        // follows.
        mControllerView.removeCallbacks(mRefreshTask);
        mControllerView.removeCallbacks(mHideTask);
        mRefreshCount = 0;
        ViewParent parent = mControllerView.getParent();
        if (parent == null) {
            throw new IllegalArgumentException("this controller has not attach to this container view");
        }
        if (parent != videoView) {//不是同一个view
            throw new IllegalArgumentException("this controller has attach to another container view");
        }
        hide();
        // GONE is applied after hide because hide returns early when mIsShowRemoteAlways is set.
        mControllerView.setVisibility(View.GONE);
        videoView.removeView(mControllerView);
        if (mVisibilityChangedListener != null) {
            mVisibilityChangedListener.onMediaControllerHide();
        }
        onDetached();
    }


    /**
     * 控制器视图有父容器时即视为已attach
     */
    @Override
    @CallSuper
    public final boolean isAttached() {
        return mControllerView.getParent() != null;
    }

    @Override
    public final void show() {
        if (mControllerView == null) {
            return;
        }
        // Uses the default 6000 ms timeout.
        show(HIDE_PERIOD);
    }

    @Override
    public final void show(long timeout) {
        if (mControllerView == null) {
            return;
        }
        // Listeners get a forced refresh with count -1 before the view becomes visible.
        forceRefresh();
        // Only the latest timeout counts: show(3000) and then show(6000) one second later hides at
        // about 7 s.
        mControllerView.removeCallbacks(mHideTask);
        mIsShowAlways = false;
        showMediaController(mControllerView);
        mControllerView.postDelayed(mHideTask, timeout);
        if (mVisibilityChangedListener != null) {
            mVisibilityChangedListener.onMediaControllerShown();
        }
        if (mIsEnableAutoRefresh) {
            // Removing before posting keeps a single refresh chain running.
            mControllerView.removeCallbacks(mRefreshTask);
            mControllerView.post(mRefreshTask);
        }
        // The refresh task only runs after this call returns, so onShown has set mIsShow by the
        // time its isShowing check happens.
        onShown();
    }

    /**
     * Default just makes the view visible; subclasses may override it, for example to animate.
     */
    protected void showMediaController(ViewGroup controllerView) {
        controllerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showAlways() {
        if (mControllerView == null) {
            return;
        }
        forceRefresh();
        mControllerView.removeCallbacks(mHideTask);
        // No hide task is posted, so the view stays until hide is called.
        mIsShowAlways = true;
        showMediaController(mControllerView);
        if (mVisibilityChangedListener != null) {
            mVisibilityChangedListener.onMediaControllerShown();
        }
        if (mIsEnableAutoRefresh) {
            mControllerView.removeCallbacks(mRefreshTask);
            mControllerView.post(mRefreshTask);
        }
        onShown();
    }

    @Override
    public void onShown() {
        mIsShow = true;
    }

    @Override
    public final void hide() {
        if (mControllerView == null) {
            return;
        }
        if (mIsShowRemoteAlways) {
            return;
        }
        mControllerView.removeCallbacks(mRefreshTask);
        mControllerView.removeCallbacks(mHideTask);
        // The next show restarts the count at 1.
        mRefreshCount = 0;
        mIsShowAlways = false;
        hideMediaController(mControllerView);
        if (mVisibilityChangedListener != null) {
            mVisibilityChangedListener.onMediaControllerHide();
        }
        onHide();
    }

    @Override
    public void onHide() {
        mIsShow = false;
    }

    /**
     * Runs synchronously on the calling thread with count -1 and forced true, then calls the
     * subclass hook.
     */
    @Override
    public final void forceRefresh() {
        if (mOnRefreshListeners != null && !mOnRefreshListeners.isEmpty()) {
            for (OnRefreshListener listener : mOnRefreshListeners) {
                if (listener == null) {
                    continue;
                }
                listener.onRefresh(this, -1, AUTO_REFRESH_PERIOD, true);
            }
        }
        onRefresh(-1, AUTO_REFRESH_PERIOD, true);
    }

    @Override
    public void enableAutoRefresh(boolean enable) {
        // The flag is stored even while hidden, so the next show follows it.
        mIsEnableAutoRefresh = enable;
        if (mControllerView == null || !isShowing()) {
            return;
        }
        if (mIsEnableAutoRefresh) {
            mControllerView.removeCallbacks(mRefreshTask);
            mControllerView.post(mRefreshTask);
        } else {
            mControllerView.removeCallbacks(mRefreshTask);
        }

    }

    @Override
    public final void registeOnRefreshListener(OnRefreshListener listener) {
        if (mOnRefreshListeners == null) {
            // Created lazily as a synchronized list.
            mOnRefreshListeners = Collections.synchronizedList(new ArrayList<OnRefreshListener>());
        }
        // Duplicates are skipped by equals; a null listener can be added and is skipped when
        // notifying.
        if (!mOnRefreshListeners.contains(listener)) {
            mOnRefreshListeners.add(listener);
        }
    }

    @Override
    public final void unregisteOnRefreshListener(OnRefreshListener listener) {
        if (listener == null) {
            return;
        }
        if (mOnRefreshListeners == null) {
            return;
        }
        if (mOnRefreshListeners.contains(listener)) {
            mOnRefreshListeners.remove(listener);
        }
    }


    protected void onAttached() {
    }

    protected void onDetached() {
    }

    /**
     * count is -1 and forced is true for forceRefresh calls; otherwise count is the tick number.
     */
    protected void onRefresh(int count, long delayed, boolean forced) {
    }

    protected void hideMediaController(ViewGroup controllerView) {
        // INVISIBLE keeps the view's layout space, unlike the GONE applied by detachFrom.
        controllerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Called once, on the first attachTo; if the returned view already has a parent other than the
     * container, attachTo throws.
     */
    protected abstract ViewGroup inflateController(Context context, ViewGroup parent);


    @Override
    public final boolean isShowing() {
        return mControllerView != null && mIsShow;
    }

    @Override
    public void release() {
        if (mControllerView == null) {
            return;
        }
        mControllerView.removeCallbacks(mHideTask);
        mControllerView.removeCallbacks(mRefreshTask);
        mRefreshCount = 0;
    }


    @Override
    public final void setOnVisibilityChangedListener(OnVisibilityChangedListener onVisibilityChangedListener) {
        // A single listener that replaces the previous one; null is allowed and checked before
        // each call.
        this.mVisibilityChangedListener = onVisibilityChangedListener;
    }

    @Override
    public View getControllerView() {
        // Null until the first attachTo.
        return mControllerView;
    }
}
