package com.bilibili.lib.image;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The image caches (those of the Fresco pipeline, which both image loaders use).
 */
public class ImageCacheManager {

    private static final ImageCacheManager INSTANCE = new ImageCacheManager();

    ImageCacheManager() {
    }

    public static ImageCacheManager getInstance() {
        return INSTANCE;
    }

    /** Drops the decoded and encoded images held in memory, e.g. when a heavy screen closes. */
    public void clearMemoryCache() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }
}
