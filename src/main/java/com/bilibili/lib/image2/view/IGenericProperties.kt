package com.bilibili.lib.image2.view

import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.core.AnimatableHandle
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.bean.ScaleType

/**
 * Placeholder, retry, failure, progress, overlay and background images, plus rounding, fade and
 * color filters, for the actual image.
 */
interface IGenericProperties {
    fun setRetryImage(
        drawable: Drawable,
        scaleType: ScaleType,
    )

    /**
     * The overloads without a scale type leave the scale type choice to the implementation.
     */
    fun setRetryImage(
        @DrawableRes resId: Int,
    )

    fun setRetryImage(
        @DrawableRes resId: Int,
        scaleType: ScaleType,
    )

    fun setRetryImage(drawable: Drawable?)
    fun getRetryImageId(): Int?
    val retryImageScaleType: ScaleType?

    fun setFailureImage(drawable: Drawable, scaleType: ScaleType)
    fun setFailureImage(@DrawableRes resId: Int)
    fun setFailureImage(@DrawableRes resId: Int, scaleType: ScaleType)
    fun setFailureImage(drawable: Drawable?)
    fun getFailureImageId(): Int?
    val failureImageScaleType: ScaleType?

    fun setPlaceholderImage(drawable: Drawable, scaleType: ScaleType)
    fun setPlaceholderImage(@DrawableRes resId: Int)
    fun setPlaceholderImage(@DrawableRes resId: Int, scaleType: ScaleType)
    fun setPlaceholderImage(drawable: Drawable?)
    fun getPlaceholderImageId(): Int?
    val placeholderImageScaleType: ScaleType?

    fun setImage(drawable: Drawable)

    fun setBackground(drawable: Drawable?)
    fun setBackground(@DrawableRes resId: Int)
    fun getBackgroundId(): Int?

    fun setProgressBarImage(drawable: Drawable?)
    fun setProgressBarImage(drawable: Drawable, scaleType: ScaleType)

    val roundingParams: RoundingParams?
    fun setRoundingParams(roundingParams: RoundingParams?)

    /**
     * Duration is in milliseconds.
     */
    fun setFadeDuration(durationMs: Int)
    val fadeDuration: Int

    fun setOverlayImage(drawable: Drawable?)
    fun getOverlayImage(): Drawable?

    fun setActualImageScaleType(scaleType: ScaleType)

    fun getActualImageScaleType(): ScaleType?

    fun getActualImageBounds(rect: RectF)

    /**
     * Takes a resolved ARGB color value; setActualImageColorFilter takes a color resource id
     * instead.
     */
    fun setActualImageColorFilterByValue(
        @ColorInt colorFilterValue: Int,
        colorFilterMode: PorterDuff.Mode,
    )

    fun setActualImageColorFilter(
        @ColorRes colorFilterValue: Int,
        colorFilterMode: PorterDuff.Mode,
    )

    fun getAnimatable(): AnimatableHandle?
}
