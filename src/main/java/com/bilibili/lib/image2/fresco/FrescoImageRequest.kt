/*
 * Loads one image into a BiliImageView through Fresco whenever onRestore runs, unless there is no
 * view or onStop2 has already marked the request detached. The load combines the stored request
 * options with the width and height from the bundle and resolves the uri. It then writes settings
 * into the view's DraweeProperties and drawee hierarchy and installs a newly built controller.
 * Building the image requests is handed to FrescoRequestConfigurer on one of two builder paths.
 * Every exit from onRestore ends with presenter?.detach().
 */
package com.bilibili.lib.image2.fresco

import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import app.core.AnimationListenerWrapper
import app.core.DraweeProperties
import app.core.FrescoImageDelegate
import app.core.ImageMetricsReporter
import app.core.Presenter
import app.core.SizeUtils
import app.core.TransparentDrawable
import com.bilibili.lib.image2.BiliImageLoader2
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.ImageUriResolver
import com.bilibili.lib.image2.common.purifyUrlIfBfs
import com.bilibili.lib.image2.view.BiliImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions

/**
 * Holds the options, the target view and identityId for one load; identityId is put into every log
 * line so messages can be tied to that load.
 */
internal class FrescoImageRequest constructor(
    private val requestOptions: FrescoImageParams,
    private val imageView: BiliImageView?,
    private val identityId: String
) :
    Presenter() {
    companion object {
        /**
         * Created on first use and then shared by all requests; BiliImageLoader2.appContext must
         * already be set by then, or the !! throws a NullPointerException.
         */
        private val loaderLazy = lazy { PipelineDraweeControllerBuilderSupplier(BiliImageLoader2.appContext!!) }

        private val decodeOptionsLazy =
            lazy {
                // Forcing a static image makes Fresco decode only the first frame of animated
                // sources; FrescoRequestConfigurer puts these options on spec-path requests and on
                // the builder path's first-frame low-res request.
                ImageDecodeOptions.newBuilder().setForceStaticImage(true).build()
            }

        /**
         * Evaluated once when the companion object is initialised; true on API 28 (Android 9) and
         * later.
         */
        private val isApi28OrLater: Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

        private val loaderValue: PipelineDraweeControllerBuilderSupplier
            get() = loaderLazy.value

        val decodeOptions: ImageDecodeOptions
            get() = decodeOptionsLazy.value

        /**
         * Depends only on the API level, not on any request option.
         */
        fun isSupported() = isApi28OrLater
    }

    /**
     * Set by onStop2 and never cleared here, so every later onRestore call on this instance
     * refuses to load.
     */
    private var detached = false

    val tag: String
        get() = "FrescoImageRequest"

    /**
     * Also drops the presenter reference, so a following onRestore finds a null presenter and its
     * detach call does nothing.
     */
    override fun onStop2() {
        detached = true
        presenter = null
    }

    override fun onStart2() {

    }

    /**
     * Does the whole load synchronously; the bundle supplies only width and height, and a null
     * bundle yields 0 for both, as Bundle.getInt also does for a missing key.
     */
    override fun onRestore(bundle: Bundle?) {
        // Without a view there is nothing to bind to, so the load is abandoned and the presenter
        // released.
        if (imageView == null) {
            ImageLogger.warn(tag, "{$identityId} invalid image requestOption")
            presenter?.detach()
            return
        }

        if (detached) {
            ImageLogger
                .warn(tag, "{$identityId} fresco request has been detached")
            presenter?.detach()
            return
        }

        val resizeWidth = bundle?.getInt("width") ?: 0
        val resizeHeight = bundle?.getInt("height") ?: 0

        // Circle and square images skip both the url transformation and resizing further down.
        val roundedCorner = requestOptions.isCircle || requestOptions.isSquare
        val uri = requestOptions.uri

        val maxWidth = requestOptions.maxWidth
        val maxHeight = requestOptions.maxHeight

        val width = SizeUtils.clampSize(maxWidth, resizeWidth)
        val height = SizeUtils.clampSize(maxHeight, resizeHeight)
        // A non-positive clamped size also means no ResizeOptions are passed below, so the image
        // is decoded at its original size.
        if (width <= 0 || height <= 0) {
            ImageLogger.warnNoThrowable(
                tag,
                "{$identityId} will load image with origin size !!!!\n${requestOptions.uri}"
            )
        }

        val isTiling = requestOptions.isProgressiveRendering
        // First-frame analysis is requested only for non-progressive loads with smooth rendering;
        // isProgressiveRendering=true turns it off whatever isSmoothRendering says.
        val enableAutoAnalyzeBackFirstFrame =
            !isTiling && requestOptions.isSmoothRendering
        val backendConfig = requestOptions.controllerBuilder

        val prevCtr = requestOptions.imageListener

        val imageConfig = BiliImageLoader2.imageConfig

        // A null resolver makes the uri block below fall back to an ImageUri that has no cached
        // uris and no first-frame uri.
        val uriResolver = if (roundedCorner) null else imageConfig.imageUrlTransformation
        val params = ImageUriResolver.ImageParams(
            identityId,
            enableAutoAnalyzeBackFirstFrame,
            requestOptions.transformation,
            requestOptions.roundingRadius
        )

        val requestLevel = requestOptions.requestLevel
        val customTransform = requestOptions.customTransform
        val previewRequest = requestOptions.previewRequest
        val lowImage = requestOptions.lowResImageRequest

        // The low-res request is resized with the raw bundle size, not with the clamped width and
        // height.
        val lowResImage = lowImage?.resize(resizeWidth, resizeHeight)

        val autoPlayAnimations = requestOptions.isAutoPlay
        val autoScaleIfOverflow = requestOptions.isAutoScale

        var resizeOptions: ResizeOptions? = requestOptions.resizeOptions
        // Example: with width 300 and height 200, a requested ResizeOptions(200, 100) is kept. A
        // ResizeOptions(400, 100) or ResizeOptions(0, 100) is replaced by ResizeOptions(300, 200).
        resizeOptions = if (roundedCorner || width <= 0 || height <= 0) {
            // no resizing for circle or square images, or when the target size is unknown
            null
        } else {
            resizeOptions?.let { options ->
                if (options.width > 0 && options.height > 0 && options.width <= width && options.height <= height) {
                    options
                } else {
                    null
                }
            } ?: ResizeOptions(width, height)
        }


        // Progressive loads pass the caller's listener through unchanged; all other loads wrap it
        // in AnimationListenerWrapper together with customTransform.
        val ctrListener = if (requestOptions.isProgressiveRendering) {
            prevCtr
        } else {
            val listener =
                AnimationListenerWrapper(
                    prevCtr,
                    customTransform
                )
            listener.setLoopCount(requestOptions.loadingResId)
            listener
        }

        // imageUri stays null when requestOptions.uri is null; the configurer then logs an empty
        // request and sets no image request.
        val imageUri = uri?.let {
            val imageUri = uriResolver?.resolve(uri, width, height, params)
                ?: ImageUriResolver.ImageUri(
                    if (requestOptions.isSquare) {
                        uri
                    } else {
                        uri.purifyUrlIfBfs()
                    },
                    null,
                    null
                )
            ImageLogger.log(
                tag,
                "{$identityId} origin url: $uri,\n thumb url: ${imageUri.requestUri},\n cached url:${
                    if (imageUri.mayCachedUris.isNullOrEmpty()) "null" else imageUri.mayCachedUris!![0]
                }\n first frame uri: ${imageUri.firstFrameUri}"
            )
            // The caller's listener is told the uri that is actually requested, which can differ
            // from the original after resolution.
            prevCtr?.setUri(imageUri.requestUri)
            imageUri
        }
        // The casts require the view to be backed by FrescoImageDelegate with DraweeProperties;
        // any other implementation throws ClassCastException here.
        val p = imageView.imageImpl as FrescoImageDelegate
        val properties = p.genericProperties as DraweeProperties
        // These calls record resource ids and scale types on the view's properties, passing -1
        // when an id is null; the drawables further down are applied to the hierarchy itself.
        properties.setPlaceholderImagePair(
            requestOptions.errorResId ?: -1,
            requestOptions.errorScaleType
        )
        properties.setRetryImagePair(
            requestOptions.retryResId ?: -1,
            requestOptions.retryScaleType
        )
        properties.setFailureImagePair(
            requestOptions.placeholderResId ?: -1,
            requestOptions.placeholderScaleType
        )
        properties.setColorFilterPair(
            requestOptions.overlayColor ?: -1,
            requestOptions.colorFilterMode
        )
        properties.setBackgroundId(requestOptions.fallbackResId ?: -1)
        properties.saveRoundingParams(requestOptions.roundingParams)

        val needSetHierarchy: Boolean
        // An existing hierarchy is edited in place; otherwise a new one is built here and is
        // installed on the view only after all the settings below have been applied.
        val hierarchy = if (p.isHolderReady()) {
            needSetHierarchy = false
            p.getHierarchy2()
        } else {
            needSetHierarchy = true
            ImageLogger
                .warnNoThrowable(tag, "{$identityId} create hierarchy by manually!!! $imageView")
            GenericDraweeHierarchyBuilder(imageView.context.resources).build()
        }
        // Each drawable is applied with its scale type when one is given, and with the hierarchy's
        // default scale type otherwise.
        requestOptions.placeholderDrawable?.let { d ->
            requestOptions.placeholderScaleType?.let { scale ->
                hierarchy.setFailureImage(d, scale)
            } ?: hierarchy.setFailureImage(d)
        }
        requestOptions.errorDrawable?.let { d ->
            requestOptions.errorScaleType?.let { scale ->
                hierarchy.setPlaceholderImage(
                    d, scale
                )
            } ?: hierarchy.setPlaceholderImage(d)
        }
        requestOptions.retryDrawable?.let { d ->
            requestOptions.retryScaleType?.let { scale ->
                hierarchy.setRetryImage(d, scale)
            } ?: hierarchy.setRetryImage(d)
        }
        requestOptions.failureScaleType?.let { hierarchy.actualImageScaleType = it }
        requestOptions.focusPoint?.let { hierarchy.setActualImageFocusPoint(it) }
        // For tiling loads the fade duration is left as it is.
        if (!requestOptions.isTilingEnabled) {
            hierarchy.setFadeDuration(requestOptions.fadeDurationMs)
        }
        requestOptions.genericRoundingParams?.let {
            hierarchy.setRoundingParams(it)
        }
        // A color filter is set only when both backgroundColor and colorFilterMode are present.
        requestOptions.backgroundColor?.let { color ->
            requestOptions.colorFilterMode?.let { mode ->
                val cf =
                    PorterDuffColorFilter(color.toInt(), mode)
                hierarchy.setActualImageColorFilter(cf)
            }
        }
        // A TransparentDrawable leaves the hierarchy's current overlay unchanged.
        if (requestOptions.overlayDrawable !is TransparentDrawable) {
            hierarchy.setOverlayImage(requestOptions.overlayDrawable)
        }
        requestOptions.fallbackDrawable?.let { d ->
            hierarchy.setBackgroundImage(d)
        }

        if (needSetHierarchy) {
            p.setHierarchy(hierarchy)
        }

        val controller = p.getController()
        val perfListener = ImageMetricsReporter.create()
        // The shared supplier is used only for progressive loads whose customPipelineEnabled
        // returns true; a null config counts as false, so every other load gets a builder from
        // Fresco.newDraweeControllerBuilder.
        val ctrBuilder = if (requestOptions.isProgressiveRendering &&
            BiliImageLoader2.frescoConfig.customPipelineEnabled?.get() == true
        ) {
            // The builder taken from the lazily created supplier is filled in by applySpec before
            // it is built.
            loaderValue.get().also {
                FrescoRequestConfigurer.applySpec(
                    it,
                    identityId,
                    controller,
                    resizeOptions,
                    ctrListener,
                    backendConfig,
                    imageUri,
                    requestLevel,
                    previewRequest,
                    lowResImage,
                    perfListener,
                    autoPlayAnimations,
                    autoScaleIfOverflow
                )
            }
        } else {
            val builder = Fresco.newDraweeControllerBuilder()
            FrescoRequestConfigurer.applyBuilder(
                builder,
                identityId,
                controller,
                requestOptions.isAnimationAutoPlayEnabled,
                resizeOptions,
                ctrListener,
                backendConfig,
                imageUri,
                requestLevel,
                previewRequest,
                lowResImage,
                perfListener,
                autoPlayAnimations,
                autoScaleIfOverflow
            )
            builder
        }
        // The controller is built only after every setting is in place, and it is given to the
        // metrics listener before the view receives it.
        val nextCtr = ctrBuilder.build()
        perfListener?.updateRequest(ctrBuilder.imageRequest)
        // The safe cast passes null when the built controller is not a PipelineDraweeController.
        perfListener?.bindController(nextCtr as? PipelineDraweeController)
        p.setController(nextCtr)
        // Releasing the presenter here matches the early exits, so onRestore always ends with the
        // presenter detached.
        presenter?.detach()
    }

}
