// Stand-in for the danmaku engine's draw task (outside code, no registry serves it), written from its callers: keeps the items it is given, follows the player's clock, puts each item in a free row and draws it plainly.
package master.flame.danmaku.controller;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.Stopwatch;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuConfig3;
import master.flame.danmaku.danmaku.model.DanmakuList;
import master.flame.danmaku.danmaku.model.Displayer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.TimedConfig;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.performance.FpsStatistics;

public class DanmakuDrawTask {
    /** Filter reasons counted in getFilteredMap. */
    public static final int FILTERED_BY_FILTER = 1;
    public static final int FILTERED_BY_BLOCK = 2;
    public static final int FILTERED_BY_DUPLICATE = 3;
    public static final int FILTERED_BY_MAX_ON_SCREEN = 4;
    public static final int FILTERED_BY_OVERLAP = 5;

    private final Stopwatch timer = new Stopwatch();
    private final DanmakuList items = new DanmakuList(IDanmakus.ST_BY_TIME);
    private final DanmakuList visible = new DanmakuList(IDanmakus.ST_NONE);
    /** Row tops of the items now on screen. */
    private final Map<BaseDanmaku, Float> rows = new IdentityHashMap<>();
    /** Items that found no row: they stay hidden for their whole window. */
    private final Map<BaseDanmaku, Boolean> dropped = new IdentityHashMap<>();
    private final Map<Integer, Integer> filteredMap = new LinkedHashMap<>();
    private final FpsStatistics fpsStatistics = new FpsStatistics();
    private final PlainDisplayer displayer;

    private DanmakuConfig3 config;
    private BaseDanmakuParser parser;
    private DrawCallback callback;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private long basePosition;
    private long baseRealtime;
    private long lastTime;
    private int shownCount;
    private boolean finishedReported;

    public DanmakuDrawTask(DisplayMetrics metrics) {
        this.displayer = new PlainDisplayer(metrics);
    }

    public void setCallback(DrawCallback callback) {
        this.callback = callback;
    }

    public DanmakuConfig3 getConfig() {
        return config;
    }

    public Displayer getDisplayer() {
        return displayer;
    }

    public FpsStatistics getFpsStatistics() {
        return fpsStatistics;
    }

    public void setSize(int width, int height) {
        displayer.width = width;
        displayer.height = height;
    }

    /** Takes the parser's items; the callback hears g() once they are in. */
    public void prepare(BaseDanmakuParser parser, DanmakuConfig3 config) {
        this.parser = parser;
        this.config = config;
        displayer.config = config;
        config.setDisplayer(displayer);
        synchronized (this) {
            items.clear();
            rows.clear();
            dropped.clear();
            filteredMap.clear();
            shownCount = 0;
            if (parser != null) {
                parser.setConfig(config).setDisplayer(displayer).setTimer(timer);
                // Items the parser makes later (loaded segments) come to the view as they are made.
                parser.setListener(this::addDanmaku);
                IDanmakus parsed = parser.getDanmakus();
                if (parsed != null) {
                    for (BaseDanmaku d : parsed.getCollection()) adopt(d);
                }
            }
        }
        prepared = true;
        if (callback != null) callback.g();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isPaused() {
        return paused;
    }

    public void start(long position) {
        started = true;
        paused = false;
        seek(position);
    }

    public void seek(long position) {
        basePosition = position;
        baseRealtime = SystemClock.elapsedRealtime();
        lastTime = position;
        timer.restartFrom(position);
        finishedReported = false;
        synchronized (this) {
            rows.clear();
            dropped.clear();
            for (BaseDanmaku d : items.getCollection()) d.setVisibility(false);
        }
        if (config != null) config.flags.updateFirstShownFlag();
    }

    public void pause() {
        if (!paused) {
            basePosition = currentTime();
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            baseRealtime = SystemClock.elapsedRealtime();
            paused = false;
        }
    }

    public void stop() {
        started = false;
        paused = false;
        synchronized (this) {
            rows.clear();
            visible.clear();
        }
    }

    public void release() {
        stop();
        prepared = false;
        synchronized (this) {
            items.clear();
            dropped.clear();
        }
        if (parser != null) parser.release();
        parser = null;
    }

    /** The player's position when a clock is set, else the position kept since start or seek. */
    public long currentTime() {
        TimedConfig clock = config == null ? null : config.getPlaybackTimer();
        if (clock != null && clock.isReady()) {
            return clock.getCurrentTime();
        }
        if (!started || paused) return basePosition;
        return basePosition + (SystemClock.elapsedRealtime() - baseRealtime);
    }

    private void adopt(BaseDanmaku d) {
        d.setTimer(timer);
        if (config != null) d.flags = config.flags;
        items.addItem(d);
    }

    public synchronized void addDanmaku(BaseDanmaku d) {
        if (d == null) return;
        adopt(d);
        finishedReported = false;
    }

    public synchronized void addDanmakus(Collection<BaseDanmaku> list) {
        if (list == null) return;
        for (BaseDanmaku d : list) addDanmaku(d);
    }

    public synchronized void removeByType(int type) {
        for (BaseDanmaku d : items.getCollection()) {
            if (d.getType() == type) {
                items.removeItem(d);
                rows.remove(d);
                visible.removeItem(d);
            }
        }
    }

    /** Drops every item; with onScreen false the ones on screen stay until they end. */
    public synchronized void removeAll(boolean onScreen) {
        List<BaseDanmaku> keep = new ArrayList<>();
        if (!onScreen) keep.addAll(visible.getCollection());
        items.clear();
        rows.clear();
        dropped.clear();
        if (onScreen) visible.clear();
        for (BaseDanmaku d : keep) items.addItem(d);
    }

    public synchronized IDanmakus getVisible() {
        DanmakuList copy = new DanmakuList(IDanmakus.ST_NONE);
        for (BaseDanmaku d : visible.getCollection()) copy.addItem(d);
        return copy;
    }

    public synchronized int getLoadedCount() {
        return items.size();
    }

    public int getShownCount() {
        return shownCount;
    }

    public synchronized Map<Integer, Integer> getFilteredMap() {
        return new HashMap<>(filteredMap);
    }

    private void countFiltered(int reason) {
        Integer n = filteredMap.get(reason);
        filteredMap.put(reason, n == null ? 1 : n + 1);
    }

    /** Draws the frame for the current time; returns false when nothing is started. */
    public boolean draw(Canvas canvas) {
        if (!prepared || !started || config == null) return false;
        long now = currentTime();
        lastTime = now;
        timer.restartFrom(now);
        fpsStatistics.onFrame(SystemClock.elapsedRealtime());
        if (callback != null) callback.a(timer);
        displayer.canvas = canvas;
        List<BaseDanmaku> layer0 = new ArrayList<>();
        List<BaseDanmaku> layer1 = new ArrayList<>();
        synchronized (this) {
            collect(now, layer0, layer1);
        }
        drawLayer(0, layer0, canvas, now);
        drawLayer(1, layer1, canvas, now);
        displayer.canvas = null;
        if (callback != null) callback.h(canvas, now);
        return true;
    }

    private void drawLayer(int layer, List<BaseDanmaku> list, Canvas canvas, long now) {
        if (callback != null) callback.f(layer, canvas, now);
        for (BaseDanmaku d : list) d.draw(displayer);
        if (callback != null) callback.b(layer, canvas, now);
    }

    private void collect(long now, List<BaseDanmaku> layer0, List<BaseDanmaku> layer1) {
        // Items that left the screen are told once and lose their row.
        for (BaseDanmaku d : visible.getCollection()) {
            if (isOver(d, now) || !items.contains(d)) {
                visible.removeItem(d);
                rows.remove(d);
                d.setVisibility(false);
                displayer.recycle(d);
                if (config.getDrawListener() != null) config.getDrawListener().onRemoved(d);
                if (callback != null) callback.c(d);
            }
        }
        int normalOnScreen = 0;
        for (BaseDanmaku d : visible.getCollection()) if (d.getType() != 101) normalOnScreen++;
        boolean anyLeft = false;
        int index = 0;
        for (BaseDanmaku d : items.getCollection()) {
            long t = d.getActualTime();
            if (t > now) {
                anyLeft = true;
                break;
            }
            if (isOver(d, now)) continue;
            anyLeft = true;
            index++;
            if (dropped.containsKey(d)) continue;
            int type = d.getType();
            if (!config.isTypeVisible(type)) continue;
            boolean onScreen = rows.containsKey(d);
            if (!onScreen) {
                if (d.priority == 0 && !d.hasPassedFilter()) {
                    config.filters.b(d, index, shownCount, timer, false, config);
                    if (d.isFiltered()) countFiltered(FILTERED_BY_FILTER);
                }
                if (d.isFiltered()) continue;
                if (d.priority == 0 && config.isBlocked(d)) {
                    dropped.put(d, Boolean.TRUE);
                    countFiltered(FILTERED_BY_BLOCK);
                    continue;
                }
                if (d.priority == 0 && config.duplicateMerging && type != 101 && hasSameText(d)) {
                    dropped.put(d, Boolean.TRUE);
                    countFiltered(FILTERED_BY_DUPLICATE);
                    continue;
                }
                if (d.priority == 0 && type != 101 && config.maxOnScreen > 0 && normalOnScreen >= config.maxOnScreen) {
                    dropped.put(d, Boolean.TRUE);
                    countFiltered(FILTERED_BY_MAX_ON_SCREEN);
                    continue;
                }
            }
            boolean measuredNow = !d.isMeasured();
            if (measuredNow) d.measure(displayer, false);
            if (!d.isPrepared()) d.prepare(displayer, false);
            float x = xAt(d, now);
            Float y = rows.get(d);
            if (y == null) {
                y = findRow(d, now);
                if (y == null) {
                    dropped.put(d, Boolean.TRUE);
                    countFiltered(FILTERED_BY_OVERLAP);
                    continue;
                }
                rows.put(d, y);
                if (type != 101) normalOnScreen++;
            }
            place(d, x, y);
            d.layout(displayer, x, y);
            if (!d.isShown()) continue;
            if (!visible.contains(d)) {
                visible.addItem(d);
                shownCount++;
                if (config.getDrawListener() != null) config.getDrawListener().onDisplayed(d, measuredNow);
                if (callback != null) callback.d(d);
            }
            if (type == 101) layer1.add(d); else layer0.add(d);
        }
        if (!anyLeft && !finishedReported && callback != null) {
            finishedReported = true;
            callback.e();
        }
    }

    /** Past its window; a hovered item stays, and the time it was hovered lengthens the window. */
    private boolean isOver(BaseDanmaku d, long now) {
        return !d.isHovered && now - d.getActualTime() >= durationOf(d) + d.mHoverTime;
    }

    private boolean hasSameText(BaseDanmaku d) {
        if (d.text == null) return false;
        String s = d.text.toString();
        for (BaseDanmaku v : visible.getCollection()) {
            if (v != d && v.text != null && s.equals(v.text.toString())) return true;
        }
        return false;
    }

    private long durationOf(BaseDanmaku d) {
        int type = d.getType();
        if (type == 1 || type == 6 || type == 100) {
            return d.duration != null ? d.getDuration() : config.scrollDuration.value;
        }
        return d.duration != null ? d.getDuration() : config.fixedDuration.value;
    }

    /** Left edge at time now: scrolling types cross the view over their duration, the others are centred. */
    private float xAt(BaseDanmaku d, long now) {
        int w = displayer.getWidth();
        long dur = Math.max(1, durationOf(d));
        float progress = (float) (now - d.getActualTime()) / dur;
        switch (d.getType()) {
            case 1:
            case 100:
                return w - progress * (w + d.paintWidth);
            case 6:
                return -d.paintWidth + progress * (w + d.paintWidth);
            case 7:
                return d.getLeft();
            default:
                return (w - d.paintWidth) / 2f;
        }
    }

    /** Bottom-anchored types stack upward from the bottom edge. */
    private static boolean fromBottom(int type) {
        return type == 4 || type == 101;
    }

    /** A free row top for the item, or null when the rows are full and it may not overlap. */
    private Float findRow(BaseDanmaku d, long now) {
        int type = d.getType();
        if (type == 7) return d.getTop();
        int h = displayer.getHeight();
        float top = displayer.getMargin(type, 1);
        float bottom = h - displayer.getMargin(type, 3);
        if (!fromBottom(type)) bottom = Math.min(bottom, top + h * Math.max(0f, Math.min(1f, config.screenDomain)));
        float height = d.paintHeight;
        float spacing = displayer.getLineSpacing();
        if (fromBottom(type)) {
            for (float y = bottom - height; y >= top; y -= 1) {
                BaseDanmaku hit = clash(d, y, now);
                if (hit == null) return y;
                y = rows.get(hit) - spacing - height + 1;
            }
        } else {
            for (float y = top; y + height <= bottom; y += 1) {
                BaseDanmaku hit = clash(d, y, now);
                if (hit == null) return y;
                y = rows.get(hit) + hit.paintHeight + spacing - 1;
            }
        }
        // No free row: the item starts over at the first row unless overlapping is kept off.
        if (config.filters.c(d, rows.size(), shownCount, timer, true, config)) return null;
        return fromBottom(type) ? bottom - height : top;
    }

    /** An on-screen item of the same kind in the rows that [y, y + height] spans and in the item's way. */
    private BaseDanmaku clash(BaseDanmaku d, float y, long now) {
        int type = d.getType();
        for (Map.Entry<BaseDanmaku, Float> e : rows.entrySet()) {
            BaseDanmaku o = e.getKey();
            if (o == d || !sameKind(o.getType(), type)) continue;
            float oy = e.getValue();
            if (y + d.paintHeight <= oy || y >= oy + o.paintHeight) continue;
            if (inTheWay(o, d, now)) return o;
        }
        return null;
    }

    private static boolean sameKind(int a, int b) {
        boolean scrollA = a == 1 || a == 100;
        boolean scrollB = b == 1 || b == 100;
        return scrollA ? scrollB : a == b;
    }

    /** For scrolling items: o is in the way while it still covers the entry edge or d would catch it before it leaves. */
    private boolean inTheWay(BaseDanmaku o, BaseDanmaku d, long now) {
        int type = d.getType();
        if (type != 1 && type != 6 && type != 100) return !isOver(o, now);
        int w = displayer.getWidth();
        float spacing = displayer.getLineSpacing();
        float oLeft = xAt(o, now);
        long oEnd = o.getActualTime() + Math.max(1, durationOf(o));
        float dAtEnd = xAt(d, oEnd);
        if (type == 6) {
            // Left to right: o must have cleared the left edge, and d must not reach o's left edge before o leaves.
            return oLeft - spacing < 0 || dAtEnd + d.paintWidth > w;
        }
        return oLeft + o.paintWidth + spacing > w || dAtEnd < 0;
    }

    private void place(BaseDanmaku d, float x, float y) {
        displayer.positions.put(d, new float[]{x, y});
    }

    /** The displayer over the view's canvas. */
    static final class PlainDisplayer extends Displayer {
        final Map<BaseDanmaku, float[]> positions = new IdentityHashMap<>();
        final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        final DisplayMetrics metrics;
        DanmakuConfig3 config;
        Canvas canvas;
        int width;
        int height;

        PlainDisplayer(DisplayMetrics metrics) {
            this.metrics = metrics;
            strokePaint.setStyle(Paint.Style.STROKE);
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getMargin(int type, int index) {
            return config == null ? 0 : config.getPadding(type, index);
        }

        @Override
        public int getPaddingTop() {
            return 0;
        }

        @Override
        public int getLineSpacing() {
            return config == null ? 0 : config.lineSpacing;
        }

        @Override
        public float getDensity() {
            return metrics == null ? 1f : metrics.density;
        }

        @Override
        public int getDensityDpi() {
            return metrics == null ? DisplayMetrics.DENSITY_DEFAULT : metrics.densityDpi;
        }

        private void applyStyle(BaseDanmaku d) {
            float scale = config == null ? 1f : config.textSize;
            float size = d.textSize > 0 ? d.textSize * scale : 25f * getDensity() * scale;
            paint.setTextSize(size);
            Typeface tf = config == null ? null : config.typeface;
            paint.setTypeface(tf);
            paint.setFakeBoldText(config != null && config.bold);
            paint.setLetterSpacing(config == null ? 0 : config.letterSpacing);
            strokePaint.set(paint);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(config == null ? 0 : config.strokeWidth);
        }

        private String[] linesOf(BaseDanmaku d) {
            if (d.lines != null) return d.lines;
            return new String[]{d.text == null ? "" : d.text.toString()};
        }

        @Override
        public void measure(BaseDanmaku d, boolean fromWorkerThread) {
            applyStyle(d);
            float w = 0;
            String[] lines = linesOf(d);
            for (String line : lines) {
                if (line != null) w = Math.max(w, paint.measureText(line));
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            float lineHeight = fm.bottom - fm.top + strokePaint.getStrokeWidth();
            d.paintWidth = w + 2 * d.padding;
            d.paintHeight = lineHeight * lines.length + 2 * d.padding;
        }

        @Override
        public int draw(BaseDanmaku d) {
            if (canvas == null) return 2;
            float[] pos = positions.get(d);
            float left = pos != null ? pos[0] : d.getLeft();
            float top = pos != null ? pos[1] : d.getTop();
            if (d.getType() == 4 || d.getType() == 5 || d.getType() == 7 || d.getType() == 101) {
                left = d.getLeft();
                top = d.getTop();
            }
            applyStyle(d);
            int alpha = config == null ? d.alpha : d.alpha * config.alpha / BaseDanmaku.DEFAULT_ALPHA;
            Paint.FontMetrics fm = paint.getFontMetrics();
            float lineHeight = fm.bottom - fm.top + strokePaint.getStrokeWidth();
            String[] lines = linesOf(d);
            boolean stroke = config == null || config.strokeStyle != DanmakuConfig3.STROKE_NONE;
            for (int i = 0; i < lines.length; i++) {
                if (lines[i] == null || lines[i].isEmpty()) continue;
                float x = left + d.padding;
                float y = top + d.padding + i * lineHeight - fm.top;
                if (stroke) {
                    strokePaint.setColor(d.textShadowColor);
                    strokePaint.setAlpha(alpha);
                    canvas.drawText(lines[i], x, y, strokePaint);
                }
                paint.setColor(d.textColor);
                paint.setAlpha(alpha);
                canvas.drawText(lines[i], x, y, paint);
            }
            if (d.underlineColor != 0) {
                paint.setColor(d.underlineColor);
                paint.setAlpha(alpha);
                canvas.drawLine(left, top + d.paintHeight, left + d.paintWidth, top + d.paintHeight, paint);
            }
            if (d.borderColor != 0) {
                strokePaint.setColor(d.borderColor);
                strokePaint.setAlpha(alpha);
                strokePaint.setStrokeWidth(1);
                canvas.drawRect(left, top, left + d.paintWidth, top + d.paintHeight, strokePaint);
            }
            return 0;
        }

        @Override
        public void recycle(BaseDanmaku danmaku) {
            super.recycle(danmaku);
            positions.remove(danmaku);
        }
    }
}
