package com.bilibili.lib.image2.bean;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * A change applied to a decoded bitmap before it is shown (blur, tint, ...). The loader copies the
 * decoded image into a bitmap made from generateDestBitmapConfig (the source's size and config when
 * that is null) and passes it to transform, which changes it in place.
 */
public interface BitmapTransformation {

    void transform(@Nullable Bitmap bitmap);

    /**
     * Key that tells apart the cached results of different transformations of the same image; null
     * keeps the transformed image out of the cache.
     */
    @Nullable
    default String getCacheKey() {
        return null;
    }

    /** How to make the destination bitmap from the source; null for a same-size copy. */
    @Nullable
    default BitmapConfig generateDestBitmapConfig(Bitmap src) {
        return null;
    }
}
