package app.core;

import android.graphics.Typeface;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.android.log.BLog;

/**
 * Typefaces made from font files on disk, one per path, so views that share a font share one
 * Typeface object.
 */
public final class TypefaceUtils {
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private TypefaceUtils() {
    }

    /**
     * The typeface of the font file at {@code filePath}, null when the file is missing or not a
     * font.
     */
    @Nullable
    public static Typeface load(String filePath) {
        synchronized (CACHE) {
            Typeface cached = CACHE.get(filePath);
            if (cached != null) {
                return cached;
            }
            try {
                File file = new File(filePath);
                if (!file.isFile()) {
                    BLog.w("TypefaceUtils", "font file missing: " + filePath);
                    return null;
                }
                Typeface typeface = Typeface.createFromFile(file);
                CACHE.put(filePath, typeface);
                return typeface;
            } catch (RuntimeException e) {
                BLog.w("TypefaceUtils", "load font " + filePath + " failed: " + e.getMessage());
                return null;
            }
        }
    }

    /** Whether {@code typeface} is one that {@link #load} made. */
    public static boolean isLoaded(@Nullable Typeface typeface) {
        if (typeface == null) {
            return false;
        }
        synchronized (CACHE) {
            return CACHE.containsValue(typeface);
        }
    }
}
