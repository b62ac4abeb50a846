/*
 * Builds image requests for the Fresco-backed image library from its request builders: a
 * view-bound load, a download-only fetch, a drawable acquire and a preload. Each creator takes a
 * fresh id from a shared counter and builds its parameters and inner request. It then decides
 * whether size measuring may be skipped, wraps the inner request in a SizeMeasureImageRequest and
 * wraps that in a LifecycleImageRequest. All creators except the view load return the outer
 * request paired with the data source that receives its result.
 */
package app.core

import com.bilibili.lib.image2.DownloadOnlyRequestBuilder
import com.bilibili.lib.image2.DrawableAcquireRequestBuilder
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.ImageRequestBuilder
import com.bilibili.lib.image2.PreloadRequestBuilder
import com.bilibili.lib.image2.bean.DownloadOnlyResponse
import com.bilibili.lib.image2.bean.DrawableHolder
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.common.LifecycleImageRequest
import com.bilibili.lib.image2.fresco.FrescoAcquireDrawableRequest
import com.bilibili.lib.image2.fresco.FrescoImageParams
import com.bilibili.lib.image2.fresco.FrescoImageRequest
import com.bilibili.lib.image2.view.BiliImageView

import java.util.concurrent.atomic.AtomicLong

/**
 * Shared by every creator through nextRequestId, so ids are unique across all four kinds of
 * request; atomic increments keep them distinct when requests are built on several threads.
 */
private val requestIdCounter = AtomicLong()

/**
 * Returns null when the view's image implementation is not a FrescoImageDelegate. It also returns
 * null when the builder has no lifecycle, because the let at the end then yields null.
 */
fun createFrescoRequest(
    imageRequestBuilder: ImageRequestBuilder,
    imageView: BiliImageView
): Presenter? {
    if (imageView.imageImpl is FrescoImageDelegate) {
        val requestId = nextRequestId()
        // Copies the builder's settings into the parameter object positionally, so the argument
        // order must match FrescoImageParams.create; one slot is passed as null.
        val params = FrescoImageParams.create(
            imageView,
            imageRequestBuilder.uri,
            imageRequestBuilder.enableAutoPlayAnimation,
            imageRequestBuilder.playAnimationLoopCount,
            imageRequestBuilder.fadeDuration,
            imageRequestBuilder.placeholderImageResId,
            imageRequestBuilder.placeholderImageDrawable,
            imageRequestBuilder.placeholderScaleType,
            imageRequestBuilder.failureImageResId,
            imageRequestBuilder.failureImageDrawable,
            imageRequestBuilder.failureImageScaleType,
            imageRequestBuilder.retryImageResId,
            imageRequestBuilder.retryImageDrawable,
            imageRequestBuilder.retryImageScaleType,
            imageRequestBuilder.actualImageScaleType,
            imageRequestBuilder.bitmapTransformation,
            imageRequestBuilder.imageLoadingListener,
            imageRequestBuilder.resizeOption,
            imageRequestBuilder.dontAnimate,
            imageRequestBuilder.thumbnailUrlTransformStrategy,
            imageRequestBuilder.roundingParams,
            imageRequestBuilder.imageCacheStrategy,
            imageRequestBuilder.overlayImageDrawable,
            imageRequestBuilder.actualImageColorFilterColor,
            imageRequestBuilder.actualImageColorFilterColorId,
            imageRequestBuilder.actualImageColorFilterMode,
            imageRequestBuilder.actualImageFocusPoint,
            imageRequestBuilder.animationListener,
            imageRequestBuilder.backgroundImageResId,
            imageRequestBuilder.backgroundImageDrawable,
            null,
            imageRequestBuilder.requiredPreFirstFrame,
            imageRequestBuilder.useOrigin,
            imageRequestBuilder.useRaw,
            imageRequestBuilder.overrideWidth,
            imageRequestBuilder.overrideHeight,
            imageRequestBuilder.lowResImageRequest,
            imageRequestBuilder.saturation,
            imageRequestBuilder.enableMemoryCache,
            imageRequestBuilder.enableDiskCache,
            imageRequestBuilder.sizeFallbackCategory,
            imageRequestBuilder.defaultFadeDuration
        )
        // Measuring can be skipped when a resize size is set and no low-res request still needs measuring
        val mayNoNeedMeasure = params.hasResizeSize && imageRequestBuilder.lowResImageRequest?.isNoNeedMeasure() != false
        // Example: with a resize size and no low-res request, null != false is true, so measuring
        // is skipped. If the low-res request's isNoNeedMeasure() returns false, false != false is
        // false and the view is measured.
        if (mayNoNeedMeasure) {
            // Logged only on the skip path; the id in braces ties this line to other log output of
            // the same request.
            ImageLogger.debug(
                "ImageRequestFactory",
                "{$requestId} no need measure: " +
                        "ov_size =(${params.maxWidth}, ${params.maxHeight})," +
                        " origin =${params.isCircle}, raw =${params.isSquare}," +
                        "ov_low_size =(${imageRequestBuilder.lowResImageRequest?.overrideWidth}, " +
                        "${imageRequestBuilder.lowResImageRequest?.overrideHeight})"
            )
        }
        // The skip flag travels with the view into SizeMeasureImageRequest, which wraps the Fresco
        // request; the lifecycle wrapper goes outermost.
        val viewRequestState = ViewRequestState(imageView, mayNoNeedMeasure)
        val innerRequest = FrescoImageRequest(params, imageView, requestId)
        val mainRequest = SizeMeasureImageRequest(viewRequestState, innerRequest, requestId)
        return imageRequestBuilder.lifecycle?.let {
            LifecycleImageRequest(mainRequest, it, requestId)
        }
    }
    return null
}

/**
 * Lifecycle and uri are read with !!, so a builder missing either throws NullPointerException
 * before any request exists. The returned data source is the same object handed to
 * ImageThumbRequest.build, so callers read results from it.
 */
fun createDownloadOnlyRequest(builder: DownloadOnlyRequestBuilder): Pair<Presenter, ImageDataSource<DownloadOnlyResponse>> {
    val requestId = nextRequestId()
    val downloadOnlyDataSource = DownloadOnlyImageSource(requestId)
    val lifecycle = builder.lifecycle!!
    val imageRequestParams = ImageThumbRequest.build(
        builder.uri!!, downloadOnlyDataSource,
        builder.isHighPriority, builder.thumbnailUrlTransformStrategy,
        builder.imageCacheStrategy, builder.overrideWidth, builder.overrideHeight,
        builder.useOrigin, builder.useRaw)
    // Skipping measure needs both conditions: no target view and cacheable params; any given view
    // is measured.
    val mayNoNeedMeasure = null == builder.imageView && imageRequestParams.isCacheable()
    if (mayNoNeedMeasure) {
        ImageLogger.debug(
            "ImageRequestFactory",
            "{$requestId} no need measure: " +
                    "ov_size =(${imageRequestParams.width}, ${imageRequestParams.height}), " +
                    "useOrigin =${imageRequestParams.isAutoPlayAnim}, " +
                    "useRaw =${imageRequestParams.autoRotate}"
        )
    }
    val downloadRequest = FrescoDownloadOnlyRequest(builder.context, lifecycle, imageRequestParams, requestId)
    val viewRequestState = ViewRequestState(builder.imageView, mayNoNeedMeasure)
    val mainRequest = SizeMeasureImageRequest(viewRequestState, downloadRequest, requestId)
    val request = LifecycleImageRequest(mainRequest, lifecycle, requestId)
    return request to downloadOnlyDataSource
}

/**
 * Same shape as the download path: lifecycle and uri are mandatory, and the pair holds the outer
 * request and the drawable data source passed into the params.
 */
fun createDrawableRequest(drawableAcquireRequestBuilder: DrawableAcquireRequestBuilder): Pair<Presenter, ImageDataSource<DrawableHolder>> {
    val requestId = nextRequestId()
    val dataSource = FrescoDrawableDataSource(requestId)
    val lifecycle = drawableAcquireRequestBuilder.lifecycle!!
    // The builder's isAnimatable flag is passed negated, and the slot after the custom drawable
    // factory is null.
    val params = ImageRequestParams.Factory.create(drawableAcquireRequestBuilder.uri!!, dataSource,
        drawableAcquireRequestBuilder.bitmapTransformation, drawableAcquireRequestBuilder.resizeOption, !drawableAcquireRequestBuilder.isAnimatable,
        drawableAcquireRequestBuilder.thumbnailUrlTransformStrategy, drawableAcquireRequestBuilder.imageCacheStrategy,
        drawableAcquireRequestBuilder.customDrawableFactory,
        null,
        drawableAcquireRequestBuilder.overrideWidth, drawableAcquireRequestBuilder.overrideHeight,
        drawableAcquireRequestBuilder.useOrigin, drawableAcquireRequestBuilder.useRaw,
        drawableAcquireRequestBuilder.playAnimationLoopCount,
        drawableAcquireRequestBuilder.requiredPreFirstFrame,
        drawableAcquireRequestBuilder.saturation,
        drawableAcquireRequestBuilder.enableMemoryCache,
        drawableAcquireRequestBuilder.enableDiskCache
    )
    // Either condition is enough here: no view, or params.isSameCacheKey true, allows skipping
    // measure even when a view is given.
    val mayNoNeedMeasure = null == drawableAcquireRequestBuilder.imageView || params.isSameCacheKey
    if (mayNoNeedMeasure) {
        ImageLogger.debug(
            "ImageRequestFactory",
            "{$requestId} no need measure: " +
                    "ov_size =(${params.height}, ${params.width}, useOrigin =${params.isCacheOnDisk}, useRaw =${params.isCacheInMemory})"
        )
    }
    // asynchronous true picks FrescoImageRequest, false picks FrescoAcquireDrawableRequest; both
    // get the same context, lifecycle, params and id.
    val drawableRequest = if (drawableAcquireRequestBuilder.asynchronous)
        FrescoImageRequest(drawableAcquireRequestBuilder.context, lifecycle, params, requestId)
    else
        FrescoAcquireDrawableRequest(drawableAcquireRequestBuilder.context, lifecycle, params, requestId)
    val view = ViewRequestState(drawableAcquireRequestBuilder.imageView, mayNoNeedMeasure)
    val mainRequest = SizeMeasureImageRequest(view, drawableRequest, requestId)
    val request = LifecycleImageRequest(mainRequest, lifecycle, requestId)
    return request to dataSource
}

/**
 * The data source is typed Unit, so it carries no image payload back to the caller.
 */
fun createPreloadRequest(preloadRequestBuilder: PreloadRequestBuilder): Pair<Presenter, ImageDataSource<Unit>> {
    val requestId = nextRequestId()
    val preloadDataSource = FrescoPreloadImageSource(requestId)
    val lifecycle = preloadRequestBuilder.lifecycle!!
    val imageRequestConfig = ImageRequestConfig.Builder.build(preloadRequestBuilder.uri!!, preloadDataSource,
        preloadRequestBuilder.bitmapTransformation, preloadRequestBuilder.resizeOption,
        preloadRequestBuilder.isHighPriority, preloadRequestBuilder.thumbnailUrlTransformStrategy,
        preloadRequestBuilder.imageCacheStrategy, preloadRequestBuilder.isDiskCache,
        null, preloadRequestBuilder.overrideWidth,
        preloadRequestBuilder.overrideHeight, preloadRequestBuilder.useOrigin,
        preloadRequestBuilder.useRaw, preloadRequestBuilder.saturation, preloadRequestBuilder.sizeFallbackCategory)
    // Skipping measure needs both no view and isResizeNeeded() returning true.
    val mayNoNeedMeasure = null == preloadRequestBuilder.imageView && imageRequestConfig.isResizeNeeded()
    if (mayNoNeedMeasure) {
        ImageLogger.debug(
            "ImageRequestFactory",
            "{$requestId} no need measure: " +
                    "ov_size =(${imageRequestConfig.targetWidth}, ${imageRequestConfig.targetHeight}), " +
                    "useOrigin =${imageRequestConfig.downsampleEnabled}, " +
                    "useRaw =${imageRequestConfig.progressiveRenderingEnabled}"
        )
    }
    val preloadRequest = FrescoPreloadRequest(preloadRequestBuilder.context, lifecycle, imageRequestConfig, requestId)

    val viewRequestState = ViewRequestState(preloadRequestBuilder.imageView, mayNoNeedMeasure)
    val mainRequest = SizeMeasureImageRequest(viewRequestState, preloadRequest, requestId)
    val request = LifecycleImageRequest(mainRequest, lifecycle, requestId)
    return request to preloadDataSource
}

/**
 * getAndIncrement returns the value before incrementing, so the first id is "0", then "1", and so
 * on.
 */
private fun nextRequestId(): String {
    return requestIdCounter.getAndIncrement().toString()
}

/**
 * Returns a new instance on every call; nothing is cached.
 */
fun createDefaultRequestFactory(): DefaultRequestFactory {
    return DefaultRequestFactory()
}

/** Static-style entries to the request builders above. */
object ImageRequestFactory {
    @JvmStatic
    fun createDownloadOnlyRequest(builder: DownloadOnlyRequestBuilder) = app.core.createDownloadOnlyRequest(builder)

    @JvmStatic
    fun createDrawableRequest(builder: DrawableAcquireRequestBuilder) = app.core.createDrawableRequest(builder)

    @JvmStatic
    fun createPreloadRequest(builder: PreloadRequestBuilder) = app.core.createPreloadRequest(builder)

    @JvmStatic
    fun createDefaultRequestFactory() = app.core.createDefaultRequestFactory()
}
