/*
 * Configures a PipelineDraweeControllerBuilder for one load: the old controller, the listener, the
 * low-res request, the metrics listener and the list of image requests. FrescoImageRequest calls
 * applySpec or applyBuilder, and each forwards every argument unchanged to configureSpec or
 * configureBuilder. The spec path always turns animation autoplay off, takes a low-res request
 * only from lowResImage and uses the shared static-image decode options. The builder path can fall
 * back to the first-frame uri, uses auto-rotation when no rotation is given and gives the final
 * request a decoder built for its uri. Neither path keeps state between calls.
 */
package com.bilibili.lib.image2.fresco

import android.net.Uri
import app.core.FallbackImageDecoder
import app.core.ImageMetricsReporter
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.ImageUriResolver
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.imagepipeline.request.Postprocessor

/**
 * Turns a resolved ImageUri into Fresco image requests for a PipelineDraweeControllerBuilder, on
 * either the spec path or the builder path. Both paths build the list in the same order: every cached uri
 * first, then the request uri last.
 */
internal object FrescoRequestConfigurer {
    /**
     * Fills spec for the spec path; a null imageUri, a null requestUri or Uri.EMPTY each leave the
     * list empty and end in the warning branch.
     */
    private fun configureSpec(
        spec: PipelineDraweeControllerBuilder, identityId: String, controller: DraweeController?,
        resizeOptions: ResizeOptions?, listener: ControllerListener<ImageInfo>?,
        postprocessor: Postprocessor?, imageUri: ImageUriResolver.ImageUri?,
        requestLevel: ImageRequest.CacheChoice?, rotationOptions: RotationOptions?,
        lowResImage: LowResImageRequestBuilder?,
        perfListener: ImageMetricsReporter?,
        enableMemoryCache: Boolean,
        enableDiskCache: Boolean
    ) {

        // The old controller is reused only when its class is exactly PipelineDraweeController. A
        // subclass fails this javaClass comparison and gets a fresh controller.
        spec.setOldController(
            controller?.takeIf { it.javaClass == PipelineDraweeController::class.java }
        )
        // On this path animations never start on their own, whatever the caller asked for.
        spec.setAutoPlayAnimations(false)
        spec.setControllerListener(listener)


        // createImageRequest may return null, and then setLowResImageRequest is not called at all.
        lowResImage?.createImageRequest(identityId)?.let {
            spec.setLowResImageRequest(it)
        }
        spec.setPerfDataListener(perfListener)

        val requests = ArrayList<ImageRequest>()

        // cached uris
        imageUri?.requestUri?.takeIf { it != Uri.EMPTY }?.let {
            // Each cached uri gets the same decode, rotation, resize, postprocessor and
            // cache-choice settings as the final request, but is limited to DISK_CACHE so it is
            // answered from memory or disk only and never fetched.
            imageUri.mayCachedUris?.let { uris ->
                requests.addAll(uris.map {
                    val builder =
                        ImageRequestBuilder.newBuilderWithSource(it)
                            .setImageDecodeOptions(FrescoImageRequest.decodeOptions)
                            .setRotationOptions(rotationOptions)
                            .setResizeOptions(resizeOptions).setPostprocessor(postprocessor)
                            .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.DISK_CACHE)
                            .setCacheChoice(requestLevel)
                    // The two cache flags are checked for each request built, so turning a cache
                    // off affects the cached-uri requests and the final request alike.
                    if (!enableMemoryCache) {
                        builder.disableMemoryCache()
                    }
                    if (!enableDiskCache) {
                        builder.disableDiskCache()
                    }
                    builder.build()
                })
            }

            //set normal uri
            val builder =
                ImageRequestBuilder.newBuilderWithSource(imageUri.requestUri)
                    .setImageDecodeOptions(FrescoImageRequest.decodeOptions)
                    .setRotationOptions(rotationOptions)
                    .setResizeOptions(resizeOptions)
                    .setPostprocessor(postprocessor).setCacheChoice(requestLevel)
            if (!enableMemoryCache) {
                builder.disableMemoryCache()
            }
            if (!enableDiskCache) {
                builder.disableDiskCache()
            }
            // The request uri is added last and has no request-level limit, so it may be fetched
            // from the network; for example mayCachedUris [A, B] gives the list [A, B,
            // requestUri].
            requests.add(builder.build())
        }
        // Example: with no cached uris the list holds one request and goes to setImageRequest;
        // with [A, B] it holds three and goes to the first-available path, which tries them in
        // order.
        when (requests.size) {
            0 -> {
                // Setting null explicitly leaves the controller with no image request to load.
                spec.setImageRequest(null)
                ImageLogger
                    .warnNoThrowable("FrescoImageRequest", "{$identityId} empty image request url !!!")
            }
            1 -> {
                spec.setImageRequest(requests[0])
            }
            else -> {
                // The second argument is Fresco's tryCacheOnlyFirst flag, so it is true unless
                // BiliImageLoader.isEnableFirstAvailableCacheOnly is set.
                spec.setFirstAvailableImageRequests(
                    requests.toTypedArray()
                    , !BiliImageLoader.isEnableFirstAvailableCacheOnly)
            }
        }
    }

    /**
     * Fills ctrBuilder for the builder path; unlike configureSpec it passes autoPlayAnimations
     * through and accepts a null rotationOptions by using auto-rotation instead.
     */
    private fun configureBuilder(
        ctrBuilder: PipelineDraweeControllerBuilder, identityId: String,
        controller: DraweeController?, autoPlayAnimations: Boolean,
        resizeOptions: ResizeOptions?, listener: ControllerListener<ImageInfo>?,
        postprocessor: Postprocessor?, imageUri: ImageUriResolver.ImageUri?,
        requestLevel: ImageRequest.CacheChoice?, rotationOptions: RotationOptions?,
        lowResImage: LowResImageRequestBuilder?, perfListener: ImageMetricsReporter?,
        enableMemoryCache: Boolean, enableDiskCache: Boolean
    ) {
        // Passing null here makes the builder create a new controller instead of reusing the one
        // the view holds.
        ctrBuilder.setOldController(
            controller?.takeIf { it.javaClass == PipelineDraweeController::class.java }
        )
        ctrBuilder.setAutoPlayAnimations(autoPlayAnimations)
        ctrBuilder.setControllerListener(listener)
        // the first frame is used as low-res image only when no low-res request is available
        (lowResImage?.createImageRequest(identityId) ?: imageUri?.firstFrameUri?.let {
            // The first-frame request carries the caller's rotation as given, the shared
            // static-image decode options and no request-level limit, so it decodes a single frame
            // and may be fetched like the final request.
            val builder =
                ImageRequestBuilder.newBuilderWithSource(it)
                    .setImageDecodeOptions(FrescoImageRequest.decodeOptions)
                    .setRotationOptions(rotationOptions)
                    .setResizeOptions(resizeOptions).setPostprocessor(postprocessor)
                    .setCacheChoice(requestLevel)
            if (!enableMemoryCache) {
                builder.disableMemoryCache()
            }
            if (!enableDiskCache) {
                builder.disableDiskCache()
            }
            builder.build()


        })?.let {
            // Set only when one of the two sources produced a request; with neither, no low-res
            // request is configured.
            ctrBuilder.setLowResImageRequest(it)
        }

        ctrBuilder.setPerfDataListener(perfListener)
        // Filled in the same order and under the same rule as on the spec path: nothing is added
        // unless requestUri is non-null and not Uri.EMPTY.
        val requests = ArrayList<ImageRequest>()
        // cached uris
        imageUri?.requestUri?.takeIf { it != Uri.EMPTY }?.let { requestUri ->
            imageUri.mayCachedUris?.let { uris ->
                requests.addAll(uris.map {
                    // Rotation falls back to RotationOptions.autoRotate() when none is given. These
                    // cached requests set no decode options, unlike those on the spec path.
                    val builder =
                        ImageRequestBuilder.newBuilderWithSource(it)
                            .setRotationOptions(rotationOptions
                                                    ?: RotationOptions.autoRotate())
                            .setResizeOptions(resizeOptions).setPostprocessor(postprocessor)
                            .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.DISK_CACHE)
                            .setCacheChoice(requestLevel)
                    // The cache flags are checked for each cached request built, just as for the
                    // first-frame request and the final request.
                    if (!enableMemoryCache) {
                        builder.disableMemoryCache()
                    }
                    if (!enableDiskCache) {
                        builder.disableDiskCache()
                    }
                    builder.build()
                })
            }

            // normal url
            ImageRequestBuilder.newBuilderWithSource(imageUri.requestUri).also {
                // The final request gets decode options built per requestUri through
                // FallbackImageDecoder.UriDecoderFactory, not the shared
                // FrescoImageRequest.decodeOptions.
                it.setRotationOptions(rotationOptions ?: RotationOptions.autoRotate()).setResizeOptions(resizeOptions)
                    .setPostprocessor(postprocessor).setCacheChoice(requestLevel)
                    .setImageDecodeOptions(
                        ImageDecodeOptions.newBuilder()
                            .setCustomImageDecoder(FallbackImageDecoder.UriDecoderFactory(requestUri).create()).build()
                    )

                if (!enableMemoryCache) {
                    it.disableMemoryCache()
                }
                if (!enableDiskCache) {
                    it.disableDiskCache()
                }
            }.build().let {
                // The final request is appended after the cached ones and, with no lowest request
                // level set, can go on to a network fetch.
                requests.add(it)
            }
        }
        // The request count picks the setter exactly as in configureSpec, including the
        // tryCacheOnlyFirst value taken from BiliImageLoader.isEnableFirstAvailableCacheOnly.
        when (requests.size) {
            0 -> {
                ctrBuilder.setImageRequest(null)
                ImageLogger
                    .warnNoThrowable("FrescoImageRequest", "{$identityId} empty image request url !!!")
            }
            1 -> {
                ctrBuilder.setImageRequest(requests[0])
            }
            else -> {
                ctrBuilder.setFirstAvailableImageRequests(
                    requests.toTypedArray()
                    , !BiliImageLoader.isEnableFirstAvailableCacheOnly)
            }
        }
    }

    /**
     * Entry point for the spec path; the caller provides a builder from its own supplier and every
     * argument is forwarded in the same position.
     */
    fun applySpec(
        spec: PipelineDraweeControllerBuilder, identityId: String, controller: DraweeController?,
        resizeOptions: ResizeOptions?, listener: ControllerListener<ImageInfo>?,
        postprocessor: Postprocessor?, imageUri: ImageUriResolver.ImageUri?,
        requestLevel: ImageRequest.CacheChoice?, rotationOptions: RotationOptions?,
        lowResImage: LowResImageRequestBuilder?,
        perfListener: ImageMetricsReporter?, enableMemoryCache: Boolean,
        enableDiskCache: Boolean
    ) {
        configureSpec(
            spec,
            identityId,
            controller,
            resizeOptions,
            listener,
            postprocessor,
            imageUri,
            requestLevel,
            rotationOptions,
            lowResImage,
            perfListener,
            enableMemoryCache,
            enableDiskCache
        )
    }

    /**
     * Entry point for the builder path; the caller provides a builder from
     * Fresco.newDraweeControllerBuilder, and the builder is left unbuilt for the caller to build.
     */
    fun applyBuilder(
        ctrBuilder: PipelineDraweeControllerBuilder, identityId: String,
        controller: DraweeController?, autoPlayAnimations: Boolean,
        resizeOptions: ResizeOptions?, listener: ControllerListener<ImageInfo>?,
        postprocessor: Postprocessor?, imageUri: ImageUriResolver.ImageUri?,
        requestLevel: ImageRequest.CacheChoice?, rotationOptions: RotationOptions?,
        lowResImage: LowResImageRequestBuilder?,
        perfListener: ImageMetricsReporter?, enableMemoryCache: Boolean,
        enableDiskCache: Boolean
    ) {
        configureBuilder(
            ctrBuilder,
            identityId,
            controller,
            autoPlayAnimations,
            resizeOptions,
            listener,
            postprocessor,
            imageUri,
            requestLevel,
            rotationOptions,
            lowResImage,
            perfListener,
            enableMemoryCache,
            enableDiskCache
        )
    }

}
