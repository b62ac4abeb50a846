package app.core;

import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * The danmaku displayer's drawing state.
 */
public class DanmakuDisplayer {

    /**
     * How items are drawn (DanmakuDrawer/DanmakuRenderer): one text paint set up per item (size,
     * colour, alpha), an outline in the item's shadow colour when it has one, optional shadow
     * offset, and the underline and border paints in the item's colours.
     */
    public static class DisplayConfig {
        public boolean shadowEnabled;
        public float shadowOffsetX;
        public float shadowOffsetY;
        private final float strokeWidth = 3.5f;
        private final boolean strokeEnabled = true;

        private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private final Paint underlinePaint = new Paint();
        private final Paint borderPaint = new Paint();

        public DisplayConfig() {
            underlinePaint.setStrokeWidth(4f);
            underlinePaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(4f);
            borderPaint.setStyle(Paint.Style.STROKE);
        }

        /** An outline is drawn when stroking is on and the item has an outline (shadow) colour. */
        public boolean needStroke(BaseDanmaku danmaku) {
            return strokeEnabled && strokeWidth > 0 && danmaku.textShadowColor != 0;
        }

        /** How far an outlined item's text moves in, so the outline stays inside its box. */
        public float getBaseOffset() {
            return strokeEnabled ? strokeWidth : 0f;
        }

        /** Drawing from a cache bitmap draws the full colour; otherwise the item's alpha applies. */
        public void applyFillState(boolean fromBitmapCache) {
            if (fromBitmapCache) {
                paint.setAlpha(255);
            }
        }

        public TextPaint getPaint(BaseDanmaku danmaku, boolean fromBitmapCache) {
            if (danmaku.textSize > 0) {
                paint.setTextSize(danmaku.textSize);
            }
            paint.setColor(danmaku.textColor);
            paint.setAlpha(fromBitmapCache ? 255 : danmaku.alpha);
            return paint;
        }

        /** stroke: the outline pass (shadow colour, fill and stroke); else the text colour, fill. */
        public void applyPaintStyle(BaseDanmaku danmaku, Paint textPaint, boolean stroke) {
            int alpha = textPaint.getAlpha();
            if (stroke) {
                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                textPaint.setStrokeWidth(strokeWidth);
                textPaint.setColor(danmaku.textShadowColor);
            } else {
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setStrokeWidth(0f);
                textPaint.setColor(danmaku.textColor);
            }
            textPaint.setAlpha(alpha);
        }

        public Paint getUnderlinePaint(BaseDanmaku danmaku) {
            underlinePaint.setColor(danmaku.underlineColor);
            return underlinePaint;
        }

        public Paint getBorderPaint(BaseDanmaku danmaku) {
            borderPaint.setColor(danmaku.borderColor);
            return borderPaint;
        }
    }
}
