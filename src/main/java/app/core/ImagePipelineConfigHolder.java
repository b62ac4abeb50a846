/*
 * Holds four references, each readable through a getter and none settable from shown code; every
 * field except prefetchEnabledSupplier is marked nullable, so callers must check
 * getCacheKeyFactory, getDataSourceSupplier and getDiskCacheConfig for null.
 */
package app.core;

import com.facebook.common.internal.Supplier;

import javax.annotation.Nullable;

public class ImagePipelineConfigHolder {
    private Supplier<Boolean> prefetchEnabledSupplier;
    @Nullable
    private ImageControllerBuilder cacheKeyFactory;
    @Nullable
    private ItemList<AnimatedDrawableFactory> dataSourceSupplier;
    @Nullable
    private ImageLoadListener diskCache;

    public ImagePipelineConfigHolder() {
    }

    @Nullable
    public ItemList<AnimatedDrawableFactory> getDataSourceSupplier() {
        return dataSourceSupplier;
    }

    public Supplier<Boolean> getPrefetchEnabledSupplier() {
        return prefetchEnabledSupplier;
    }

    @Nullable
    public ImageLoadListener getDiskCacheConfig() {
        return diskCache;
    }

    @Nullable
    public ImageControllerBuilder getCacheKeyFactory() {
        return cacheKeyFactory;
    }
}
