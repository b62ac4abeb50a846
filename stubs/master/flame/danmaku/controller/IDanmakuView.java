// Stand-in for the danmaku engine's view contract (outside code, no registry serves it), written from its callers.
package master.flame.danmaku.controller;

import android.view.View;

import java.util.Collection;
import java.util.Map;

import app.core.DanmakuClickHelper;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuConfig3;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.performance.FpsStatistics;

public interface IDanmakuView {

    interface OnDanmakuClickListener {
        boolean onDanmakuClick(IDanmakus danmakus, float x, float y);

        default boolean onDanmakuLongClick(IDanmakus danmakus, float x, float y) {
            return DanmakuClickHelper.handleDanmakuClick(this, danmakus, x, y);
        }

        default boolean onViewClick(IDanmakuView view, float x, float y) {
            return DanmakuClickHelper.handleViewClick(this, view, x, y);
        }

        /** True takes every touch, also where no item is. */
        default boolean isInterceptAll() {
            return DanmakuClickHelper.handleClick(this);
        }
    }

    interface DanmakuStateListener {
        int STATE_PREPARED = 1;
        int STATE_STARTED = 2;
        int STATE_PAUSED = 3;
        int STATE_STOPPED = 4;

        void onStateChanged(IDanmakuView view, int state);
    }

    View getView();

    int getWidth();

    int getHeight();

    boolean isShown();

    void prepare(BaseDanmakuParser parser, DanmakuConfig3 config);

    boolean isPrepared();

    DanmakuConfig3 getConfig();

    void setCallback(DrawCallback callback);

    void start(long position);

    void seekTo(Long position);

    void pause();

    void resume();

    boolean isPaused();

    void stop();

    void release();

    void show();

    void hide();

    /** Hides and pauses; returns the time it stopped at. */
    long hideAndPauseDrawTask();

    void showAndResumeDrawTask(Long position);

    long getCurrentTime();

    void addDanmaku(BaseDanmaku item);

    void addDanmakus(Collection<BaseDanmaku> items);

    void removeDanmakusByType(int type);

    void removeAllDanmakus(boolean isClearDanmakusOnScreen);

    IDanmakus getCurrentVisibleDanmakus();

    void addHoveredDanmaku(BaseDanmaku item);

    void removeHoveredDanmaku(BaseDanmaku item);

    void enableDanmakuDrawingCache(boolean enable);

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);

    void setOnDanmakuClickListener(OnDanmakuClickListener listener, float xOff, float yOff);

    OnDanmakuClickListener getOnDanmakuClickListener();

    float getXOff();

    float getYOff();

    void setOnDanmakuStateListener(DanmakuStateListener listener);

    boolean simulateClickEvent(float x, float y, boolean isLongClick);

    void simulateTouchDownEvent(float x, float y);

    void notifyViewPortSizeChanged(int width, int height);

    int getLoadedItemCount();

    int getShownItemCount();

    /** Filtered items counted by the filter that took them. */
    Map<Integer, Integer> getFilteredMap();

    FpsStatistics getFpsStatistics();
}
