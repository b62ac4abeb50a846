/*
 * Keeps an in-memory map from CacheKey to EncodedImage, and the map owns its own clone of each
 * stored image. put stores a clone and closes whatever value it replaced. getCached returns a
 * fresh clone, which the caller must close. remove and clear close the cache's copy once it is out
 * of the map. Map access happens under the instance monitor. Lookups also lock the image itself
 * while checking its validity, and they evict entries whose image is no longer valid. Instances
 * are made only through create.
 */
package app.core;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.EncodedImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public class EncodedImageCache {
    /**
     * The class object serves as the log tag for both count and warning messages.
     */
    private static final Class<?> logTag = EncodedImageCache.class;

    /**
     * Each value is a clone owned by the cache, and it must be closed once it leaves the map.
     */
    @GuardedBy("this")
    private Map<CacheKey, EncodedImage> entries;

    private EncodedImageCache() {
        this.entries = new HashMap<>();
    }

    private synchronized void logCount() {
        LogRegistry.verboseFormat(logTag, "Count = %d", this.entries.size());
    }

    /**
     * The map is copied and emptied under the lock, and the images are closed afterward outside
     * it, so closing never runs while holding the cache monitor. Null values are skipped.
     */
    public void clear() {
        List<EncodedImage> list;
        int n;
        synchronized (this) {
            list = new ArrayList<EncodedImage>(this.entries.values());
            this.entries.clear();
            n = 0;
        }
        while (n < list.size()) {
            final EncodedImage encodedImage = list.get(n);
            if (encodedImage != null) {
                encodedImage.close();
            }
            ++n;
        }
    }

    /**
     * Returns true only when the key is present and its image is still valid. If the image is
     * invalid, it is evicted and logged, so a false answer can shrink the cache. The cache monitor
     * is taken before the image's monitor.
     */
    public synchronized boolean containsValid(final CacheKey cacheKey) {
        Preconditions2.checkNotNull(cacheKey);
        if (!this.entries.containsKey(cacheKey)) {
            return false;
        }
        final EncodedImage encodedImage = this.entries.get(cacheKey);
        synchronized (encodedImage) {
            if (!EncodedImage.isValid(encodedImage)) {
                this.entries.remove(cacheKey);
                LogRegistry.warnArgs(EncodedImageCache.logTag, "Found closed reference %d for key %s (%d)", System.identityHashCode(encodedImage), cacheKey.getUriString(), System.identityHashCode(cacheKey));
                return false;
            }
            return true;
        }
    }

    /**
     * Returns a new clone that the caller owns and must close. Returns null when the key is
     * absent, or when the stored image is invalid, in which case the entry is also evicted.
     */
    @Nullable
    public synchronized EncodedImage getCached(final CacheKey cacheKey) {
        Preconditions2.checkNotNull(cacheKey);
        final EncodedImage encodedImage = this.entries.get(cacheKey);
        if (encodedImage != null) {
            synchronized (encodedImage) {
                if (EncodedImage.isValid(encodedImage)) {
                    return EncodedImage.cloneOrNull(encodedImage);
                }
                this.entries.remove(cacheKey);
                LogRegistry.warnArgs(EncodedImageCache.logTag, "Found closed reference %d for key %s (%d)", System.identityHashCode(encodedImage), cacheKey.getUriString(), System.identityHashCode(cacheKey));
                return null;
            }
        }
        return encodedImage;
    }

    /**
     * Requires a valid image. The cache stores its own clone, so the caller keeps ownership of the
     * image it passed in. The value previously stored under the key is closed, and closeSafely
     * tolerates null when there was none.
     */
    public synchronized void put(final CacheKey cacheKey, final EncodedImage encodedImage) {
        Preconditions2.checkNotNull(cacheKey);
        Preconditions2.checkTrue(EncodedImage.isValid(encodedImage));
        EncodedImage.closeSafely(this.entries.put(cacheKey, EncodedImage.cloneOrNull(encodedImage)));
        this.logCount();
    }

    /**
     * Removal happens under the lock, while the validity check and close happen outside it.
     * Returns whether the removed image was still valid, and the finally block closes it in every
     * case.
     */
    public boolean remove(final CacheKey key) {
        Preconditions2.checkNotNull(key);
        final EncodedImage encodedImage;
        synchronized (this) {
            encodedImage = this.entries.remove(key);
        }
        if (encodedImage == null) {
            return false;
        }
        try {
            return encodedImage.isValid();
        } finally {
            encodedImage.close();
        }
    }

    /**
     * Removes the entry only when the cached image and the given image wrap the very same buffer
     * object. Returns false when the key is absent or when either image has no buffer reference.
     * The buffer references obtained here are closed in the finally block.
     */
    public synchronized boolean replace(final CacheKey key, final EncodedImage encodedImage) {
        Preconditions2.checkNotNull(key);
        Preconditions2.checkNotNull(encodedImage);
        Preconditions2.checkTrue(EncodedImage.isValid(encodedImage));
        final EncodedImage cached = this.entries.get(key);
        if (cached == null) {
            return false;
        }
        final CloseableReference<?> cachedRef = cached.getByteBufferRef();
        final CloseableReference<?> givenRef = encodedImage.getByteBufferRef();
        try {
            if (cachedRef == null) {
                return false;
            }
            if (givenRef == null) {
                return false;
            }
            // This is an identity comparison, so two buffers with equal bytes still count as
            // different.
            if (cachedRef.get() != givenRef.get()) {
                return false;
            }
            this.entries.remove(key);
        } finally {
            CloseableReference.closeSafely(givenRef);
            CloseableReference.closeSafely(cachedRef);
            EncodedImage.closeSafely(cached);
        }
        this.logCount();
        return true;
    }

    /**
     * The constructor is private, so this is the only way to make an instance.
     */
    public static EncodedImageCache create() {
        return new EncodedImageCache();
    }
}
