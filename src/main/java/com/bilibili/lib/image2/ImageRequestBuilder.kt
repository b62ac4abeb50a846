/*
 * Collects the options for one image load through chained setters that each return the same
 * builder, then passes the builder to createFrescoRequest in into(), which reads its internal
 * fields. The placeholder, failure, retry and color-filter setters each clear their counterpart
 * field, so only one of drawable or resource id (or color or color id) stays set per pair. Every
 * animation-related setter routes through enableAnimate, which a global kill switch can override
 * unless forced. A builder can be submitted once; into() marks it submitted before any other
 * check.
 */
package com.bilibili.lib.image2

import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.FloatRange
import androidx.lifecycle.Lifecycle

import app.core.AnimationCallback
import app.core.ImageCacheStrategy
import app.core.SmallCacheStrategy
import app.core.TransparentDrawable
import app.core.createFrescoRequest

import com.bilibili.lib.image2.bean.BitmapTransformation
import com.bilibili.lib.image2.bean.ImageLoadingListener
import com.bilibili.lib.image2.bean.ResizeOption
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.bean.ScaleType
import com.bilibili.lib.image2.bean.ThumbnailUrlTransformStrategy
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.image2.view.legacy.StaticImageView2
import com.bilibili.lib.image2.view.legacy.applyThumbnailSizeController
import com.facebook.imagepipeline.common.RotationOptions

/**
 * The lifecycle may be null; into() passes it with the view and uri to reportMissingLifecycle
 * before the request is created.
 */
class ImageRequestBuilder internal constructor(internal val lifecycle: Lifecycle?) {

    internal var thumbnailUrlTransformStrategy: ThumbnailUrlTransformStrategy? = null

    /**
     * Changed by enableAnimate only when its preFirstFrame argument is non-null, and
     * unconditionally by enableAutoPlayAnimation.
     */
    internal var requiredPreFirstFrame = true

    /**
     * useOrigin() and useRaw() each clear the other flag, so at most one of the two is true.
     */
    internal var useOrigin: Boolean = false

    internal var useRaw: Boolean = false

    internal var lowResImageRequest: LowResImageRequest? = null

    /**
     * 0 : 完全转化为灰色
     * 1 : 完全彩色
     */
    internal var saturation: Float? = null

    internal var enableMemoryCache = true

    internal var enableDiskCache = true

    /**
     * Stays 0 unless sizeFallback() stores a different category.
     */
    internal var sizeFallbackCategory = 0

    /**
     * Set by the first into() call; any later call on the same builder throws
     * IllegalStateException.
     */
    private var submitted = false

    internal var uri: Uri? = null

    internal var imageLoadingListener: ImageLoadingListener? = null

    // region animation config
    internal var animationListener: AnimationCallback? = null

    internal var enableAutoPlayAnimation = false

    /**
     * 300 is used only while defaultFadeDuration is true; fadeDuration() replaces both values.
     */
    internal var fadeDuration = 300

    /**
     * Lets consumers tell an explicit fadeDuration(300) apart from the untouched default.
     */
    internal var defaultFadeDuration = true

    /**
     * animationPlayEndlessLoop stores Int.MAX_VALUE for endless and Int.MIN_VALUE otherwise;
     * animationPlayLoopCount stores any count as given.
     */
    internal var playAnimationLoopCount = Int.MAX_VALUE

    /**
     * Inverse of the animate flag, so the default of true means animation is off until
     * enableAnimate turns it on.
     */
    internal var dontAnimate: Boolean = true

    // endregion animation config

    // region placeholder config
    internal var placeholderImageResId: Int? = null

    internal var placeholderImageDrawable: Drawable? = null

    internal var placeholderScaleType: ScaleType? = null
    // endregion placeholder config

    // region failure config
    internal var failureImageResId: Int? = null

    internal var failureImageDrawable: Drawable? = null

    internal var failureImageScaleType: ScaleType? = null
    // endregion failure config

    // region retry config
    internal var retryImageResId: Int? = null

    internal var retryImageDrawable: Drawable? = null

    internal var retryImageScaleType: ScaleType? = null
    // endregion retry config

    internal var overlayImageDrawable: Drawable? = TransparentDrawable()

    internal var actualImageScaleType: ScaleType? = null

    internal var actualImageFocusPoint: PointF? = null

    internal var actualImageColorFilterMode: PorterDuff.Mode? = null

    /**
     * Holds either a literal color here or a color resource id below; each setter nulls the other.
     */
    internal var actualImageColorFilterColor: Int? = null

    internal var actualImageColorFilterColorId: Int? = null

    internal var backgroundImageDrawable: Drawable? = null

    internal var backgroundImageResId: Int? = null

    internal var resizeOption: ResizeOption? = null

    internal var bitmapTransformation: BitmapTransformation? = null

    internal var roundingParams: RoundingParams? = null

    internal var overrideWidth: Int? = null

    internal var overrideHeight: Int? = null

    internal var imageCacheStrategy: ImageCacheStrategy? = null

    @JvmOverloads
    fun actualImageColorFilter(@ColorInt color: Int, mode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP): ImageRequestBuilder {
        actualImageColorFilterColor = color
        actualImageColorFilterMode = mode

        actualImageColorFilterColorId = null
        return this
    }

    @JvmOverloads
    fun actualImageColorFilterById(@ColorRes resId: Int, mode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP): ImageRequestBuilder {
        actualImageColorFilterColorId = resId
        actualImageColorFilterMode = mode

        actualImageColorFilterColor = null
        return this
    }

    /**
     * A non-null listener also turns animation on, passing null for preFirstFrame so
     * requiredPreFirstFrame keeps its value; a null listener clears the callback without disabling
     * animation.
     */
    fun animationListener(listener: AnimationCallback?): ImageRequestBuilder {
        this.animationListener = listener
        listener?.let { enableAnimate(true, null) }
        return this
    }

    /**
     * Both branches enable animation, so passing false stores Int.MIN_VALUE but still leaves
     * animation on.
     */
    fun animationPlayEndlessLoop(endless: Boolean): ImageRequestBuilder {
        playAnimationLoopCount = if (endless) {
            Int.MAX_VALUE
        } else {
            Int.MIN_VALUE
        }
        enableAnimate(true, null)
        return this
    }

    fun animationPlayLoopCount(count: Int): ImageRequestBuilder {
        playAnimationLoopCount = count
        // Only a positive count enables animation; 0 or a negative count is stored without
        // touching dontAnimate.
        if (count > 0) {
            enableAnimate(true, null)
        }
        return this
    }

    /**
     * With force false, a kill switch value of 2 leaves dontAnimate untouched: enableAnimate(true)
     * then keeps the default true and the image stays static. force = true always writes !animate.
     * A null preFirstFrame leaves requiredPreFirstFrame as is, while the default true overwrites
     * it.
     */
    @JvmOverloads
    fun enableAnimate(animate: Boolean, preFirstFrame: Boolean? = true, force: Boolean = false): ImageRequestBuilder {
        if (!force) {
            /* 开关值为2时不修改animate */
            val killSwitch = BiliImageLoader2.frescoConfig.animationKillSwitch
                    ?.get() == 2
            if (!killSwitch) this.dontAnimate = !animate
        } else this.dontAnimate = !animate


        preFirstFrame?.let { requiredPreFirstFrame = preFirstFrame }
        return this
    }

    @JvmOverloads
    fun enableAutoPlayAnimation(autoPlay: Boolean, firstFrame: Boolean = true): ImageRequestBuilder {
        enableAutoPlayAnimation = autoPlay
        requiredPreFirstFrame = firstFrame
        if (autoPlay) {
            enableAnimate(true, null)
        }
        return this
    }

    /**
     * Marks the duration as explicit so the stored value is used instead of the default.
     */
    fun fadeDuration(duration: Int): ImageRequestBuilder {
        fadeDuration = duration
        defaultFadeDuration = false
        return this
    }

    @JvmOverloads
    fun failureImageDrawable(drawable: Drawable?, scaleType: ScaleType? = null): ImageRequestBuilder {
        failureImageDrawable = drawable
        failureImageScaleType = scaleType

        failureImageResId = null
        return this
    }

    @JvmOverloads
    fun failureImageResId(resId: Int, scaleType: ScaleType? = null): ImageRequestBuilder {
        failureImageResId = resId
        failureImageScaleType = scaleType

        failureImageDrawable = null
        return this
    }

    /**
     * Runs the one-shot submission: guard, initialization check, view-specific size control,
     * saturation default, lifecycle report, then request creation and start.
     */
    fun into(imageView: BiliImageView) {
        if (submitted) throw  IllegalStateException("This request has been submitted !!!")
        // Set before the initialization check, so a request dropped because the loader is
        // uninitialized cannot be retried with this builder.
        submitted = true

        // 判断BiliImageLoader是否已经被初始化
        if (!BiliImageLoader2.isInitialized) {
            ImageLogger.error("BiliImageLoader", "please initialize BiliImageInitializationConfig first !!!")
            return
        }

        // Only StaticImageView2 gets the thumbnail size controller applied to this builder, before
        // the request is built from its fields.
        if (imageView is StaticImageView2) {
            imageView.applyThumbnailSizeController(this)
        }

        // saturation stays null unless gray() was called; it is passed through applyDefaultValue
        // here, after the size controller and before createFrescoRequest reads it.
        saturation = saturation.applyDefaultValue()

        reportMissingLifecycle(lifecycle, imageView, uri)
        val presenter = createFrescoRequest(this, imageView)
        // A null presenter means createFrescoRequest dropped the request; it is only logged with
        // the uri, and nothing is retried.
        if (presenter != null) {
            // onRestore(null) starts the created presenter with no saved state.
            presenter.onRestore(null)
        } else {
            ImageLogger.error("BiliImageLoader", "this image request is dropped, please guarantee the lifecycle is existing or alive !!:\n $uri")
        }
    }

    @JvmOverloads
    fun placeholderImageDrawable(drawable: Drawable?, scaleType: ScaleType? = null): ImageRequestBuilder {
        placeholderImageDrawable = drawable
        placeholderScaleType = scaleType

        placeholderImageResId = null
        return this
    }

    @JvmOverloads
    fun placeholderImageResId(resId: Int, scaleType: ScaleType? = null): ImageRequestBuilder {
        placeholderImageResId = resId
        placeholderScaleType = scaleType

        placeholderImageDrawable = null
        return this
    }

    @JvmOverloads
    fun retryImageDrawable(drawable: Drawable?, scaleType: ScaleType? = null): ImageRequestBuilder {
        retryImageDrawable = drawable
        retryImageScaleType = scaleType

        retryImageResId = null
        return this
    }

    @JvmOverloads
    fun retryImageResId(resId: Int, scaleType: ScaleType? = null): ImageRequestBuilder {
        retryImageResId = resId
        retryImageScaleType = scaleType

        retryImageDrawable = null
        return this
    }

    // 旋转选项被忽略
    internal var rotationOption: RotationOptions?
        get() = null
        set(option) {}

    /**
     * Accepts the option only for call chaining; the argument is not stored.
     */
    fun rotationOption(option: RotationOptions?): ImageRequestBuilder {
        return this
    }

    fun useOrigin(): ImageRequestBuilder {
        this.useOrigin = true
        this.useRaw = false
        return this
    }

    fun useRaw(): ImageRequestBuilder {
        this.useRaw = true
        this.useOrigin = false
        return this
    }

    fun actualImageFocusPoint(focusPoint: PointF?): ImageRequestBuilder {
        actualImageFocusPoint = focusPoint
        return this
    }

    fun actualImageScaleType(scaleType: ScaleType): ImageRequestBuilder {
        actualImageScaleType = scaleType
        return this
    }

    fun backgroundImageDrawable(drawable: Drawable?): ImageRequestBuilder {
        backgroundImageDrawable = drawable
        return this
    }

    /**
     * Unlike the placeholder and failure setters, this does not clear backgroundImageDrawable, so
     * both can be set at once.
     */
    fun backgroundImageResId(resId: Int): ImageRequestBuilder {
        backgroundImageResId = resId
        return this
    }

    fun bitmapTransformation(transformation: BitmapTransformation?): ImageRequestBuilder {
        bitmapTransformation = transformation
        return this
    }

    fun disableDiskCache(): ImageRequestBuilder {
        enableDiskCache = false
        return this
    }

    fun disableMemoryCache(): ImageRequestBuilder {
        enableMemoryCache = false
        return this
    }

    /**
     * @param gray [0,1] 0表示完全灰色，1表示彩色
     */
    @JvmOverloads
    fun gray(@FloatRange(from = 0.0, to = 1.0) gray: Float = 0.0f): ImageRequestBuilder {
        saturation = gray
        return this
    }

    fun imageLoadingListener(listener: ImageLoadingListener?): ImageRequestBuilder {
        imageLoadingListener = listener
        return this
    }

    fun lowResImageRequest(imageRequest: LowResImageRequest): ImageRequestBuilder {
        lowResImageRequest = imageRequest
        return this
    }

    fun overlayImageDrawable(drawable: Drawable?): ImageRequestBuilder {
        overlayImageDrawable = drawable
        return this
    }

    fun overrideHeight(height: Int): ImageRequestBuilder {
        this.overrideHeight = height
        return this
    }

    fun overrideWidth(width: Int): ImageRequestBuilder {
        overrideWidth = width
        return this
    }

    fun resizeOption(option: ResizeOption?): ImageRequestBuilder {
        resizeOption = option
        return this
    }

    /**
     * Replaces any earlier rounding parameters; there is no way to clear them back to null through
     * this setter.
     */
    fun roundingParams(params: RoundingParams): ImageRequestBuilder {
        roundingParams = params
        return this
    }

    fun sizeFallback(category: Int): ImageRequestBuilder {
        sizeFallbackCategory = category
        return this
    }

    /**
     * 设置此请求为小图策略
     */
    fun smallCacheStrategy(): ImageRequestBuilder {
        // Each call installs a new SmallCacheStrategy instance, replacing any earlier strategy.
        imageCacheStrategy = SmallCacheStrategy()
        return this
    }

    fun thumbnailUrlTransformStrategy(strategy: ThumbnailUrlTransformStrategy): ImageRequestBuilder {
        thumbnailUrlTransformStrategy = strategy
        return this
    }

    fun uri(value: Uri?): ImageRequestBuilder {
        this.uri = value
        return this
    }

    fun url(value: String?): ImageRequestBuilder {
        // A null string leaves uri null; otherwise the string is converted with parseUri.
        this.uri = value?.let { it.parseUri() }
        return this
    }
}
