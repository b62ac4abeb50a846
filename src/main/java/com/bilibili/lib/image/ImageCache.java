package com.bilibili.lib.image;

/**
 * The image caches under their shorter name: {@code ImageCache.getInstance()} is the
 * {@link ImageCacheManager}.
 */
public final class ImageCache extends ImageCacheManager {

    private ImageCache() {
    }
}
