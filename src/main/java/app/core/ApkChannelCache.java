/*
 * Hands out one shared FileKeyFactory instance per implementing class, creating it by reflection
 * on first request and caching it behind a weak reference. While some caller still holds the
 * instance, later calls return that same object. Once it has been garbage collected, the next call
 * builds and caches a new one. ChannelException carries an integer code alongside the usual
 * message and cause.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ApkChannelCache {

    /**
     * Keyed by class. The weak value lets an unused instance be collected, so a cache hit still
     * has to check get() for null.
     */
    private static final Map<Class<? extends FileKeyFactory>, WeakReference<FileKeyFactory>> channelCache = new HashMap<>();

    public static final class ChannelException extends Exception {

        private final int mCode;

        public ChannelException(String message, int code) {
            super(message);
            this.mCode = code;
        }

        public ChannelException(String message, Throwable cause, int code) {
            super(message, cause);
            this.mCode = code;
        }

        public ChannelException(int code) {
            this.mCode = code;
        }

        public ChannelException(Throwable cause, int code) {
            super(cause);
            this.mCode = code;
        }

        public int getCode() {
            return this.mCode;
        }
    }

    /**
     * Uses the class's no-argument constructor; any failure is printed and rethrown unchecked as a
     * RuntimeException.
     */
    private static FileKeyFactory createChannel(Class<? extends FileKeyFactory> cls) {
        try {
            return cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * A null class fails fast with NullPointerException. A missing or cleared entry is replaced by
     * a new instance, overwriting the stale reference.
     */
    public static FileKeyFactory getChannel(Class<? extends FileKeyFactory> cls) {
        if (cls == null) {
            throw new NullPointerException("IApkChannel is null");
        }
        WeakReference<FileKeyFactory> weakReference = channelCache.get(cls);
        if (weakReference != null) {
            FileKeyFactory apkChannel = weakReference.get();
            if (apkChannel != null) {
                return apkChannel;
            }
        }
        FileKeyFactory channel = createChannel(cls);
        channelCache.put(cls, new WeakReference<>(channel));
        return channel;
    }
}
