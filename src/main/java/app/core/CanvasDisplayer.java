package app.core;

import android.graphics.Canvas;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.Displayer;

/**
 * A displayer that can draw an item onto any canvas (a cache bitmap's as well as the view's): it hands the item to its drawer
 * with its display config.
 */
public abstract class CanvasDisplayer extends Displayer {
    private final DanmakuDrawer drawer;
    private final DanmakuDisplayer.DisplayConfig displayConfig;

    protected CanvasDisplayer(DanmakuDrawer drawer, DanmakuDisplayer.DisplayConfig displayConfig) {
        this.drawer = drawer;
        this.displayConfig = displayConfig;
    }

    /** Draws the item with its top-left at (left, top); fromWorkerThread when it goes into a cache off the main thread. */
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread) {
        drawer.drawDanmaku(this, danmaku, canvas, left, top, fromWorkerThread, displayConfig);
    }
}
