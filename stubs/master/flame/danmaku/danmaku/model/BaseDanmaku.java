// Stand-in for the danmaku engine's item base (outside code, no registry serves it), written from its callers: an item's text, style, time window, size and visibility.
package master.flame.danmaku.danmaku.model;

import java.util.HashMap;
import java.util.Map;

import app.core.Stopwatch;

public abstract class BaseDanmaku {
    public static final int DEFAULT_ALPHA = 255;

    public CharSequence text;
    public String[] lines;
    public int textColor;
    public int textShadowColor;
    public int underlineColor;
    public int borderColor;
    public float textSize = -1;
    public int padding;
    public float paintWidth = -1;
    public float paintHeight = -1;
    public int priority;
    public int weight;
    public int index;
    public ContentContext duration;
    public float rotationZ;
    public float rotationY;
    public int alpha = DEFAULT_ALPHA;
    public int mFilterParam;
    public int filterResetFlag = -1;
    public String dmFrom;
    public Object tag;
    public String userHash;
    public boolean isLive;
    public boolean isHighLike;
    public Object cache;

    /** The item's drawing cache, when the cache it holds is one; else null. */
    public app.core.DrawingCacheRef<?> getDrawingCache() {
        return cache instanceof app.core.DrawingCacheRef ? (app.core.DrawingCacheRef<?>) cache : null;
    }
    public Object obj;
    public DanmakuFlags flags;
    public int firstShownFlag = -1;
    public int firstLoadedFlag = -1;
    public int firstFilteredFlag = -1;
    public int willDismissFlag = -1;
    public int measureResetFlag = -1;
    public int prepareResetFlag = -1;
    public boolean isHovered;
    public long mHoverTime;

    protected Stopwatch mTimer;
    protected float offsetX;
    protected float offsetY;

    private long time;
    private long timeOffset;
    private int visibility;
    private boolean liked;
    private Map<Integer, Object> tags;

    public abstract int getType();

    public abstract float getLeft();

    public abstract float getTop();

    public abstract float getRight();

    public abstract float getBottom();

    /** Places the item for the timer's current time; y is the row that the layout chose. */
    public abstract void layout(Displayer displayer, float x, float y);

    /** {left, top, right, bottom} at the given time, or null when the item can't tell yet. */
    public abstract float[] getRectAtTime(Displayer displayer, long currTime);

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
        this.timeOffset = 0;
    }

    public void setTimeOffset(long offset) {
        this.timeOffset = offset;
    }

    public boolean isOffset() {
        return timeOffset != 0;
    }

    public long getActualTime() {
        return time + timeOffset;
    }

    public long getDuration() {
        return duration == null ? 0 : duration.value;
    }

    public Stopwatch getTimer() {
        return mTimer;
    }

    public void setTimer(Stopwatch timer) {
        this.mTimer = timer;
    }

    private long now() {
        return mTimer == null ? 0 : mTimer.getAccumulated();
    }

    public boolean isTimeOut() {
        return mTimer == null || isTimeOut(now());
    }

    /** Past its window at ctime; a hovered item stays, and hover time lengthens the window. */
    public boolean isTimeOut(long ctime) {
        return !isHovered && ctime - getActualTime() >= getDuration() + mHoverTime;
    }

    /** Outside its window now: not started yet, or over. */
    public boolean isOutside() {
        return mTimer == null || isOutside(now());
    }

    public boolean isOutside(long ctime) {
        long dt = ctime - getActualTime();
        return dt <= 0 || (!isHovered && dt >= getDuration() + mHoverTime);
    }

    /** Its time has not come yet. */
    public boolean isLate() {
        return mTimer == null || now() < getActualTime();
    }

    public boolean isShown() {
        return visibility == 1;
    }

    public void setVisibility(boolean visible) {
        this.visibility = visible ? 1 : 0;
    }

    public boolean isMeasured() {
        return paintWidth > -1 && paintHeight > -1 && (flags == null || measureResetFlag == flags.measureFlag);
    }

    public void measure(Displayer displayer, boolean fromWorkerThread) {
        displayer.measure(this, fromWorkerThread);
        if (flags != null) {
            measureResetFlag = flags.measureFlag;
        }
    }

    public boolean isPrepared() {
        return flags == null ? prepareResetFlag >= 0 : prepareResetFlag == flags.prepareFlag;
    }

    public void prepare(Displayer displayer, boolean fromWorkerThread) {
        displayer.prepare(this, fromWorkerThread);
        prepareResetFlag = flags == null ? 0 : flags.prepareFlag;
    }

    /** Draws the item at its laid-out place; the result is the displayer's. */
    public int draw(Displayer displayer) {
        return displayer.draw(this);
    }

    public boolean isFiltered() {
        return filterResetFlag == (flags == null ? 0 : flags.filterFlag) && mFilterParam != 0;
    }

    public boolean hasPassedFilter() {
        return filterResetFlag == (flags == null ? 0 : flags.filterFlag);
    }

    /** Marks the item as run through the filters under the current filter flag. */
    public void setFilterPassed() {
        filterResetFlag = flags == null ? 0 : flags.filterFlag;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffset(float x, float y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    public Object getTag(int key) {
        return tags == null ? null : tags.get(key);
    }

    public void setTag(int key, Object value) {
        if (tags == null) {
            tags = new HashMap<>();
        }
        tags.put(key, value);
    }

    public void setDanmakuLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isDanmakuLiked() {
        return liked;
    }

    public boolean isHighLikedLiked() {
        return isHighLike && liked;
    }
}
