/*
 * Lazily builds one shared AnimationFactory by reflection and keeps it in static fields. Once a
 * construction succeeds, every later call returns that same instance whatever arguments it passes;
 * until then each call tries again.
 */
package app.core;

import com.facebook.cache.common.CacheKey;
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.facebook.imagepipeline.cache.CountingMemoryCache;
import com.facebook.imagepipeline.image.CloseableImage;

import java.lang.reflect.Constructor;
import java.util.concurrent.ExecutorService;

import javax.annotation.Nullable;

public class AnimatedFactoryLoader {
    private static boolean loaded = false;

    @Nullable
    private static AnimationFactory factory;

    @Nullable
    public static AnimationFactory createFactory(BitmapReusePool bitmapReusePool, BitmapCounter bitmapCounter, CountingMemoryCache<CacheKey, CloseableImage> bitmapCache, boolean downscaleEnabled, @Nullable ExecutorService executorService) {
        if (!loaded) {
            // Created reflectively; the factory stays null if this fails and is retried on the next call.
            try {
                // newInstance checks each argument against these exact parameter types, so a
                // mismatched argument throws and is swallowed by the catch below.
                Constructor constructor = AnimatedFactoryV2Impl.class.getConstructor(BitmapReusePool.class, BitmapCounter.class, CountingMemoryCache.class, boolean.class, TaskExecutor.class);
                factory = ((AnimationFactory) constructor.newInstance(bitmapReusePool, bitmapCounter, bitmapCache, downscaleEnabled, executorService));
            } catch (Throwable e) {
            }

            // Only a non-null factory marks loading as done, which is what makes later calls skip
            // construction and ignore their arguments.
            if (factory != null) {
                loaded = true;
            }
        }

        return factory;
    }

    public AnimatedFactoryLoader() {
    }
}
