/*
 * Holds the settings of one low-resolution image request, which can only be created through the
 * nested Builder. The builder's setters record options in its own fields, and build() passes them
 * to the private constructor. build() returns null when the uri is null or Uri.EMPTY, so callers
 * must handle a null request. useOrigin and useRaw are exclusive in the builder, and the last of
 * the two calls wins.
 */
package com.bilibili.lib.image2

import android.net.Uri
import androidx.annotation.DrawableRes
import app.core.ImageCacheStrategy
import app.core.SmallCacheStrategy
import app.core.RotationOptions
import com.bilibili.lib.image2.bean.BitmapTransformation
import com.bilibili.lib.image2.bean.ResizeOption
import com.bilibili.lib.image2.bean.ThumbnailUrlTransformStrategy

class LowResImageRequest private constructor(
    internal val uri: Uri,
    internal var resizeOption: ResizeOption?,
    internal var bitmapTransformation: BitmapTransformation?,
    internal var imageCacheStrategy: ImageCacheStrategy?,
    internal var thumbnailUrlTransformStrategy: ThumbnailUrlTransformStrategy?,
    rotationOption: RotationOptions?,
    internal var overrideWidth: Int?,
    internal var overrideHeight: Int?,
    internal var useOrigin: Boolean,
    internal var useRaw: Boolean,
    internal var enableMemoryCache: Boolean,
    internal var enableDiskCache: Boolean
) {

    // rotation option is ignored and never stored
    internal var rotationOption: RotationOptions?
        get() = null
        set(value) {}

    /**
     * True as soon as any one of these is set; for example overrideWidth = 200 with overrideHeight
     * still null already returns true.
     */
    internal fun isNoNeedMeasure(): Boolean =
        overrideWidth != null || overrideHeight != null || useOrigin || useRaw

    /**
     * The string and drawable constructors both end up in this primary constructor, so a null url
     * string leaves uri null and build() then returns null.
     */
    class Builder constructor(private val uri: Uri?) {
        private var resizeOption: ResizeOption? = null

        private var bitmapTransformation: BitmapTransformation? = null

        private var imageCacheStrategy: ImageCacheStrategy? = null

        private var thumbnailUrlTransformStrategy: ThumbnailUrlTransformStrategy? = null

        private var overrideWidth: Int? = null
        private var overrideHeight: Int? = null

        private var useOrigin: Boolean = false

        private var useRaw: Boolean = false

        /**
         * Both caches start enabled, and the builder only offers calls that switch them off, never
         * back on.
         */
        private var enableMemoryCache: Boolean = true
        private var enableDiskCache: Boolean = true

        constructor(url: String?) : this(url?.parseUri())

        constructor(@DrawableRes resource: Int) : this(BiliImageLoaderHelper.resourceToUri(resId = resource).parseUri())

        fun resizeOption(resizeOption: ResizeOption): Builder = apply {
            this.resizeOption = resizeOption
        }

        fun bitmapTransformation(transformation: BitmapTransformation): Builder = apply {
            this.bitmapTransformation = transformation
        }

        /**
         * Each call stores a fresh SmallCacheStrategy, which replaces any strategy set earlier.
         */
        fun smallCacheStrategy(): Builder = apply {
            this.imageCacheStrategy = SmallCacheStrategy()
        }

        fun thumbnailUrlTransformStrategy(strategy: ThumbnailUrlTransformStrategy): Builder =
            apply {
                thumbnailUrlTransformStrategy = strategy
            }

        fun rotationOption(rotationOption: RotationOptions): Builder = apply {
            // rotation option is ignored
        }

        fun overrideWidth(width: Int): Builder = apply {
            this.overrideWidth = width
        }

        fun overrideHeight(height: Int): Builder = apply {
            this.overrideHeight = height
        }

        /**
         * Clears useRaw so both flags are never true at once; a later useRaw() call flips them
         * back.
         */
        fun useOrigin(): Builder = apply {
            this.useOrigin = true
            this.useRaw = false
        }

        fun useRaw(): Builder = apply {
            this.useRaw = true
            this.useOrigin = false
        }

        fun disableMemoryCache(): Builder = apply {
            enableMemoryCache = false
        }

        fun disableDiskCache(): Builder = apply {
            enableDiskCache = false
        }

        fun build(): LowResImageRequest? =
            if (uri != null && uri != Uri.EMPTY) {
                // The null in the sixth position fills the constructor's rotation parameter, so no
                // builder option reaches it.
                LowResImageRequest(
                    checkNotNull(uri),
                    resizeOption,
                    bitmapTransformation,
                    imageCacheStrategy,
                    thumbnailUrlTransformStrategy,
                    null,
                    overrideWidth,
                    overrideHeight,
                    useOrigin,
                    useRaw,
                    enableMemoryCache,
                    enableDiskCache
                )
            } else {
                // Reached for a null or empty uri, for example Builder(null as String?).build().
                null
            }
    }
}
