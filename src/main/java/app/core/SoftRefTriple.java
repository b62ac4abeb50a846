/*
 * Holds one value through three soft references created together by put, while get reads only the
 * primary one.
 */
package app.core;

import java.lang.ref.SoftReference;

import javax.annotation.Nullable;

public class SoftRefTriple<T> {
    @Nullable
    SoftReference<T> primaryRef = null;
    @Nullable
    SoftReference<T> secondaryRef = null;
    @Nullable
    SoftReference<T> tertiaryRef = null;

    public void clear() {
        SoftReference<T> primary = this.primaryRef;
        if (primary != null) {
            primary.clear();
            this.primaryRef = null;
        }
        SoftReference<T> secondary = this.secondaryRef;
        if (secondary != null) {
            secondary.clear();
            this.secondaryRef = null;
        }
        SoftReference<T> tertiary = this.tertiaryRef;
        if (tertiary != null) {
            tertiary.clear();
            this.tertiaryRef = null;
        }
    }

    /**
     * Each put replaces all three references; the previous SoftReference objects are dropped
     * without being cleared.
     */
    public void put(T t) {
        this.primaryRef = new SoftReference<>(t);
        this.secondaryRef = new SoftReference<>(t);
        this.tertiaryRef = new SoftReference<>(t);
    }

    @Nullable
    public T get() {
        SoftReference<T> softReference = this.primaryRef;
        // Returns null when nothing was put, after clear, or once the collector has cleared the
        // referent; put(null) also reads back as null.
        if (softReference == null) {
            return null;
        }
        return softReference.get();
    }
}
