/*
 * Immutable record of a list of shape groups with a separator character, ratio, duration, title
 * and key; only segments and duration have getters.
 */
package app.core;

import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SegmentInfo {
    private final List<ShapeGroup> segments;
    private final char separator;
    private final double ratio;
    private final double duration;
    private final String title;
    private final String key;

    public SegmentInfo(List<ShapeGroup> segments, char separator, double ratio, double duration, String title, String key) {
        this.segments = segments;
        this.separator = separator;
        this.ratio = ratio;
        this.duration = duration;
        this.title = title;
        this.key = key;
    }

    /**
     * Combines the char, key and title in that order, using multiplier 31. For example, ch 'a'
     * gives 97*31 = 3007 before the key's hash is added. A null key or title throws
     * NullPointerException.
     */
    public static int hashKey(char ch, String key, String title) {
        return ((((0 + ch) * 31) + key.hashCode()) * 31) + title.hashCode();
    }

    public List<ShapeGroup> getSegments() {
        return segments;
    }

    public double getDuration() {
        return duration;
    }

    @Override
    public int hashCode() {
        return hashKey(separator, key, title);
    }
}
