package com.bilibili.lib.image2.bean;

import android.net.Uri;

import org.jetbrains.annotations.Nullable;

/**
 * 图片加载监听器
 */
public interface ImageLoadingListener {
    /**
     * Every argument may be null, so implementations must check before use.
     */
    void onImageLoading(@Nullable Uri uri);
    void onIntermediateImageSet(@Nullable ImageInfo imageInfo);
    void onImageSet(@Nullable ImageInfo imageInfo);
    void onImageLoadFailed(@Nullable Throwable error);
}
