/*
 * Callbacks for each image loading stage: start, intermediate image, final image and failure;
 * empty defaults let implementers override only the stages they need.
 */
package com.bilibili.lib.image2.bean;

import android.net.Uri;

import org.jetbrains.annotations.Nullable;

/**
 * 图片加载监听器
 */
public interface ImageLoadingListener {
    default void onImageLoading(@Nullable Uri uri) {}
    default void onIntermediateImageSet(@Nullable ImageInfo imageInfo) {}
    default void onImageSet(@Nullable ImageInfo imageInfo) {}
    default void onImageLoadFailed(@Nullable Throwable error) {}
}
