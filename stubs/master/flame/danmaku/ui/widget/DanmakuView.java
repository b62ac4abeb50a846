// Stand-in for the danmaku engine's view (outside code, no registry serves it), written from its callers: keeps the items it is given and draws each frame of the player's clock through a plain draw task.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

import app.core.DanmakuTouchHandler;
import master.flame.danmaku.controller.DanmakuDrawTask;
import master.flame.danmaku.controller.DrawCallback;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuConfig3;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.performance.FpsStatistics;

public class DanmakuView extends View implements IDanmakuView {
    private final DanmakuDrawTask task;
    private final Map<BaseDanmaku, Long> hoverStarts = new IdentityHashMap<>();
    private DanmakuTouchHandler touchHandler;
    private OnDanmakuClickListener clickListener;
    private DanmakuStateListener stateListener;
    private float xOff;
    private float yOff;
    private int viewportWidth = -1;
    private int viewportHeight = -1;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        task = new DanmakuDrawTask(context.getResources().getDisplayMetrics());
        setWillNotDraw(false);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        task.setSize(viewportWidth >= 0 ? viewportWidth : w, viewportHeight >= 0 ? viewportHeight : h);
    }

    @Override
    public void notifyViewPortSizeChanged(int width, int height) {
        viewportWidth = width;
        viewportHeight = height;
        task.setSize(width, height);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (task.draw(canvas) && !task.isPaused() && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }

    private void notifyState(int state) {
        if (stateListener != null) stateListener.onStateChanged(this, state);
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuConfig3 config) {
        if (getWidth() > 0) task.setSize(viewportWidth >= 0 ? viewportWidth : getWidth(), viewportHeight >= 0 ? viewportHeight : getHeight());
        task.prepare(parser, config);
        notifyState(DanmakuStateListener.STATE_PREPARED);
    }

    @Override
    public boolean isPrepared() {
        return task.isPrepared();
    }

    @Override
    public DanmakuConfig3 getConfig() {
        return task.getConfig();
    }

    @Override
    public void setCallback(DrawCallback callback) {
        task.setCallback(callback);
    }

    @Override
    public void start(long position) {
        task.start(position);
        notifyState(DanmakuStateListener.STATE_STARTED);
        postInvalidateOnAnimation();
    }

    @Override
    public void seekTo(Long position) {
        task.seek(position == null ? 0 : position);
        postInvalidate();
    }

    @Override
    public void pause() {
        task.pause();
        notifyState(DanmakuStateListener.STATE_PAUSED);
    }

    @Override
    public void resume() {
        task.resume();
        notifyState(DanmakuStateListener.STATE_STARTED);
        postInvalidateOnAnimation();
    }

    @Override
    public boolean isPaused() {
        return task.isPaused();
    }

    @Override
    public void stop() {
        task.stop();
        notifyState(DanmakuStateListener.STATE_STOPPED);
        postInvalidate();
    }

    @Override
    public void release() {
        task.release();
        hoverStarts.clear();
        notifyState(DanmakuStateListener.STATE_STOPPED);
        postInvalidate();
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        postInvalidateOnAnimation();
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public long hideAndPauseDrawTask() {
        hide();
        long time = task.currentTime();
        task.pause();
        return time;
    }

    @Override
    public void showAndResumeDrawTask(Long position) {
        if (position != null) task.seek(position);
        task.resume();
        show();
    }

    @Override
    public long getCurrentTime() {
        return task.currentTime();
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        task.addDanmaku(item);
    }

    @Override
    public void addDanmakus(Collection<BaseDanmaku> items) {
        task.addDanmakus(items);
    }

    @Override
    public void removeDanmakusByType(int type) {
        task.removeByType(type);
        postInvalidate();
    }

    @Override
    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        task.removeAll(isClearDanmakusOnScreen);
        postInvalidate();
    }

    @Override
    public IDanmakus getCurrentVisibleDanmakus() {
        return task.getVisible();
    }

    @Override
    public void addHoveredDanmaku(BaseDanmaku item) {
        if (item == null || item.isHovered) return;
        item.isHovered = true;
        hoverStarts.put(item, task.currentTime());
    }

    @Override
    public void removeHoveredDanmaku(BaseDanmaku item) {
        if (item == null || !item.isHovered) return;
        item.isHovered = false;
        Long start = hoverStarts.remove(item);
        // The time it stood still is added to its window, so it runs its remaining time.
        if (start != null) item.mHoverTime += Math.max(0, task.currentTime() - start);
    }

    /** The plain view draws every item directly each frame; it keeps no item cache to turn on. */
    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        setOnDanmakuClickListener(listener, 0f, 0f);
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener, float xOff, float yOff) {
        this.clickListener = listener;
        this.xOff = xOff;
        this.yOff = yOff;
        setClickable(listener != null);
    }

    @Override
    public OnDanmakuClickListener getOnDanmakuClickListener() {
        return clickListener;
    }

    @Override
    public float getXOff() {
        return xOff;
    }

    @Override
    public float getYOff() {
        return yOff;
    }

    @Override
    public void setOnDanmakuStateListener(DanmakuStateListener listener) {
        this.stateListener = listener;
    }

    private DanmakuTouchHandler touch() {
        if (touchHandler == null) touchHandler = DanmakuTouchHandler.create(this);
        return touchHandler;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener != null && touch().onTouchEvent(event)) return true;
        return super.onTouchEvent(event);
    }

    @Override
    public boolean simulateClickEvent(float x, float y, boolean isLongClick) {
        return touch().handleDanmakuClick(0, isLongClick, x, y);
    }

    @Override
    public void simulateTouchDownEvent(float x, float y) {
        touch().prepareHitTest(0, x, y);
    }

    @Override
    public int getLoadedItemCount() {
        return task.getLoadedCount();
    }

    @Override
    public int getShownItemCount() {
        return task.getShownCount();
    }

    @Override
    public Map<Integer, Integer> getFilteredMap() {
        return task.getFilteredMap();
    }

    @Override
    public FpsStatistics getFpsStatistics() {
        return task.getFpsStatistics();
    }
}
