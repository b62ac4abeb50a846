// Stand-in for the danmaku engine's settings (outside code, no registry serves it), written from its callers: what to show, how big, how fast, and the clock the view follows.
package master.flame.danmaku.danmaku.model;

import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.Stopwatch;
import master.flame.danmaku.controller.DanmakuFilter;
import master.flame.danmaku.controller.DanmakuFilters;

public class DanmakuConfig3 {
    public static final int STROKE_NONE = 0;
    public static final int STROKE_SHADOW = 1;
    public static final int STROKE = 2;
    public static final int STROKE_PROJECTION = 3;

    public final DanmakuFlags flags = new DanmakuFlags();
    public final DanmakuFilters filters = new DanmakuFilters();
    /** Scrolling items cross the view in this time (ms); fixed items stay for fixedDuration. */
    public final ContentContext scrollDuration = new ContentContext(3800L);
    public final ContentContext fixedDuration = new ContentContext(3800L);
    public float durationFactor = 1.0f;
    /** Scale of the items' own text sizes: the base, and the one in force. */
    public float baseTextSize = 1.0f;
    public float textSize = 1.0f;
    public int textOffset;
    public Typeface typeface;
    public float letterSpacing;
    public String fontName;
    public boolean bold;
    /** 0..255 */
    public int alpha = BaseDanmaku.DEFAULT_ALPHA;
    public int strokeStyle = STROKE;
    public float strokeWidth = 3.5f;
    /** Share of the view's height that rows may take, 0..1. */
    public float screenDomain = 1.0f;
    public int maxOnScreen = -1;
    public boolean duplicateMerging;
    public boolean blockGuest;
    public boolean hitTestOnDown = true;
    public final Rect touchPadding = new Rect();
    public int lineSpacing = 4;

    private boolean topVisible = true;
    private boolean bottomVisible = true;
    private boolean scrollToLeftVisible = true;
    private boolean scrollToRightVisible = true;
    private boolean specialVisible = true;
    private boolean othersVisible = true;
    private boolean subtitleVisible = true;
    private boolean layoutScrolling = true;
    private final List<Integer> colorWhiteList = new ArrayList<>();
    private final List<String> blockedUsers = new ArrayList<>();
    private final Map<Integer, Boolean> overlappingPrevented = new HashMap<>();
    private final Map<Integer, Rect> paddings = new HashMap<>();
    private TimedConfig playbackTimer;
    private DrawListener drawListener;
    private Displayer displayer;

    public DanmakuConfig3() {
        filters.putOverlapFilter("overlap", new DanmakuFilter<Void>() {
            @Override
            public void a(Void data) {
            }

            // Asked when the rows are full and the item would start over at the first row.
            @Override
            public boolean b(BaseDanmaku danmaku, int lines, int totalShown, Stopwatch timer, boolean screenFull, DanmakuConfig3 config) {
                return screenFull && config.isOverlappingPrevented(danmaku.getType());
            }
        });
    }

    private void filterChanged() {
        flags.updateFilterFlag();
        flags.updateVisibleFlag();
    }

    public DanmakuConfig3 setTopVisible(boolean visible) {
        if (topVisible != visible) { topVisible = visible; filterChanged(); }
        return this;
    }

    public DanmakuConfig3 setBottomVisible(boolean visible) {
        if (bottomVisible != visible) { bottomVisible = visible; filterChanged(); }
        return this;
    }

    /** Type 1, right to left. */
    public DanmakuConfig3 setScrollToLeftVisible(boolean visible) {
        if (scrollToLeftVisible != visible) { scrollToLeftVisible = visible; filterChanged(); }
        return this;
    }

    /** Type 6, left to right. */
    public DanmakuConfig3 setScrollToRightVisible(boolean visible) {
        if (scrollToRightVisible != visible) { scrollToRightVisible = visible; filterChanged(); }
        return this;
    }

    /** Type 7. */
    public DanmakuConfig3 setSpecialVisible(boolean visible) {
        if (specialVisible != visible) { specialVisible = visible; filterChanged(); }
        return this;
    }

    /** Type 100. */
    public DanmakuConfig3 setOthersVisible(boolean visible) {
        if (othersVisible != visible) { othersVisible = visible; filterChanged(); }
        return this;
    }

    public boolean isTopVisible() { return topVisible; }
    public boolean isBottomVisible() { return bottomVisible; }
    public boolean isScrollToLeftVisible() { return scrollToLeftVisible; }
    public boolean isScrollToRightVisible() { return scrollToRightVisible; }
    public boolean isSpecialVisible() { return specialVisible; }
    public boolean isOthersVisible() { return othersVisible; }
    public boolean isScrollRlVisible() { return scrollToLeftVisible; }
    public boolean isScrollLrVisible() { return scrollToRightVisible; }
    public boolean isFixTopVisible() { return topVisible; }
    public boolean isFixBottomVisible() { return bottomVisible; }
    public boolean isType100Visible() { return othersVisible; }
    public boolean isType101Visible() { return subtitleVisible; }

    /** Whether items of this type show under the current settings. */
    public boolean isTypeVisible(int type) {
        switch (type) {
            case 1: return scrollToLeftVisible;
            case 4: return bottomVisible;
            case 5: return topVisible;
            case 6: return scrollToRightVisible;
            case 7: return specialVisible;
            case 100: return othersVisible;
            case 101: return subtitleVisible;
            default: return true;
        }
    }

    public DanmakuConfig3 setColorWhiteList(Integer... colors) {
        colorWhiteList.clear();
        if (colors != null) colorWhiteList.addAll(Arrays.asList(colors));
        filterChanged();
        return this;
    }

    public List<Integer> getColorWhiteList() {
        return Collections.unmodifiableList(colorWhiteList);
    }

    public DanmakuConfig3 setBlockedUsers(String... users) {
        blockedUsers.clear();
        if (users != null) blockedUsers.addAll(Arrays.asList(users));
        filterChanged();
        return this;
    }

    public List<String> getBlockedUsers() {
        return Collections.unmodifiableList(blockedUsers);
    }

    public DanmakuConfig3 setBlockGuest(boolean block) {
        if (blockGuest != block) { blockGuest = block; filterChanged(); }
        return this;
    }

    /** Blocked by the user list or, with a non-empty white list, by a colour outside it. */
    public boolean isBlocked(BaseDanmaku danmaku) {
        if (danmaku.userHash != null && blockedUsers.contains(danmaku.userHash)) return true;
        int color = danmaku.textColor | 0xFF000000;
        return !colorWhiteList.isEmpty() && !colorWhiteList.contains(color);
    }

    public DanmakuConfig3 registerFilter(DanmakuFilter<?> filter) {
        filters.register(filter);
        filterChanged();
        return this;
    }

    public DanmakuConfig3 unregisterFilter(DanmakuFilter<?> filter) {
        filters.unregister(filter);
        filterChanged();
        return this;
    }

    public DanmakuConfig3 addFilter(String name, DanmakuFilter<?> filter) {
        filters.put(name, filter);
        filterChanged();
        return this;
    }

    public DanmakuConfig3 setPlaybackTimer(TimedConfig timer) {
        this.playbackTimer = timer;
        return this;
    }

    public TimedConfig getPlaybackTimer() {
        return playbackTimer;
    }

    /** A live stream: the view follows the live clock, and the listener hears when items are shown and leave. */
    public DanmakuConfig3 setLiveTimer(TimedConfig timer, DrawListener listener) {
        this.playbackTimer = timer;
        this.drawListener = listener;
        return this;
    }

    public DrawListener getDrawListener() {
        return drawListener;
    }

    /** Hears when an item is first shown (measured now or before) and when it leaves the screen. */
    public interface DrawListener {
        void onDisplayed(BaseDanmaku danmaku, boolean measure);

        void onRemoved(BaseDanmaku danmaku);
    }

    public DanmakuConfig3 setStrokeStyle(int style, float width) {
        this.strokeStyle = style;
        this.strokeWidth = width;
        flags.updateMeasureFlag();
        return this;
    }

    public DanmakuConfig3 setTypeface(Typeface typeface, float letterSpacing) {
        this.typeface = typeface;
        this.letterSpacing = letterSpacing;
        flags.updateMeasureFlag();
        return this;
    }

    public DanmakuConfig3 setBold(boolean bold) {
        if (this.bold != bold) { this.bold = bold; flags.updateMeasureFlag(); }
        return this;
    }

    public DanmakuConfig3 setFontName(String fontName) {
        this.fontName = fontName;
        flags.updateMeasureFlag();
        return this;
    }

    public DanmakuConfig3 setTextSize(float size) {
        if (textSize != size) { textSize = size; flags.updateMeasureFlag(); }
        return this;
    }

    public DanmakuConfig3 setTextOffset(int offset) {
        this.textOffset = offset;
        return this;
    }

    /** A factor in 0..1. */
    public DanmakuConfig3 setAlpha(float alpha) {
        this.alpha = Math.max(0, Math.min(255, (int) (alpha * BaseDanmaku.DEFAULT_ALPHA)));
        return this;
    }

    public DanmakuConfig3 setScreenDomain(float domain) {
        this.screenDomain = domain;
        return this;
    }

    /** Longer crossing for a larger factor; the fixed items' stay grows with it too. */
    public DanmakuConfig3 setScrollSpeedFactor(float factor) {
        this.durationFactor = factor;
        scrollDuration.setFactor(factor);
        fixedDuration.setFactor(factor);
        return this;
    }

    public DanmakuConfig3 setMaxOnScreen(int max) {
        this.maxOnScreen = max;
        return this;
    }

    public DanmakuConfig3 setDuplicateMerging(boolean merging) {
        if (duplicateMerging != merging) { duplicateMerging = merging; filterChanged(); }
        return this;
    }

    public DanmakuConfig3 setOverlappingPrevented(Map<Integer, Boolean> prevented) {
        overlappingPrevented.clear();
        if (prevented != null) overlappingPrevented.putAll(prevented);
        return this;
    }

    public boolean isOverlappingPrevented(int type) {
        Boolean b = overlappingPrevented.get(type);
        return b != null && b;
    }

    public DanmakuConfig3 setPadding(int type, int left, int top, int right, int bottom) {
        paddings.put(type, new Rect(left, top, right, bottom));
        return this;
    }

    /** The padding of a type: index 0 left, 1 top, 2 right, 3 bottom. */
    public int getPadding(int type, int index) {
        Rect r = paddings.get(type);
        if (r == null) return 0;
        switch (index) {
            case 0: return r.left;
            case 1: return r.top;
            case 2: return r.right;
            default: return r.bottom;
        }
    }

    /** true: rows fill from the top and scroll; false: items keep a fixed place. */
    public boolean getLayoutMode() {
        return layoutScrolling;
    }

    public DanmakuConfig3 setLayoutMode(boolean scrolling) {
        this.layoutScrolling = scrolling;
        return this;
    }

    public Displayer getDisplayer() {
        return displayer;
    }

    public void setDisplayer(Displayer displayer) {
        this.displayer = displayer;
    }
}
