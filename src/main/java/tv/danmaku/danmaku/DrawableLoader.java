package tv.danmaku.danmaku;

import android.graphics.drawable.Drawable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.danmaku.android.log.BLog;

/**
 * Loads the images of image danmaku by key (a named icon or a URL) through a Source and keeps
 * them, so each key is loaded once. A size above 0 scales the image to that height times the
 * current text size, keeping its aspect; a size of 0 keeps the image's own size. A failed load
 * gives null and is tried again on the next call.
 */
public class DrawableLoader {

    public interface Source {
        Drawable load(String key) throws Exception;
    }

    private final Source source;
    private final Map<String, Drawable> loaded = new ConcurrentHashMap<>();
    private volatile float textSize = 1.0f;

    public DrawableLoader(Source source) {
        this.source = source;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public Drawable obtainDrawable(int size, String key) {
        if (key == null) {
            return null;
        }
        Drawable base = loaded.get(key);
        if (base == null) {
            try {
                base = source.load(key);
            } catch (Exception e) {
                BLog.w("DrawableLoader", "load failed: " + key + ", " + e);
                return null;
            }
            if (base == null) {
                return null;
            }
            loaded.put(key, base);
        }
        Drawable.ConstantState state = base.getConstantState();
        Drawable drawable = state != null ? state.newDrawable().mutate() : base;
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        if (size > 0) {
            int height = Math.max(Math.round(size * textSize), 1);
            drawable.setBounds(0, 0, Math.max(Math.round((float) w * height / h), 1), height);
        } else {
            drawable.setBounds(0, 0, w, h);
        }
        return drawable;
    }
}
