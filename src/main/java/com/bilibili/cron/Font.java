/*
 * Builds typefaces from a font file or the system defaults, and measures font metrics for a given
 * typeface and text size. Measuring reuses a per-thread Paint and FontMetrics instead of
 * allocating them on each call.
 */
package com.bilibili.cron;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class Font {

    /**
     * Each thread gets its own Paint and FontMetrics, so threads never share one while measuring.
     */
    private static final ThreadLocal<Paint> paintThreadLocal = new ThreadLocal<>();
    private static final ThreadLocal<Paint.FontMetrics> fontMetricsThreadLocal = new ThreadLocal<>();
    @Nullable
    private static Typeface createFontFromFile(String path) {
        // Any exception from either branch is swallowed, and the method returns null.
        try {
            // API 26 and later use Typeface.Builder; older versions fall back to
            // Typeface.createFromFile.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return new Typeface.Builder(path).build();
            } else {
                return Typeface.createFromFile(path);
            }
        } catch (Exception ignored) {
        }
        // Returns null to indicate font creation failure.
        return null;
    }

    @NonNull
    private static Typeface getDefaultBoldFont() {
        return Typeface.DEFAULT_BOLD;
    }

    @NonNull
    private static Typeface getDefaultFont() {
        return Typeface.DEFAULT;
    }

    @NonNull
    private static Paint.FontMetrics getFontMetrics(@NonNull Typeface typeface, float size) {
        Paint paint = ThreadLocalUtils.getInstance(paintThreadLocal, Paint::new);
        Paint.FontMetrics metrics = ThreadLocalUtils.getInstance(fontMetricsThreadLocal, Paint.FontMetrics::new);
        // Reset clears any earlier settings on the reused Paint, so only this typeface and size
        // shape the metrics.
        paint.reset();
        paint.setTypeface(typeface);
        paint.setTextSize(size);
        paint.getFontMetrics(metrics);
        return metrics;
    }
}
