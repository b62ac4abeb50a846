/*
 * Builds image producers from the resources, helper, animated drawable decoder, executor and
 * memory cache it stores at construction. create hands those stored values to createProducer with
 * no decode factory. createProducer is protected and not final, so a subclass can override it to
 * build a different producer from the same inputs.
 */
package app.core;

import android.content.res.Resources;

import androidx.annotation.Nullable;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.image.CloseableImage;

import java.util.concurrent.Executor;

public class ProducerFactory {

    private Resources resources;
    private DrawableFactoryHelper pool;
    private AnimatedDrawableFactory decoder;
    private Executor executor;
    // 内存缓存
    private MemoryCache<CacheKey, CloseableImage> memoryCache;

    /**
     * Stores each argument as given, with no null checks.
     */
    public ProducerFactory(Resources resources, DrawableFactoryHelper pool,
                           AnimatedDrawableFactory decoder, Executor executor,
                           MemoryCache<CacheKey, CloseableImage> memoryCache) {
        this.resources = resources;
        this.pool = pool;
        this.decoder = decoder;
        this.executor = executor;
        this.memoryCache = memoryCache;
    }

    /**
     * Each call builds a new ImageProducer; the factory keeps no reference to the producers it
     * creates.
     */
    public ImageProducer create() {
        return createProducer(this.resources, this.pool, this.decoder, this.executor, this.memoryCache, null);
    }

    /**
     * The decodeFactory argument may be null, and create always passes null for it.
     */
    protected ImageProducer createProducer(Resources resources, DrawableFactoryHelper pool, AnimatedDrawableFactory decoder, Executor executor, MemoryCache<CacheKey, CloseableImage> memoryCache, @Nullable Supplier2<AnimatedDrawableFactory> decodeFactory) {
        return new ImageProducer(resources, pool, decoder, executor, memoryCache, decodeFactory);
    }
}
