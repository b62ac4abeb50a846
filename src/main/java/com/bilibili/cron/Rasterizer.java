/*
 * Renders text and Bezier paths into ARGB_8888 bitmaps, and creates fonts and loads or saves PNG
 * bitmaps. measureTextInternal either measures a single line or builds a wrapped StaticLayout, and
 * both measureText and rasterizeText use that result, so the reported size and the drawn bitmap
 * agree. rasterizeText flips the canvas vertically before drawing, and rasterizePath shifts the
 * canvas so the path's bounding box starts at the bitmap origin. The font, bitmap and file helpers
 * return null or false when they fail.
 */
package com.bilibili.cron;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.FileOutputStream;
import java.io.IOException;

class Rasterizer {

    private static class LayoutResult {
        int height;
        TextPaint paint;
        StaticLayout staticLayout;
        int width;

        private LayoutResult() {
        }
    }

    /**
     * A width of zero or less means no wrapping, and text that fits in width is not wrapped
     * either.
     */
    private LayoutResult measureTextInternal(String text, Typeface font, float width, float size, int alignment) {
        LayoutResult result = new LayoutResult();
        result.paint = new TextPaint();
        result.paint.setTypeface(font);
        result.paint.setTextSize(size);
        result.paint.setAntiAlias(true);
        float w = result.paint.measureText(text, 0, text.length());
        // Single-line case: no layout is built, and height is |leading| + |ascent| + |descent|,
        // e.g. 1 + 18.5 + 4.9 = 24.4 rounds up to 25.
        if (width <= 0.0f || w <= width) {
            result.staticLayout = null;
            result.width = (int) Math.ceil((double) w);
            result.height = (int) Math.ceil((double) (Math.abs(result.paint.getFontMetrics().leading) + Math.abs(result.paint.getFontMetrics().ascent) + Math.abs(result.paint.getFontMetrics().descent)));
        } else {
            Layout.Alignment align = Layout.Alignment.ALIGN_CENTER;
            // Alignment 1 gives normal and 2 gives opposite; any other value keeps centre.
            switch (alignment) {
                case 1:
                    align = Layout.Alignment.ALIGN_NORMAL;
                    break;
                case 2:
                    align = Layout.Alignment.ALIGN_OPPOSITE;
                    break;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The builder gets end text.length() - 1, but setText(text) then resets the range
                // to the whole string.
                StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length() - 1, result.paint, (int) width);
                builder.setText(text);
                builder.setAlignment(align);
                builder.setLineSpacing(0.0f, 1.0f);
                result.staticLayout = builder.build();
            } else {
                result.staticLayout = new StaticLayout(text, result.paint, (int) width, align, 1.0f, 0.0f, false);
            }
            // The wrapped width is the wrap width passed in, not the width of the widest line.
            result.width = result.staticLayout.getWidth();
            result.height = result.staticLayout.getHeight();
        }
        return result;
    }

    private Typeface createFontFromFile(String filePath) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return new Typeface.Builder(filePath).build();
            }
            return Typeface.createFromFile(filePath);
        } catch (Exception e) {
            return null;
        }
    }

    private Typeface getSystemFont() {
        return Typeface.DEFAULT;
    }

    private Typeface getSystemFontBold() {
        return Typeface.DEFAULT_BOLD;
    }

    private Typeface getSystemFontItalic() {
        // Style 2 is Typeface.ITALIC.
        return Typeface.defaultFromStyle(2);
    }

    private Bitmap createBitmapFromSize(int width, int height) {
        try {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }

    private void measureText(String text, Typeface font, float width, float size, int alignment, int[] outSize) {
        LayoutResult result = measureTextInternal(text, font, width, size, alignment);
        // Writes width and then height, so outSize needs room for two ints.
        outSize[0] = result.width;
        outSize[1] = result.height;
    }

    private Bitmap rasterizeText(String text, Typeface font, float width, float size, int textColor, float borderWith, int borderColor, int alignment) {
        LayoutResult result = measureTextInternal(text, font, width, size, alignment);
        // The stroke width is set once for all passes but only takes effect for the stroked
        // styles.
        result.paint.setStrokeWidth(borderWith);
        int height = result.height;
        Bitmap bitmap = createBitmapFromSize(result.width, height);
        if (bitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        Matrix m = new Matrix();
        // flip vertically around the bitmap centre
        m.postScale(1.0f, -1.0f, result.width / 2.0f, height / 2.0f);
        canvas.setMatrix(m);
        // With equal colours one FILL_AND_STROKE pass is drawn. Otherwise the fill goes first and
        // the border on top, each skipped when its colour is 0, and the border also when its width
        // is not positive.
        if (borderColor == textColor) {
            result.paint.setColor(textColor);
            result.paint.setStyle(Paint.Style.FILL_AND_STROKE);
            drawText(canvas, text, result);
        } else {
            if (textColor != 0) {
                result.paint.setColor(textColor);
                result.paint.setStyle(Paint.Style.FILL);
                drawText(canvas, text, result);
            }
            if (borderWith > 0.0f && borderColor != 0) {
                result.paint.setColor(borderColor);
                result.paint.setStyle(Paint.Style.STROKE);
                drawText(canvas, text, result);
            }
        }
        return bitmap;
    }

    private void drawText(Canvas canvas, String text, LayoutResult result) {
        StaticLayout lyt = result.staticLayout;
        if (lyt == null) {
            // The baseline sits at |ascent| + |leading| from the top, leaving descent below, which
            // matches the single-line height measured above.
            canvas.drawText(text, 0.0f, Math.abs(result.paint.getFontMetrics().ascent) + Math.abs(result.paint.getFontMetrics().leading), result.paint);
            return;
        }
        lyt.draw(canvas);
    }

    private Bitmap rasterizePath(BezierPath bezierPath, int fillColor, int borderColor, float borderWidth, int capMode, int joinMode, float miterLimit, float minX, float minY, float width, float height) {
        // Sizes round up, e.g. 10.2 x 4.0 gives an 11 x 4 bitmap.
        Bitmap bitmap = createBitmapFromSize((int) Math.ceil((double) width), (int) Math.ceil((double) height));
        if (bitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        // Shifting by the minimum corner puts the path point (minX, minY) at the bitmap's
        // top-left.
        canvas.translate(-minX, -minY);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Path path = bezierPath.getPath();
        // The fill pass is skipped only when fill and border share a colour and the border width
        // is nonzero, since the FILL_AND_STROKE pass below then covers it.
        if (fillColor != borderColor || borderWidth == 0.0f) {
            paint.setColor(fillColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
        }
        if (!(borderColor == 0 || borderWidth == 0.0f)) {
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth);
            // Cap and join codes are 1 for round and 2 for square or bevel, and any other value
            // gives butt or miter; miterLimit is applied only to the miter join.
            switch (capMode) {
                case 1:
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    break;
                case 2:
                    paint.setStrokeCap(Paint.Cap.SQUARE);
                    break;
                default:
                    paint.setStrokeCap(Paint.Cap.BUTT);
                    break;
            }
            switch (joinMode) {
                case 1:
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    break;
                case 2:
                    paint.setStrokeJoin(Paint.Join.BEVEL);
                    break;
                default:
                    paint.setStrokeJoin(Paint.Join.MITER);
                    paint.setStrokeMiter(miterLimit);
                    break;
            }
            paint.setStyle(fillColor == borderColor ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
        return bitmap;
    }

    private Bitmap createBitmapFromPNGFile(String filePath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 matches the bitmaps created here; decodeFile returns null when the file
            // cannot be decoded.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            return BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
            return null;
        }
    }

    private boolean saveBitmapToPNGFile(Bitmap bitmap, String pngFilePath) {
        try {
            FileOutputStream fos = new FileOutputStream(pngFilePath);
            boolean ok;
            try {
                // PNG is lossless, so the quality value 100 has no effect.
                ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Throwable e) {
                // On any failure in compress the stream is closed and the error rethrown; an
                // IOException, including one from close, ends as false, while other throwables
                // reach the caller.
                try {
                    fos.close();
                } catch (Throwable ignored) {
                }
                throw e;
            }
            fos.close();
            return ok;
        } catch (IOException e) {
            return false;
        }
    }
}
