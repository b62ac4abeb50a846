/*
 * Contract for a player control overlay that attaches to a container, shows with a timeout or
 * permanently, hides, and reports visibility changes and periodic refreshes to listeners.
 */
package tv.danmaku.videoplayer.basic.mediacontroller;

import android.view.View;
import android.view.ViewGroup;

/**
 * Media controller interface.
 *
 */
public interface IMediaController {
    /**
     * 绑定VideoView
     */
    void attachTo(ViewGroup box);

    /**
     * 解绑VideoView
     */
    void detachFrom(ViewGroup box);


    /**
     * @return 判断是否attach
     */
    boolean isAttached();

    void show();

    /**
     * AbsMediaController treats delayMs as the time before it hides itself.
     */
    void show(long delayMs);

    void showAlways();

    void hide();

    void setOnVisibilityChangedListener(OnVisibilityChangedListener onVisibilityChangedListener);


    void forceRefresh();

    boolean isShowing();

    void release();

    void enableAutoRefresh(boolean enable);

    void onShown();

    void onHide();

    View getControllerView();

    void registeOnRefreshListener(OnRefreshListener listener);

    void unregisteOnRefreshListener(OnRefreshListener listener);

    interface OnVisibilityChangedListener {
        void onMediaControllerShown();

        void onMediaControllerHide();
    }

    interface OnRefreshListener {
        /**
         * AbsMediaController passes -1 with forced true for forceRefresh, and the tick number
         * otherwise.
         */
        void onRefresh(IMediaController controller, int refreshCount, long refreshPeriod, boolean forced);
    }
}
