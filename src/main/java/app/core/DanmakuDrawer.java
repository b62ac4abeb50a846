/*
 * Abstract base for measuring and drawing danmaku onto a Canvas. Subclasses supply drawDanmaku,
 * measureDanmaku and release. drawCached is a shortcut that paints an item's cached tiled bitmap
 * when one is still held. The optional listener is told when an item is displayed or removed.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.Displayer;

public abstract class DanmakuDrawer {

    public abstract void drawDanmaku(Displayer displayer, BaseDanmaku danmaku, Canvas canvas, float fixedY, float offsetY, boolean forceRedraw, DanmakuDisplayer.DisplayConfig config);

    public abstract void measureDanmaku(Displayer displayer, BaseDanmaku danmaku, TextPaint paint, boolean forceRedraw);

    public abstract void release();

    /**
     * Returns false when the danmaku has no cache reference or get returns null, which tells the
     * caller to draw it normally. Otherwise the referent is cast to TiledBitmap, and the result of
     * its draw is returned.
     */
    public boolean drawCached(BaseDanmaku danmaku, Canvas canvas, float fixedY, float offsetY, Paint mBgPaint, TextPaint paint) {
        DrawingCacheRef ref = danmaku.getDrawingCache();
        if (ref != null) {
            TiledBitmap bitmap = (TiledBitmap) ref.get();
            if (bitmap != null) {
                return bitmap.draw(canvas, fixedY, offsetY, mBgPaint);
            }
        }
        return false;
    }

    /**
     * Empty hook that subclasses may override to get an item ready before it is measured or drawn.
     */
    public void prepare(BaseDanmaku danmaku) {

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    protected Listener listener;

    /**
     * This method and notifyRemoved do nothing until setListener has supplied a non-null listener.
     */
    public void notifyDisplayed(BaseDanmaku danmaku, boolean measure) {
        if (listener != null) {
            listener.onDisplayed(danmaku, measure);
        }
    }

    public void notifyRemoved(BaseDanmaku danmaku) {
        if (listener != null) {
            listener.onRemoved(danmaku);
        }
    }

    public static abstract class Listener implements master.flame.danmaku.danmaku.model.DanmakuConfig3.DrawListener {

        public abstract void onDisplayed(BaseDanmaku danmaku, boolean measure);

        public abstract void onRemoved(BaseDanmaku danmaku);

    }

}
