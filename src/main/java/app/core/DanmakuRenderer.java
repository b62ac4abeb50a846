/*
 * Measures and draws plain-text danmaku on a Canvas. measureDanmaku sets paintWidth and
 * paintHeight from text widths and cached line metrics; drawDanmaku later uses those sizes to
 * split lines and to place the underline and border. Each line gets an optional stroke pass
 * through drawTextLine, then a fill pass on top through drawTextWithStyle. The metrics cache is
 * static, so all instances share it until release clears it.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.Displayer;

public class DanmakuRenderer extends DanmakuDrawer {
    /**
     * Maps a text size to a (line height, top offset) pair; it is static, so every renderer shares
     * it.
     */
    private static final Map<Float, Pair<Float, Float>> metricsCache = new HashMap();

    @Override
    public void release() {
        metricsCache.clear();
    }

    @Override
    public void drawDanmaku(Displayer disp, BaseDanmaku danmaku, Canvas sharedCanvas, float x, float y, boolean fromBitmapCache, DanmakuDisplayer.DisplayConfig displayConfig) {
        // Text starts inside the padding. A stroke adds the display's base offset, and a border
        // adds a further 4 px inset on both axes.
        float left = x + danmaku.padding;
        float top = y + danmaku.padding;
        if (displayConfig.needStroke(danmaku)) {
            top += displayConfig.getBaseOffset();
        }
        if (danmaku.borderColor != 0) {
            left += 4.0f;
            top += 4.0f;
        }
        displayConfig.applyFillState(fromBitmapCache);
        TextPaint paint = displayConfig.getPaint(danmaku, fromBitmapCache);
        drawBackground(danmaku, sharedCanvas, x, y);
        if (danmaku.lines != null) {
            if (danmaku.lines.length == 1) {
                // The stroke pass comes first, shifted by the shadow offset when shadows are on,
                // so the fill pass below is drawn over it.
                if (displayConfig.needStroke(danmaku)) {
                    displayConfig.applyPaintStyle(danmaku, paint, true);
                    // fontMetrics.top is negative, so subtracting it puts the baseline one ascent
                    // below the top edge, e.g. top 10 and metrics top -28 give y 38.
                    float textY = (top - paint.getFontMetrics().top) + 0.0f;
                    float textX = left + 0.0f;
                    if (displayConfig.shadowEnabled) {
                        textX += displayConfig.shadowOffsetX;
                        textY += displayConfig.shadowOffsetY;
                    }
                    drawTextLine(danmaku, danmaku.lines[0], sharedCanvas, textX, textY, paint, fromBitmapCache);
                }
                displayConfig.applyPaintStyle(danmaku, paint, false);
                drawTextWithStyle(disp, displayConfig, danmaku, danmaku.lines[0], sharedCanvas, left, (top - paint.getFontMetrics().top) + 0.0f, paint, fromBitmapCache);
            } else {
                // Each line gets an equal share of the height inside the padding, e.g. paintHeight
                // 70, padding 5 and 3 lines give 20 px, so line i sits at top + i * 20.
                float textHeight = (danmaku.paintHeight - (danmaku.padding * 2)) / danmaku.lines.length;
                for (int i = 0; i < danmaku.lines.length; i++) {
                    // Null or empty lines are skipped but still keep their slot, since the offset
                    // uses the index i.
                    if (danmaku.lines[i] != null && danmaku.lines[i].length() != 0) {
                        if (displayConfig.needStroke(danmaku)) {
                            displayConfig.applyPaintStyle(danmaku, paint, true);
                            float textY2 = ((((i * textHeight) + top) - paint.getFontMetrics().top) + 0.0f) - 0.0f;
                            float textX2 = (left + 0.0f) - 0.0f;
                            if (displayConfig.shadowEnabled) {
                                textX2 += displayConfig.shadowOffsetX;
                                textY2 += displayConfig.shadowOffsetY;
                            }
                            drawTextLine(danmaku, danmaku.lines[i], sharedCanvas, textX2, textY2, paint, fromBitmapCache);
                        }
                        displayConfig.applyPaintStyle(danmaku, paint, false);
                        drawTextWithStyle(disp, displayConfig, danmaku, danmaku.lines[i], sharedCanvas, left, (((i * textHeight) + top) - paint.getFontMetrics().top) + 0.0f, paint, fromBitmapCache);
                    }
                }
            }
        } else {
            // Without a line array the whole text is drawn as one line; the null line makes both
            // draw methods fall back to danmaku.text.
            if (displayConfig.needStroke(danmaku)) {
                displayConfig.applyPaintStyle(danmaku, paint, true);
                float textY3 = (top - paint.getFontMetrics().top) + 0.0f;
                float textX3 = left + 0.0f;
                if (displayConfig.shadowEnabled) {
                    textX3 += displayConfig.shadowOffsetX;
                    textY3 += displayConfig.shadowOffsetY;
                }
                drawTextLine(danmaku, null, sharedCanvas, textX3, textY3, paint, fromBitmapCache);
            }
            displayConfig.applyPaintStyle(danmaku, paint, false);
            drawTextWithStyle(disp, displayConfig, danmaku, null, sharedCanvas, left, (top - paint.getFontMetrics().top) + 0.0f, paint, fromBitmapCache);
        }
        // The underline runs along the bottom edge of the measured box and starts at x, not at the
        // padded left.
        if (danmaku.underlineColor != 0) {
            Paint linePaint = displayConfig.getUnderlinePaint(danmaku);
            float underlineY = y + danmaku.paintHeight;
            sharedCanvas.drawLine(x, underlineY, x + danmaku.paintWidth, underlineY, linePaint);
        }
        if (danmaku.borderColor != 0) {
            Paint borderPaint = displayConfig.getBorderPaint(danmaku);
            sharedCanvas.drawRect(x, y, x + danmaku.paintWidth, y + danmaku.paintHeight, borderPaint);
        }
    }

    protected void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }

    protected void drawTextLine(BaseDanmaku danmaku, String line, Canvas canvas, float x, float y, Paint paint, boolean fromBitmapCache) {
        if (line != null) {
            canvas.drawText(line, x, y, paint);
        } else {
            canvas.drawText(danmaku.text.toString(), x, y, paint);
        }
    }

    protected void drawTextWithStyle(Displayer disp, DanmakuDisplayer.DisplayConfig displayConfig, BaseDanmaku danmaku, String lineText, Canvas canvas, float x, float y, TextPaint paint, boolean fromWorkerThread) {
        // Receives the bitmap-cache flag, so text drawn for the cache is forced fully opaque.
        if (fromWorkerThread) {
            paint.setAlpha(255);
        }
        if (lineText != null) {
            canvas.drawText(lineText, x, y, paint);
        } else {
            canvas.drawText(danmaku.text.toString(), x, y, paint);
        }
    }

    @Override
    public void measureDanmaku(Displayer disp, BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        float maxWidth = 0.0f;
        float maxHeight = 0.0f;
        // With no line array, the width is that of the whole text and the height is one line; null
        // text leaves both at 0.
        if (danmaku.lines == null) {
            if (danmaku.text != null) {
                maxWidth = paint.measureText(danmaku.text.toString());
                maxHeight = getTextMetrics(danmaku, paint, disp.getDensity()).first.floatValue();
            }
            danmaku.paintWidth = maxWidth;
            danmaku.paintHeight = maxHeight;
            return;
        }
        Pair<Float, Float> textMetrics = getTextMetrics(danmaku, paint, disp.getDensity());
        float lineSpacing2 = textMetrics.first.floatValue();
        float maxWidth2 = 0.0f;
        String[] strArr = danmaku.lines;
        int length = strArr.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            String tempStr = strArr[i];
            // Width is the widest non-empty line; height is the line count times the cached line
            // height, with no padding added.
            if (tempStr.length() > 0) {
                maxWidth2 = Math.max(paint.measureText(tempStr), maxWidth2);
            }
            i++;
        }
        danmaku.paintWidth = maxWidth2;
        danmaku.paintHeight = danmaku.lines.length * lineSpacing2;
    }

    protected Pair<Float, Float> getTextMetrics(BaseDanmaku danmaku, Paint paint, float density) {
        Float textSize = Float.valueOf(paint.getTextSize());
        Pair<Float, Float> pair = metricsCache.get(textSize);
        // The cache is keyed only on text size, so paints that share a size but differ in font or
        // stroke get the first stored pair.
        if (pair == null) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Line height is bottom minus top plus leading plus stroke width, e.g. bottom 8, top
            // -28, leading 0 and stroke 2 give 38.
            float f = ((fontMetrics.bottom - fontMetrics.top) + fontMetrics.leading) + paint.getStrokeWidth();
            float topOffset = 0.0f;
            // A non-zero density adds height times density when the check passes, e.g. 38 with
            // density 0.1 gives offset 3.8 and height 41.8; otherwise the offset stays 0.
            if (density != 0.0f) {
                topOffset = f * density;
                if ((-topOffset) < (-fontMetrics.top)) {
                    f += topOffset;
                } else {
                    topOffset = 0.0f;
                }
            }
            pair = new Pair<>(Float.valueOf(f), Float.valueOf(topOffset));
            metricsCache.put(textSize, pair);
        }
        return pair;
    }
}
