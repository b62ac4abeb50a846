/*
 * Collects the options for preloading an image into the bitmap cache or the disk cache without
 * binding it to a view. Its fields are internal, and the builder itself is passed to
 * ImageRequestFactory.createPreloadRequest, which reads them from there. It can be seeded from an
 * ImageMeasureBuilder to carry over size, view and origin or raw choices. Both fetch methods fill
 * in saturation, create a request and data source pair, call onRestore(null) on the request and
 * return the data source.
 */
package com.bilibili.lib.image2

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.annotation.FloatRange
import androidx.lifecycle.Lifecycle
import app.core.ImageRequestFactory
import app.core.ImageCacheStrategy
import app.core.SmallCacheStrategy
import app.core.RotationOptions
import com.bilibili.lib.image2.bean.BitmapTransformation
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.bean.ResizeOption
import com.bilibili.lib.image2.bean.ThumbnailUrlTransformStrategy
import kotlin.jvm.JvmOverloads

class PreloadRequestBuilder constructor(
    internal val context: Context,
    internal val lifecycle: Lifecycle?
) {


    internal var uri: Uri? = null

    internal var resizeOption: ResizeOption? = null

    internal var bitmapTransformation: BitmapTransformation? = null

    internal var imageCacheStrategy: ImageCacheStrategy? = null

    /**
     * Only fetchToDiskCache sets this, and nothing resets it, so a later fetchToBitmapCache on the
     * same builder still passes true.
     */
    internal var isDiskCache: Boolean = false

    internal var thumbnailUrlTransformStrategy: ThumbnailUrlTransformStrategy? = null

    // rotation option is ignored and never stored
    internal var rotationOption: RotationOptions?
        get() = null
        set(value) {}

    internal var isHighPriority: Boolean = false

    /**
     * Null means gray() was never called, and calling gray() with no argument stores 0.0.
     */
    internal var saturation: Float? = null

    internal var sizeFallbackCategory: Int = 0

    internal var overrideWidth: Int? = null

    internal var overrideHeight: Int? = null

    internal var imageView: View? = null

    internal var useOrigin: Boolean = false

    internal var useRaw: Boolean = false

    constructor(
        measureBuilder: ImageMeasureBuilder
    ) : this(measureBuilder.context, measureBuilder.lifecycle) {
        // Only these measure fields are copied; the uri and every other option keep their defaults
        // until set.
        overrideWidth = measureBuilder.overrideWidth
        overrideHeight = measureBuilder.overrideHeight
        imageView = measureBuilder.imageView
        useOrigin = measureBuilder.useOrigin
        useRaw = measureBuilder.useRaw
    }

    /**
     * Replaces any uri set earlier, so the last url call wins.
     */
    fun url(url: String): PreloadRequestBuilder = apply {
        this.uri = url.parseUri()
    }

    fun url(uri: Uri): PreloadRequestBuilder = apply {
        this.uri = uri
    }

    fun bitmapTransformation(bitmapTransformation: BitmapTransformation?): PreloadRequestBuilder =
        apply {
            this.bitmapTransformation = bitmapTransformation
        }

    /**
     * JvmOverloads also gives Java callers a gray() with no arguments, and this method does not
     * check the 0 to 1 range.
     */
    @JvmOverloads
    fun gray(@FloatRange(from = 0.0, to = 1.0) saturation: Float = 0.0F): PreloadRequestBuilder =
        apply {
            this.saturation = saturation
        }

    fun resizeOption(resizeOption: ResizeOption): PreloadRequestBuilder = apply {
        this.resizeOption = resizeOption
    }

    fun rotationOption(rotationOption: RotationOptions?): PreloadRequestBuilder = apply {
        // rotation option is ignored
    }

    fun sizeFallback(category: Int): PreloadRequestBuilder = apply {
        this.sizeFallbackCategory = category
    }

    fun smallCacheStrategy(): PreloadRequestBuilder = apply {
        this.imageCacheStrategy = SmallCacheStrategy()
    }

    fun thumbnailUrlTransformStrategy(strategy: ThumbnailUrlTransformStrategy): PreloadRequestBuilder =
        apply {
            thumbnailUrlTransformStrategy = strategy
        }

    /**
     * Internal, so only code in this module can mark a preload as high priority.
     */
    internal fun useHighPriority(): PreloadRequestBuilder = apply {
        this.isHighPriority = true
    }

    fun fetchToBitmapCache(): ImageDataSource<Unit> {
        lifecycle.reportMissingLifecycle(imageView, uri)
        this.saturation = saturation.applyDefaultValue()
        // The factory reads the builder's fields, so saturation has to be written back before this
        // call.
        val (request, dataSource) = ImageRequestFactory.createPreloadRequest(this)
        request.onRestore(null)
        return dataSource
    }

    fun fetchToDiskCache(): ImageDataSource<Unit> {
        // Set before the factory call because the factory reads this flag from the builder.
        this.isDiskCache = true
        this.saturation = saturation.applyDefaultValue()
        lifecycle.reportMissingLifecycle(imageView, uri)
        val (request, dataSource) = ImageRequestFactory.createPreloadRequest(this)
        request.onRestore(null)
        return dataSource
    }
}
