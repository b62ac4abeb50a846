/*
 * Holds the arguments for a Fresco PipelineDraweeController and builds one from them. init must
 * run before build, because build passes the stored fields straight to createController. After
 * construction, build applies the debug overlay flag only when a supplier was given, reading its
 * value at build time. Subclasses can override createController to return a different controller
 * from the same arguments.
 */
package app.core;

import android.content.res.Resources;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.image.CloseableImage;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public class ImageControllerBuilder {
    private Resources resources;
    private DrawableFactoryHelper dataSourceSupplier;
    private AnimatedDrawableFactory imageInfo;
    private Executor executor;
    @Nullable private MemoryCache<CacheKey,CloseableImage> memoryCache;
    @Nullable private Supplier2<AnimatedDrawableFactory> imagePipelineSupplier;
    @Nullable private Supplier<Boolean> drawDebugOverlaySupplier;

    /**
     * Stores references without validating them. A later call replaces every field, including
     * setting the optional suppliers back to null.
     */
    public void init (
            Resources resources,
            DrawableFactoryHelper dataSourceSupplier,
            AnimatedDrawableFactory imageInfo,
            Executor executor,
            MemoryCache<CacheKey,CloseableImage> memoryCache,
            @Nullable Supplier2<AnimatedDrawableFactory> imagePipelineSupplier,
            @Nullable Supplier<Boolean> drawDebugOverlaySupplier) {
        this.resources = resources;
        this.dataSourceSupplier = dataSourceSupplier;
        this.imageInfo = imageInfo;
        this.executor = executor;
        this.memoryCache = memoryCache;
        this.imagePipelineSupplier = imagePipelineSupplier;
        this.drawDebugOverlaySupplier = drawDebugOverlaySupplier;
    }

    public PipelineDraweeController build() {
        PipelineDraweeController controller =
                createController(resources, dataSourceSupplier, imageInfo, executor, memoryCache, imagePipelineSupplier);
        if (drawDebugOverlaySupplier != null) {
            // The supplier is read on every build, so its current value wins; its get must not
            // return null, since booleanValue is called on the result.
            controller.setDrawDebugOverlay(drawDebugOverlaySupplier.get().booleanValue());
        }
        return controller;
    }

    /**
     * Hook for subclasses; it receives exactly the fields set by init.
     */
    protected PipelineDraweeController createController(Resources resources, DrawableFactoryHelper dataSourceSupplier, AnimatedDrawableFactory imageInfo, Executor executor, @Nullable MemoryCache<CacheKey, CloseableImage> memoryCache, @Nullable Supplier2<AnimatedDrawableFactory> imagePipelineSupplier) {
        return new PipelineDraweeController(resources,dataSourceSupplier,imageInfo,executor,memoryCache,imagePipelineSupplier);
    }
}
