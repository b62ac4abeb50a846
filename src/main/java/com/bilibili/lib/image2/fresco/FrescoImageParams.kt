/*
 * Collects the many load options of a BiliImageView request into one set of read-only,
 * Fresco-ready values through Factory.create. The constructor is private, so create is the only
 * way to build one. create turns resource ids into drawables, maps library scale types and
 * rounding params to their Fresco forms, picks defaults for the cache choice and the thumbnail
 * transformation, and writes aspectRatio into the view. It also builds an ImageListenerController
 * that wraps the caller's listener and adds private listeners for rounding, bitmap filtering,
 * animation backends and wrap_content sizing. Those listeners act on the view in onImageSet or
 * onImageLoadFailed; the weak variants hold only a WeakReference and log instead of acting once
 * the view is gone.
 */
package com.bilibili.lib.image2.fresco

import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.widget.FrameLayout

import app.core.AnimatableWrapper
import app.core.AnimationCallback
import app.core.AnimationListenerAdapter
import app.core.SizeUtils
import app.core.ImageListenerController
import app.core.ImageCacheStrategy
import app.core.Mp4PrepareStrategyBackend
import app.core.NoOpListener
import app.core.PlaceholderDrawables
import app.core.TransformPostProcessor
import app.core.UriResolver
import app.core.enableBitmapFiltering
import app.core.getRequestSize
import app.core.isWrapContentPlaceholder
import app.core.reportCompatError

import app.core.toFrescoRoundingParams
import app.core.toFrescoScaleType
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.LowResImageRequest
import com.bilibili.lib.image2.bean.BitmapTransformation
import com.bilibili.lib.image2.bean.ImageInfo
import com.bilibili.lib.image2.bean.ImageLoadingListener
import com.bilibili.lib.image2.bean.ResizeOption
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.bean.ScaleType
import com.bilibili.lib.image2.bean.ThumbUrlTransformStrategyUtils
import com.bilibili.lib.image2.bean.ThumbnailUrlTransformStrategy
import com.bilibili.lib.image2.view.BiliImageView
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.common.ResizeOptions as ImageResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.Postprocessor
import com.facebook.imagepipeline.image.ImageInfo as FrescoImageInfo
import com.facebook.imagepipeline.request.ImageRequest

import java.lang.ref.WeakReference

/**
 * Every property is a val, set once by create. Mind which value each slot receives:
 * controllerBuilder holds the TransformPostProcessor, transformation holds the thumbnail
 * UriResolver, customTransform holds the AnimationListenerAdapter, and previewRequest holds the
 * caller's RotationOptions.
 */
internal class FrescoImageParams private constructor(
    internal val uri: Uri?,
    internal val isAutoPlay: Boolean,
    internal val loadingResId: Int?,
    internal val fadeDurationMs: Int,
    internal val errorResId: Int?,
    internal val errorDrawable: Drawable?,
    internal val errorScaleType: ScalingUtils.ScaleType?,
    internal val placeholderResId: Int?,
    internal val placeholderDrawable: Drawable?,
    internal val placeholderScaleType: ScalingUtils.ScaleType?,
    internal val retryResId: Int?,
    internal val retryDrawable: Drawable?,
    internal val retryScaleType: ScalingUtils.ScaleType?,
    internal val failureScaleType: ScalingUtils.ScaleType?,
    internal val controllerBuilder: Postprocessor?,
    internal val imageListener: ImageListenerController<FrescoImageInfo>?,
    internal val resizeOptions: ImageResizeOptions?,
    internal val isProgressiveRendering: Boolean,
    internal val transformation: UriResolver,
    internal val roundingParams: RoundingParams?,
    internal val genericRoundingParams: com.facebook.drawee.generic.RoundingParams?,
    internal val requestLevel: ImageRequest.CacheChoice,
    internal val overlayDrawable: Drawable?,
    internal val backgroundColor: Int?,
    internal val overlayColor: Int?,
    internal val colorFilterMode: PorterDuff.Mode?,
    internal val focusPoint: PointF?,
    internal val customTransform: NoOpListener?,
    internal val fallbackResId: Int?,
    internal val fallbackDrawable: Drawable?,
    internal val previewRequest: RotationOptions?,
    internal val isSmoothRendering: Boolean,
    internal val isCircle: Boolean,
    internal val isSquare: Boolean,
    internal val maxWidth: Int?,
    internal val maxHeight: Int?,
    internal val lowResImageRequest: LowResImageRequestBuilder?,
    internal val isAnimationAutoPlayEnabled: Boolean,
    internal val isAutoScale: Boolean,
    internal val roundingRadius: Int,
    internal val isTilingEnabled: Boolean
) {

    // Each private helper here returns one listener. The three Weak helpers read
    // BiliImageLoader.isEnableWeakRefInImageLoadingListener at the moment they are called, so a
    // change to that flag only affects params created afterwards.
    companion object Factory {

        /**
         * Strong fallback for the config-filter listener, which keeps a hard reference to the view
         * for as long as the listener lives.
         */
        private fun createViewListener(view: BiliImageView): ImageLoadingListener {
            return ViewSetListener(view)
        }

        /**
         * Needs no view; the uri is only handed on to the backend wrapper.
         */
        private fun createAnimatedListener(uri: Uri?): ImageLoadingListener {
            return AnimatedImageListener(uri)
        }

        private fun createWeakConfigFilterListener(
            view: BiliImageView,
            uri: Uri?
        ): ImageLoadingListener {
            return if (BiliImageLoader.isEnableWeakRefInImageLoadingListener()) {
                WeakConfigFilterListener(WeakReference(view), uri)
            } else {
                createViewListener(view)
            }
        }

        private fun createRoundingListener(view: BiliImageView): ImageLoadingListener {
            return RoundingListener(view)
        }

        private fun createWrapContentListener(
            view: BiliImageView,
            uri: Uri?
        ): ImageLoadingListener {
            return WrapContentListener(view, uri)
        }

        private fun createWeakRoundingListener(
            view: BiliImageView,
            uri: Uri?
        ): ImageLoadingListener {
            return if (BiliImageLoader.isEnableWeakRefInImageLoadingListener()) {
                WeakRoundingListener(WeakReference(view), uri)
            } else {
                createRoundingListener(view)
            }
        }

        private fun createWeakWrapContentListener(
            view: BiliImageView,
            uri: Uri?
        ): ImageLoadingListener {
            return if (BiliImageLoader.isEnableWeakRefInImageLoadingListener()) {
                WeakWrapContentListener(WeakReference(view), uri)
            } else {
                createWrapContentListener(view, uri)
            }
        }

        /**
         * The steps run in this order: the listener chain, then drawable and color defaults, the
         * Fresco conversions, the cache choice, and last the aspectRatio side effect on imageView
         * before the params are built. Null optional inputs mostly stay null in the result; the
         * exceptions are the drawables, which are resolved from their res ids, and the cache
         * choice and thumbnail transformation, which fall back to defaults.
         */
        fun create(
            imageView: BiliImageView,
            uri: Uri?,
            autoPlay: Boolean,
            loadingResId: Int?,
            fadeDurationMs:Int,
            errorResId: Int?,
            errorDrawable: Drawable?,
            errorScaleType: ScaleType?,
            placeholderResId: Int?,
            placeholderDrawable: Drawable?,
            placeholderScaleType: ScaleType?,
            retryResId: Int?,
            retryDrawable: Drawable?,
            retryScaleType: ScaleType?,
            failureScaleType: ScaleType?,
            transformation: BitmapTransformation?,
            listener: ImageLoadingListener?,
            option: ResizeOption?,
            progressiveRendering: Boolean,
            strategy: ThumbnailUrlTransformStrategy?,
            roundingParams: RoundingParams?,
            markerInterface: ImageCacheStrategy?,
            overlayDrawable: Drawable?,
            backgroundColor: Int?,
            overlayColor: Int?,
            colorFilterMode: PorterDuff.Mode?,
            focusPoint: PointF?,
            animationCallback: AnimationCallback?,
            fallbackResId: Int?,
            fallbackDrawable: Drawable?,
            rotationOptions: RotationOptions?,
            smoothRendering: Boolean,
            circle: Boolean,
            square: Boolean,
            maxWidth: Int?,
            maxHeight: Int?,
            request: LowResImageRequest?,
            aspectRatio: Float?,
            animated: Boolean,
            autoScale: Boolean,
            roundingRadius: Int,
            tiling: Boolean
        ): FrescoImageParams {
            // floatResource is the view's Context; it is used both to load placeholder drawables
            // and to resolve colors.
            val floatResource = imageView.context

            // ResizeOption becomes Fresco's ResizeOptions with the same width and height; a null
            // option gives null resizeOptions.
            val resizeOptions =
                option?.let { ImageResizeOptions(it.width, it.height) }
            val transformationWrapper: TransformPostProcessor? =
                transformation?.let { TransformPostProcessor(it) }

            // The controller is seeded with the caller's listener, which may be null, and the uri.
            // Every helper listener below is added to this same controller, which becomes the
            // imageListener property.
            val imageListener = ImageListenerController<FrescoImageInfo>(listener, uri)
            //用于设置圆角
            imageListener.addListener(listener = createWeakRoundingListener(imageView, uri))
            // Bitmap filtering is registered only when FrescoImageRequest.isSupported() and the
            // filter-above-P flag both return true.
            if (FrescoImageRequest.isSupported()
                && BiliImageLoader.isEnableFilterBitmapAboveP()) {
                imageListener.addListener(
                    listener = createWeakConfigFilterListener(imageView, uri)
                )
            }
            //用于配置动画
            imageListener.addListener(0,createAnimatedListener(uri))
            // The wrap_content listener is registered only when the view is a wrap-content
            // placeholder at this point and the compat flag is on. The listener checks the view
            // again when the image arrives.
            if (imageView.isWrapContentPlaceholder()
                &&  BiliImageLoader.isEnableWrapContentViewCompat()) {
                imageListener.addListener(
                    listener = createWeakWrapContentListener(
                        imageView,
                        uri
                    )
                )
            }

            // An explicit drawable always wins; otherwise the resource id is resolved through
            // PlaceholderDrawables with the view's context. The same rule applies to placeholder,
            // retry and fallback below, and the raw resource ids are kept in the params as well.
            val errorDrawableOrDefault =
                errorDrawable ?: PlaceholderDrawables.getPlaceholderDrawable(
                    floatResource,
                    errorResId
                )
            val placeholderDrawableOrDefault =
                placeholderDrawable ?: PlaceholderDrawables.getPlaceholderDrawable(
                    floatResource,
                    placeholderResId
                )
            val retryDrawableOrDefault =
                retryDrawable ?: PlaceholderDrawables.getPlaceholderDrawable(floatResource, retryResId)

            // When no background color is given but overlayColor passes isValidResId, overlayColor
            // is treated as a color resource id and resolved to a color for the background.
            // overlayColor itself still goes to the params unchanged. A given backgroundColor is
            // used as is, even when overlayColor is set, and with both null the result is null.
            val backgroundColorOrDefault =
                if (backgroundColor == null && overlayColor != null
                    && PlaceholderDrawables.isValidResId(overlayColor)
                ) {
                    floatResource.resources.getColor(overlayColor)
                } else {
                    backgroundColor
                }

            // Each library ScaleType, possibly null, is mapped to its Fresco ScalingUtils
            // counterpart by the toFrescoScaleType extension.
            val frescoErrorScaleType = errorScaleType.toFrescoScaleType()

            val frescoPlaceholderScaleType =
                placeholderScaleType.toFrescoScaleType()

            val frescoRetryScaleType =
                retryScaleType.toFrescoScaleType()

            val frescoFailureScaleType =
                failureScaleType.toFrescoScaleType()

            // Rounding is stored twice, in separate properties: the original RoundingParams and
            // this Fresco conversion.
            val frescoRoundingParams =
                roundingParams.toFrescoRoundingParams()

            // The cache choice falls back to ImageRequest.CacheChoice.DEFAULT whenever this chain
            // yields null, which includes a null markerInterface.
            val requestLevel = markerInterface?.let {
                it.getRequestSize()
            } ?: ImageRequest.CacheChoice.DEFAULT

            // The animation callback is adapted once here and stored in customTransform; a null
            // callback gives null.
            val animationListener =
                animationCallback?.let { AnimationListenerAdapter(it) }
            val fallbackDrawableOrDefault = fallbackDrawable ?: PlaceholderDrawables.getPlaceholderDrawable(floatResource, fallbackResId)
            // A missing strategy uses the transformation of
            // ThumbUrlTransformStrategyUtils.defaultStrategy(), so the non-null transformation
            // property always gets a value.
            val transform = strategy?.transformation ?: ThumbUrlTransformStrategyUtils.defaultStrategy().transformation
            val lowResImageRequestBuilder = request?.let { LowResImageRequestBuilder(it) }

            // This writes to the view immediately, before any load. A null aspectRatio leaves the
            // view's current ratio in place.
            aspectRatio?.let { imageView.aspectRatio = it }

            // Every argument is positional and several neighbours share a type (Int?, Drawable?,
            // ScaleType?), so a swapped pair still compiles; keep this order identical to the
            // constructor. previewRequest receives the caller's rotation options.
            return FrescoImageParams(
                uri,
                autoPlay,
                loadingResId,
                fadeDurationMs,
                errorResId,
                errorDrawableOrDefault,
                frescoErrorScaleType,
                placeholderResId,
                placeholderDrawableOrDefault,
                frescoPlaceholderScaleType,
                retryResId,
                retryDrawableOrDefault,
                frescoRetryScaleType,
                frescoFailureScaleType,
                transformationWrapper,
                imageListener,
                resizeOptions,
                progressiveRendering,
                transform,
                roundingParams,
                frescoRoundingParams,
                requestLevel,
                overlayDrawable,
                backgroundColorOrDefault,
                overlayColor,
                colorFilterMode,
                focusPoint,
                animationListener,
                fallbackResId,
                fallbackDrawableOrDefault,
                rotationOptions,
                smoothRendering,
                circle,
                square,
                maxWidth,
                maxHeight,
                lowResImageRequestBuilder,
                animated,
                autoScale,
                roundingRadius,
                tiling
            )
        }
    }

    // Keeps a strong reference to the view and enables bitmap filtering on it each time an image
    // is set.
    private class ViewSetListener(
        private val view: BiliImageView
    ) : ImageLoadingListener {
        override fun onImageSet(info: ImageInfo?) {
            view.enableBitmapFiltering()
        }
    }

    private class WeakConfigFilterListener(
        private val reference: WeakReference<BiliImageView>,
        private val uri: Uri?
    ) : ImageLoadingListener {
        /**
         * If the view has been collected, filtering is skipped and a debug line naming the uri, or
         * null, is logged.
         */
        override fun onImageSet(info: ImageInfo?) {
            reference.get()?.let {
                it.enableBitmapFiltering()
            } ?: ImageLogger.debug(
                "FrescoImageRequest",
                "BiliImageView has been recycled for configfilter when loading url: ${uri?.toString() ?: "null"}"
            )
        }
    }

    private class AnimatedImageListener(
        private val uri: Uri?
    ) : ImageLoadingListener {
        /**
         * Only an AnimatableWrapper around an AnimatedDrawable2 with a non-null backend gets
         * its backend wrapped in Mp4PrepareStrategyBackend; anything else is left untouched.
         */
        override fun onImageSet(info: ImageInfo?) {
            (info?.animateInfo?.animatable as? AnimatableWrapper)?.let {
                (it.animatable as? AnimatedDrawable2)?.let { animatable ->
                    animatable.animationBackend?.let { backend ->
                        val preproxy = Mp4PrepareStrategyBackend(backend, uri)
                        // After this call the drawable uses the Mp4PrepareStrategyBackend wrapper,
                        // which was given the original backend and the uri.
                        animatable.setAnimationBackend(preproxy)
                    }
                }
            }
        }
    }

    // Reads the rounding the view was configured with and applies it through the view's
    // roundingParamsHelper. Example: a static image with rounding configured arrives without an
    // animatable, so null is applied; an animated image keeps its rounding. A view with no
    // rounding configured always gets null.
    private class RoundingListener(private val view: BiliImageView) : ImageLoadingListener {
        override fun onImageSet(info: ImageInfo?) {
            val roundingHelper = view.roundingParamsHelper
            var ri: RoundingParams? = view.genericProperties.roundingParams
            if (ri != null) {
                // rounding is kept only when the image carries animation info
                if (info?.animateInfo?.animatable == null) {
                    ri = null
                }
            }
            roundingHelper.setRoundingParams(view, ri)
        }

        /**
         * Any load failure clears rounding, whatever params were configured.
         */
        override fun onImageLoadFailed(e: Throwable?) {
            val roundingHelper = view.roundingParamsHelper
            roundingHelper.setRoundingParams(view, null)
        }
    }

    // Same logic as RoundingListener, but through a WeakReference. If the view is gone, nothing is
    // applied and a debug line with the uri is logged.
    private class WeakRoundingListener(
        private val reference: WeakReference<BiliImageView>,
        private val uri: Uri?
    ) : ImageLoadingListener {
        override fun onImageSet(info: ImageInfo?) {
            reference.get()?.let {
                val roundingHelper = it.roundingParamsHelper
                var ri: RoundingParams? = it.genericProperties.roundingParams
                if (ri != null) {
                    if (info?.animateInfo?.animatable == null) {
                        ri = null
                    }
                }
                roundingHelper.setRoundingParams(it, ri)
            } ?: ImageLogger.debug(
                "FrescoImageRequest",
                "BiliImageView has been recycled for rounding set when loading url: ${uri?.toString() ?: "null"}"
            )
        }

        /**
         * A failure clears rounding only while the view is still reachable; otherwise it only
         * logs.
         */
        override fun onImageLoadFailed(e: Throwable?) {
            reference.get()?.let {
                val roundingHelper = it.roundingParamsHelper
                roundingHelper.setRoundingParams(it, null)
            } ?: ImageLogger.debug(
                "FrescoImageRequest",
                "BiliImageView has been recycled for rounding fail when loading url: ${uri?.toString() ?: "null"}"
            )
        }
    }

    // Sizes a wrap_content view from the loaded image while holding the view strongly. The whole
    // body runs inside runCatching, so any exception thrown here is caught and discarded.
    private class WrapContentListener(
        private val view: BiliImageView,
        private val uri: Uri?
    ) : ImageLoadingListener {
        override fun onImageSet(info: ImageInfo?) {
            runCatching {
                // The wrap_content check runs again when the image arrives, this time passing
                // true, because registration only checked it once at create time.
                if (view.isWrapContentPlaceholder(true)) {
                    // A null info gives 0 for both sides, which the next check rejects.
                    val infoWidth = info?.width?:0
                    val infoHeight = info?.height?:0
                    // Both sides must be positive, which also keeps the division for the aspect
                    // ratio clear of zero; otherwise only a debug line is logged.
                    if (infoWidth > 0 && infoHeight > 0 && view.layoutParams != null) {
                        view.layoutParams.width = infoWidth
                        view.layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
                        // Multiplying by 1.0F forces float division. A 300x200 image sets width
                        // 300, height WRAP_CONTENT and aspectRatio 1.5, where integer division
                        // would give 1.
                        view.aspectRatio = infoWidth * 1.0F / infoHeight
                        // Throwing and catching at once yields a stack trace of this point.
                        // reportCompatError receives that trace together with the uri string, and
                        // a debug line records the size.
                        runCatching {
                            throw IllegalAccessException("manual exception")
                        }.onFailure {
                            reportCompatError(uri?.toString(), Log.getStackTraceString(it))
                            ImageLogger.debug(
                                "FrescoImageRequest",
                                "loading image url get size($infoWidth,$infoHeight) when compating wrap_content: $uri"
                            )
                        }
                    } else {
                        ImageLogger.debug(
                            "FrescoImageRequest",
                            "loading image url get error size when compating wrap_content: $uri"
                        )
                    }
                } else {
                    ImageLogger.debug(
                        "FrescoImageRequest",
                        "loading imageview layout params has changed without wrap_content: $uri"
                    )
                }
            }
        }
    }

    // Weak-reference version of WrapContentListener, with the same checks and sizing. A collected
    // view only logs the uri, and runCatching still discards any exception.
    private class WeakWrapContentListener(
        private val reference: WeakReference<BiliImageView>,
        private val uri: Uri?
    ) : ImageLoadingListener {
        override fun onImageSet(info: ImageInfo?) {
            runCatching {
                reference.get()?.let { view ->
                    if (view.isWrapContentPlaceholder(true)) {
                        val infoWidth = info?.width?:0
                        val infoHeight = info?.height?:0
                        // Same rule as the strong variant: both sides must be positive and
                        // layoutParams must exist before anything is changed.
                        if (infoWidth > 0 && infoHeight > 0 && view.layoutParams != null) {
                            view.layoutParams.width = infoWidth
                            view.layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
                            // Float division again, so a 200x400 image sets width 200 and
                            // aspectRatio 0.5.
                            view.aspectRatio = infoWidth * 1.0F / infoHeight
                            //report wrap_content helper
                            runCatching {
                                throw IllegalAccessException("manual exception")
                            }.onFailure {
                                reportCompatError(uri?.toString(), Log.getStackTraceString(it))
                                ImageLogger.debug(
                                    "FrescoImageRequest",
                                    "loading image url get size($infoWidth,$infoHeight) when compating wrap_content: $uri"
                                )
                            }
                        } else {
                            ImageLogger.debug(
                                "FrescoImageRequest",
                                "loading image url get error size when compating wrap_content: $uri"
                            )
                        }
                    } else {
                        ImageLogger.debug(
                            "FrescoImageRequest",
                            "loading imageview layout params has changed without wrap_content: $uri"
                        )
                    }
                } ?: ImageLogger.debug(
                    "FrescoImageRequest",
                    "BiliImageView has been recycled for wrapcontent when loading url: ${uri?.toString() ?: "null"}"
                )
            }
        }
    }

    // Recomputed on every read from maxWidth, maxHeight, isCircle and isSquare through
    // SizeUtils.needsResize; no result is cached.
    internal val hasResizeSize: Boolean
        get() {
            return SizeUtils.needsResize(maxWidth, maxHeight, isCircle, isSquare)
        }
}
