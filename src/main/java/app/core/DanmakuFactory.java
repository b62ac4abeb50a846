/*
 * Builds danmaku objects for types 1, 4, 5, 6 and 7 and keeps the timing and view-size state they
 * depend on. Each create call first compares the requested view size and scale with the stored
 * ones. On a change it recomputes scrollTime, displayDuration and the path-state scale factors
 * before picking a class by type. Scrolling types get the scrollDuration context, fixed types the
 * fixedDuration context, and type 7 the cached PathState. Path updates feed maxDuration, which
 * refreshDurations folds into displayDuration.
 */
package app.core;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.ContentContext;
import master.flame.danmaku.danmaku.model.DanmakuConfig3;
import master.flame.danmaku.danmaku.model.Displayer;

public class DanmakuFactory {
    /**
     * Created lazily by resizeCache; every type 7 danmaku made here is handed this same instance.
     */
    private PathDanmaku.PathState cacheSize = null;
    public ContentContext fixedDuration;
    public ContentContext maxDuration;
    private float scale = 1.0F;
    public ContentContext scrollDuration;
    public Displayer displayer;
    /**
     * The 3800 start value holds only until updateViewSize first reports a change; from then on it
     * stays within 4000..9000.
     */
    public long scrollTime = 3800L;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public long displayDuration = 4000L;
    private DanmakuConfig3 config;

    protected DanmakuFactory() {
    }

    /**
     * Scales a type 7 danmaku's points in place, x by scaleX and y by scaleY, then passes them to
     * buildSegments. Nothing happens for other types, for an empty array, or when the first row
     * does not hold exactly two values; only the first row's length is checked.
     */
    public static void scalePoints(BaseDanmaku danmaku, float[][] points, float scaleX, float scaleY) {
        if (danmaku.getType() == 7 && points.length != 0 && points[0].length == 2) {
            for (int i = 0; i < points.length; i++) {
                points[i][0] *= scaleX;
                points[i][1] *= scaleY;
            }

            ((PathDanmaku) danmaku).buildSegments(points);
        }
    }

    /**
     * Updates the state even right after creating it, so the stored values always match the latest
     * arguments.
     */
    private void resizeCache(int width, int height, float scaleX, float scaleY) {
        if (this.cacheSize == null) {
            this.cacheSize = new PathDanmaku.PathState(width, height, scaleX, scaleY);
        }

        this.cacheSize.update(width, height, scaleX, scaleY);
    }

    private synchronized void resizeCacheSync(int width, int height, float scaleX, float scaleY) {
        if (this.cacheSize != null) {
            this.cacheSize.update(width, height, scaleX, scaleY);
        }

    }

    /**
     * Takes the danmaku's duration when none is stored yet or when it is longer, then recomputes
     * displayDuration; with nothing stored, a null duration is also taken.
     */
    private void updateMaxDuration(BaseDanmaku danmaku) {
        if (this.maxDuration == null || danmaku.duration != null && danmaku.duration.value > this.maxDuration.value) {
            this.maxDuration = danmaku.duration;
            this.refreshDurations();
        }
    }

    public static DanmakuFactory create() {
        return new DanmakuFactory();
    }

    public BaseDanmaku createDanmakuAtSize(int type, int width, int height, float scale, float textScale) {
        return createDanmaku(type, width, height, scale, textScale);
    }

    /**
     * Returns null for any type other than 1, 4, 5, 6 and 7.
     */
    public BaseDanmaku createDanmaku(int type, float width, float height, float scale, float textScale) {
        // The old size is read before updateViewSize overwrites it, because the resize factors
        // below are new size over old size.
        int viewWidth = this.viewWidth;
        int viewHeight = this.viewHeight;
        boolean updateChanged = this.updateViewSize(width, height, scale);
        // textScale becomes the factor only when the context is first created; later calls reset
        // only its value, and only after a size or scale change.
        if (this.scrollDuration == null) {
            this.scrollDuration = new ContentContext(this.scrollTime);
            this.scrollDuration.setFactor(textScale);
        } else if (updateChanged) {
            this.scrollDuration.setValue(this.scrollTime);
        }

        if (this.fixedDuration == null) {
            this.fixedDuration = new ContentContext(3800L);
        }

        float scaleX = 1.0F;
        float scaleY = scaleX;
        // Example: going from 1280x720 to 1920x1080 gives scaleX = scaleY = 1.5; on the first call
        // the stored size is 0, so both stay 1.
        if (updateChanged && width > 0.0F) {
            this.refreshDurations();
            if (viewWidth > 0 && viewHeight > 0) {
                scaleX = width / (float) viewWidth;
                scaleY = height / (float) viewHeight;
            }

            int pathWidth = (int) width;
            int pathHeight = (int) height;
            this.resizeCache(pathWidth, pathHeight, scaleX, scaleY);
            if (height > 0.0F) {
                this.resizeCacheSync(pathWidth, pathHeight, scaleX, scaleY);
            }
        }

        BaseDanmaku danmaku = null;
        switch (type) {
            case 1:
                danmaku = new RightToLeftDanmaku(this.scrollDuration);
                break;
            case 4:
                danmaku = new ColorContent(this.fixedDuration);
                break;
            case 5:
                danmaku = new CenteredDanmaku(this.fixedDuration);
                break;
            case 6:
                danmaku = new LeftToRightDanmaku(this.scrollDuration);
                break;
            // The factors here are 1 unless this call changed the size.
            case 7: {
                int pathWidth = (int) width;
                int pathHeight = (int) height;
                PathDanmaku pathDanmaku = new PathDanmaku();
                this.resizeCache(pathWidth, pathHeight, scaleX, scaleY);
                pathDanmaku.setPathState(this.cacheSize);
                danmaku = pathDanmaku;
            }
        }

        return danmaku;
    }

    /**
     * Returns null for a null config; otherwise builds at the displayer's size and the current
     * scale, using the config's durationFactor as text scale.
     */
    public BaseDanmaku createFromConfig(int type, DanmakuConfig3 config) {
        if (config == null) {
            return null;
        }
        this.config = config;
        this.displayer = config.getDisplayer();

        return this.createDanmakuAtSize(type, this.displayer.getWidth(), this.displayer.getHeight(), this.scale, config.durationFactor);
    }

    public void updatePosition(BaseDanmaku danmaku, int startX, int startY, long duration) {
        if (danmaku.getType() != 7) {
            return;
        }
        ((PathDanmaku) danmaku).setAlphaTransition(startX, startY, duration);
        this.updateMaxDuration(danmaku);
    }

    public void updateRect(BaseDanmaku danmaku, float left, float top, float right, float bottom, long duration, long startTime, float scaleX, float scaleY) {
        if (danmaku.getType() != 7) {
            return;
        }
        ((PathDanmaku) danmaku).setBounds(left * scaleX, top * scaleY, right * scaleX, bottom * scaleY, duration, startTime);
        this.updateMaxDuration(danmaku);
    }

    /**
     * config must be non-null, because getDisplayer runs before createFromConfig's null check. The
     * returned danmaku is dropped; the call runs for its effect on view size, durations and the
     * path state.
     */
    public void setConfig(DanmakuConfig3 config) {
        this.config = config;
        this.displayer = config.getDisplayer();

        this.createFromConfig(1, config);
    }

    /**
     * Leaves scrollTime, scale, the path state and config untouched; with the size back at 0, the
     * next create with a non-zero size counts as a change.
     */
    public void reset() {
        this.displayer = null;
        this.viewWidth = 0;
        this.viewHeight = 0;
        this.scrollDuration = null;
        this.fixedDuration = null;
        this.maxDuration = null;
        this.displayDuration = 4000L;
    }

    /**
     * Acts only once both contexts exist, and only the scroll context gets the new factor.
     */
    public void scaleDurations(float scale) {
        if (this.scrollDuration != null && this.fixedDuration != null) {
            this.scrollDuration.setFactor(scale);
            this.refreshDurations();
        }

    }

    /**
     * Example: scroll 4500, fixed 3800, path 6000 and scrollTime 4000 give 6000; with all contexts
     * null the result is max(3800, scrollTime).
     */
    public void refreshDurations() {
        long scrollCycleMs = this.scrollDuration == null ? 0L : this.scrollDuration.value;
        long fixedDurationMs = this.fixedDuration == null ? 0L : this.fixedDuration.value;
        long pathDuration = this.maxDuration == null ? 0L : this.maxDuration.value;
        this.displayDuration = Math.max(scrollCycleMs, fixedDurationMs);
        this.displayDuration = Math.max(this.displayDuration, pathDuration);
        this.displayDuration = Math.max(3800L, this.displayDuration);
        this.displayDuration = Math.max(this.scrollTime, this.displayDuration);
    }

    /**
     * Compares truncated sizes, so sub-pixel changes alone do not count.
     */
    public boolean updateViewSize(float width, float height, float scale) {
        if (this.viewWidth != (int) width || this.viewHeight != (int) height || this.scale != scale) {
            // scroll time grows with the scaled view width, clamped to 4000..9000 ms
            this.scrollTime = (long) (width * scale / 682.0F * 3800.0F);
            // Example: width 1920 at scale 1 gives about 10697, cut to 9000; width 1080 gives
            // 6017, which is kept.
            this.scrollTime = Math.min(9000L, this.scrollTime);
            this.scrollTime = Math.max(4000L, this.scrollTime);

            this.viewWidth = (int) width;
            this.viewHeight = (int) height;
            this.scale = scale;

            return true;
        }

        return false;
    }
}
