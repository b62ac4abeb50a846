/*
 * Draws one frame of danmaku from a collection. draw stores the displayer, stats, timer and start
 * time in the single DrawTask, then runs it over the collection with forEachSync. For each item
 * the task handles timeouts, the start-time cutoff, filtering and per-type visibility. It then
 * measures, prepares, lays out through DanmakuScheduler and draws, updating stats and notifying
 * listeners. Per-item flag fields compared with config.flags make each count or callback happen
 * once per flag value.
 */
package app.core;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuConfig3;
import master.flame.danmaku.danmaku.model.Displayer;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class DefaultRenderer extends Renderer {
    /**
     * Null or overlapFilter, chosen by setOverlapFilterEnabled and passed to every layout call.
     */
    private DanmakuScheduler.DisplayCallback activeFilter;
    private final DanmakuScheduler.DisplayCallback overlapFilter = new DanmakuScheduler.DisplayCallback() {
        // Checks only priority 0 danmaku: when filters.c returns true the danmaku is hidden and
        // true is returned, otherwise false. It reads drawState, which draw sets.
        @Override
        public boolean onPlace(BaseDanmaku danmaku, float availableItemSize, int lines, boolean bFirst) {
            boolean r = false;
            if (danmaku.priority == 0) {
                boolean overlap = DefaultRenderer.this.config.filters.c(danmaku, lines, 0, DefaultRenderer.this.drawState, bFirst, DefaultRenderer.this.config);
                if (overlap) {
                    danmaku.setVisibility(false);
                    r = true;
                } else {
                    r = false;
                }
            }

            return r;
        }
    };
    private final DanmakuConfig3 config;
    /**
     * Timer of the current frame's stats, set by draw; it is null until the first draw.
     */
    private Stopwatch drawState;
    /**
     * One instance serves every frame; draw overwrites its fields before each pass.
     */
    private DrawTask drawTask = new DrawTask();
    private DanmakuDispatcher.DanmakuListener renderListener;
    private final DanmakuScheduler retainer;
    private DanmakuDrawListener danmakuListener;

    private class DrawTask extends IDanmakus.d<BaseDanmaku> {
        private BaseDanmaku lastDanmaku;
        public Displayer displayer;
        public DanmakuDispatcher.DanmakuStats stats;
        public long startTime;

        /**
         * After a pass, stores the last item visited into stats when stats holds none, or holds
         * one with a later time.
         */
        @Override
        public void b() {
            if (this.stats.lastDanmaku == null || this.lastDanmaku != null && this.stats.lastDanmaku.getTime() > this.lastDanmaku.getTime()) {
                this.stats.lastDanmaku = this.lastDanmaku;
            }

            super.b();
        }

        /**
         * Returns 2 for a timed-out item when stats are enabled and 1 for a late item of any type
         * but 100. Every other path, drawn or skipped, returns 0.
         */
        @Override
        public int a(BaseDanmaku danmaku) {
            // Counted once per loadedFlag value, since the flag is stamped right after counting.
            if (DefaultRenderer.this.renderListener != null && danmaku.firstLoadedFlag != DefaultRenderer.this.config.flags.loadedFlag) {
                this.stats.countDropped(danmaku.getType());
                danmaku.firstLoadedFlag = DefaultRenderer.this.config.flags.loadedFlag;
            }
            int r = 0;

            // Set before any check, so skipped items also count as the last visited.
            this.lastDanmaku = danmaku;
            boolean isTimeout = danmaku.isTimeOut();
            // A timed-out item is recycled and reported even with stats disabled; only the return
            // value depends on stats.enabled.
            if (isTimeout) {
                this.displayer.recycle(danmaku);
                if (DefaultRenderer.this.danmakuListener != null)
                    DefaultRenderer.this.danmakuListener.onTimeOut();

                r = 2;
                return !this.stats.enabled ? 0 : r;
            } else if (!this.stats.enabled && danmaku.isOffset()) {
                return 0;
            } else if (danmaku.getActualTime() < this.startTime) {
                // Items before the frame's start time add to the total but are not drawn.
                this.stats.addTotal(1);
                return 0;
            } else {
                // Only priority 0 items that have not yet passed filtering go through filters.b
                // before the filtered check.
                if (danmaku.priority == 0 && !danmaku.hasPassedFilter()) {
                    DefaultRenderer.this.config.filters.b(danmaku, this.stats.normalCount, this.stats.topCount, this.stats.timer, false, DefaultRenderer.this.config);
                }

                if (danmaku.isFiltered()) {
                    // Loss is counted once per filteredFlag value.
                    if (danmaku.firstFilteredFlag != DefaultRenderer.this.config.flags.filteredFlag) {
                        this.stats.countLost(danmaku.mFilterParam);
                        danmaku.firstFilteredFlag = DefaultRenderer.this.config.flags.filteredFlag;
                    }

                    return 0;
                } else if (danmaku.isLate() && danmaku.getType() != 100) {
                    return 1;
                } else {
                    // Each listed type is dropped when the config hides it. Type 1 adds to
                    // normalCount only when visible, and unlisted types go straight on to drawing.
                    switch (danmaku.getType()) {
                        case 1:
                            if (!DefaultRenderer.this.config.isScrollRlVisible()) {
                                return 0;
                            }

                            ++this.stats.normalCount;
                            break;
                        case 4:
                            if (!DefaultRenderer.this.config.isFixBottomVisible()) {
                                return 0;
                            }
                            break;
                        case 5:
                            if (!DefaultRenderer.this.config.isFixTopVisible()) {
                                return 0;
                            }
                            break;
                        case 6:
                            if (!DefaultRenderer.this.config.isScrollLrVisible()) {
                                return 0;
                            }
                            break;
                        case 7:
                            if (!DefaultRenderer.this.config.isSpecialVisible()) {
                                return 0;
                            }
                            break;
                        case 100:
                            if (!DefaultRenderer.this.config.isType100Visible()) {
                                return 0;
                            }
                            break;
                        case 101:
                            if (!DefaultRenderer.this.config.isType101Visible()) {
                                return 0;
                            }
                            break;
                    }

                    // Measuring and preparing happen on the first frame that reaches them; layout
                    // runs every frame.
                    if (!danmaku.isMeasured()) {
                        danmaku.measure(this.displayer, false);
                    }

                    if (!danmaku.isPrepared()) {
                        danmaku.prepare(this.displayer, false);
                    }

                    DefaultRenderer.this.retainer.layout(danmaku, this.displayer, DefaultRenderer.this.activeFilter);
                    if (danmaku.isShown()) {
                        // After layout, a single-line item whose bottom lies below the displayer's
                        // bottom bound is skipped.
                        if (danmaku.lines == null && danmaku.getBottom() > this.displayer.getBottomBound()) {
                            return 0;
                        }

                        // Result 1 bumps stats.startTime; result 2 bumps stats.endTime and reports
                        // the item to the draw listener.
                        int check = danmaku.draw(this.displayer);
                        if (check == 1) {
                            this.stats.startTime += 1L;
                        } else if (check == 2) {
                            this.stats.endTime += 1L;
                            if (DefaultRenderer.this.danmakuListener != null)
                                DefaultRenderer.this.danmakuListener.addDanmaku(danmaku);
                        }

                        this.stats.addDuration(danmaku.getType(), 1);
                        this.stats.addTotal(1);
                        // Type 101 items are counted but not dispatched.
                        if (danmaku.getType() != 101) {
                            this.stats.dispatch(danmaku);
                        }

                        if (DefaultRenderer.this.renderListener != null && danmaku.firstShownFlag != DefaultRenderer.this.config.flags.shownFlag) {
                            this.stats.countDrawn(danmaku.getType());
                            danmaku.firstShownFlag = DefaultRenderer.this.config.flags.shownFlag;
                            DefaultRenderer.this.renderListener.onShown(danmaku);
                        }

                        // Fires once per dismissFlag value, once the item would count as timed out
                        // 200 ms ahead of its timer.
                        if (DefaultRenderer.this.renderListener != null && danmaku.isTimeOut(danmaku.getTimer().getAccumulated() + 200L) && danmaku.willDismissFlag != DefaultRenderer.this.config.flags.dismissFlag) {
                            danmaku.willDismissFlag = DefaultRenderer.this.config.flags.dismissFlag;
                            DefaultRenderer.this.renderListener.onWillDismiss(danmaku);
                        }
                    }

                    return 0;
                }
            }
        }
    }

    public DefaultRenderer(DanmakuConfig3 config) {
        this.config = config;
        // Layout scheduler built from the config's layout mode.
        this.retainer = new DanmakuScheduler(config.getLayoutMode());
    }

    @Override
    public void clear() {
        // clear empties all layout state, while release resets the scheduler; both then call
        // filters.a.
        this.clearRetainer();
        this.config.filters.a();
    }

    @Override
    public void setup(boolean checkCount) {
        if (this.retainer != null) {
            this.retainer.setup(checkCount);
        }

    }

    @Override
    public void draw(Displayer displayer, final IDanmakus danmakus, final long startTime, DanmakuDispatcher.DanmakuStats stats) {
        this.drawState = stats.timer;
        this.drawTask.displayer = displayer;
        this.drawTask.stats = stats;
        this.drawTask.startTime = startTime;
        danmakus.forEachSync(this.drawTask);
    }

    @Override
    public void release() {
        this.retainer.reset();
        this.config.filters.a();
    }

    @Override
    public void setDrawListener(DanmakuDrawListener listener) {
        this.danmakuListener = listener;
    }

    @Override
    public void setOverlapFilterEnabled(boolean duplicateMergingEnabled) {
        // Enabling passes overlapFilter to layout; disabling passes null.
        this.activeFilter = duplicateMergingEnabled ? this.overlapFilter : null;
    }

    @Override
    public void setRenderListener(DanmakuDispatcher.DanmakuListener renderListener) {
        this.renderListener = renderListener;
    }

    @Override
    public void clearType(Integer type) {
        this.retainer.clearType(type);
    }

    @Override
    public void clearRetainer() {
        this.retainer.clearAll();
    }

}
