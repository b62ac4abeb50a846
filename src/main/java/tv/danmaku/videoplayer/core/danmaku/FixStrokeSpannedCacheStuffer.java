/*
 * Draws SpannableString danmaku that need a stroke in two passes: a stroke pass on a styled paint,
 * then the normal fill pass on textPaint; other text gets only the fill pass. The stroke pass
 * prefers a cached StaticLayout's paint from a SoftReference and restores it afterwards.
 */
package tv.danmaku.videoplayer.core.danmaku;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.core.DanmakuDisplayer;
import app.core.DanmakuRenderer;

import java.lang.ref.SoftReference;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.Displayer;

/**
 * 修复SpannableString描边颜色不正确的bug
 */
public class FixStrokeSpannedCacheStuffer extends DanmakuRenderer {

    /**
     * Scratch copy shared by all calls on this instance; each stroke pass overwrites it.
     */
    TextPaint tmpPaint = new TextPaint();

    @Override
    public void drawTextWithStyle(Displayer displayer, DanmakuDisplayer.DisplayConfig drawState, BaseDanmaku danmaku, String lineText, Canvas canvas,
                         float left, float top, TextPaint textPaint, boolean fromWorkerThread) {
        if (fromWorkerThread) {
            textPaint.setAlpha(255);
        }

        if (danmaku.text instanceof SpannableString && drawState.needStroke(danmaku)) {
            TextPaint paint = textPaint;
            // A cleared reference or any obj that is not a SoftReference yields null, and the
            // stroke then uses textPaint.
            StaticLayout staticLayout = danmaku.obj instanceof SoftReference ? (StaticLayout) ((SoftReference) danmaku.obj).get() : null;

            if (staticLayout != null) {
                paint = staticLayout.getPaint();
            }

            tmpPaint.set(paint); // backup paint

            drawState.applyPaintStyle(danmaku, paint, true);
            paint.setStyle(Paint.Style.STROKE);
            // Stroke goes first so the fill pass draws over it.
            super.drawTextWithStyle(displayer, drawState, danmaku, lineText, canvas, left, top, paint, fromWorkerThread);

            // restore backup paint
            paint.set(tmpPaint);
        }

        // draw fill text
        super.drawTextWithStyle(displayer, drawState, danmaku, lineText, canvas, left, top, textPaint, fromWorkerThread);
    }
}
