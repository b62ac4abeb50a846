/*
 * Bridges the app's image types with Fresco's. Scale types are translated constant by constant in
 * both directions, rounding settings are copied into a new Fresco object, a cache strategy selects
 * a Fresco cache, and a view's drawable tree is unwrapped to switch on bitmap filtering. Scale
 * types outside the nine shared constants travel inside ScaleTypeAdapter, so they can be recovered
 * when converted back. Every function is a stateless extension, and the converters return null for
 * a null receiver.
 */
package app.core

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bilibili.lib.image2.bean.ScaleType
import com.bilibili.lib.image2.view.BiliImageView
import com.facebook.drawee.drawable.ForwardingDrawable
import com.facebook.drawee.drawable.ArrayDrawable
import com.facebook.drawee.generic.RootDrawable
import com.facebook.drawee.drawable.RoundedBitmapDrawable
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.imagepipeline.request.ImageRequest
import com.bilibili.lib.image2.bean.RoundingParams as PLAYERRoundingParams
import com.facebook.drawee.drawable.ScalingUtils.ScaleType as FrescoScaleType
import com.facebook.drawee.generic.RoundingParams as FrescoRoundingParams

/**
 * Enables bitmap filtering on the image currently shown by this BiliImageView.
 */
fun BiliImageView.enableBitmapFiltering() {
    // Any exception raised during the drawable walk is swallowed, and the view is left unchanged.
    try {
        var d = drawable
        // Only images wrapped in RootDrawable are handled; anything else returns unchanged.
        if (d !is RootDrawable) {
            return
        }

        // Strips every ForwardingDrawable wrapper around the root's current drawable and expects
        // an ArrayDrawable underneath; anything else stops at the next line.
        d = d.current
        while (d is ForwardingDrawable) {
            d = d.drawable
        }

        val ld = (d as? ArrayDrawable) ?: return
        // Only layer index 2 is processed, so at least three layers are required; with two or
        // fewer the method returns without changes.
        if (ld.numberOfLayers <= 2) return
        val layer2 = ld.getDrawable(2) ?: return
        var dd: Drawable? = layer2
        // The chosen layer may itself be wrapped, so it is unwrapped the same way before its type
        // is checked.
        while (dd is ForwardingDrawable) {
            dd = dd.drawable
        }

        val bd = (dd as? Drawable) ?: return
        // BitmapDrawable filters through its Paint, while RoundedBitmapDrawable exposes its own
        // flag; other drawable types are left untouched.
        if (bd is BitmapDrawable) {
            bd.paint.isFilterBitmap = true
        } else if (bd is RoundedBitmapDrawable) {
            bd.paintFilterBitmap = true
        }
    } catch (ignore: Exception) {

    }
}


/**
 * Convert fresco ScaleType into bilibili internal ScaleType
 */
fun FrescoScaleType?.toBiliScaleType(): ScaleType? {
    // The nine shared constants map by identity, for example FOCUS_CROP to FOCUS_CROP; anything
    // else comes back only if it is a ScaleTypeAdapter, through its scaleType, and is null
    // otherwise.
    if (this == null) return null
    if (this == ScalingUtils.ScaleType.FIT_XY) return ScaleType.FIT_XY
    if (this == ScalingUtils.ScaleType.FIT_START) return ScaleType.FIT_START
    if (this == ScalingUtils.ScaleType.FIT_BOTTOM_START) return ScaleType.FIT_BOTTOM_START
    if (this == ScalingUtils.ScaleType.FIT_CENTER) return ScaleType.FIT_CENTER
    if (this == ScalingUtils.ScaleType.FIT_END) return ScaleType.FIT_END
    if (this == ScalingUtils.ScaleType.CENTER) return ScaleType.CENTER
    if (this == ScalingUtils.ScaleType.CENTER_INSIDE) return ScaleType.CENTER_INSIDE
    if (this == ScalingUtils.ScaleType.CENTER_CROP) return ScaleType.CENTER_CROP
    if (this == ScalingUtils.ScaleType.FOCUS_CROP) return ScaleType.FOCUS_CROP
    return if (this is ScaleTypeAdapter) this.scaleType else null
}

/**
 * Convert ScaleType internally used by bilibili into fresco ScaleType
 */
fun ScaleType?.toFrescoScaleType(): FrescoScaleType? {
    if (this == null) return null
    if (this == ScaleType.FIT_XY) return FrescoScaleType.FIT_XY
    if (this == ScaleType.FIT_START) return FrescoScaleType.FIT_START
    if (this == ScaleType.FIT_BOTTOM_START) return FrescoScaleType.FIT_BOTTOM_START
    if (this == ScaleType.FIT_CENTER) return FrescoScaleType.FIT_CENTER
    if (this == ScaleType.FIT_END) return FrescoScaleType.FIT_END
    if (this == ScaleType.CENTER) return FrescoScaleType.CENTER
    if (this == ScaleType.CENTER_INSIDE) return FrescoScaleType.CENTER_INSIDE
    if (this == ScaleType.CENTER_CROP) return FrescoScaleType.CENTER_CROP
    // Values outside the nine shared constants are wrapped in ScaleTypeAdapter, which
    // toBiliScaleType checks for and unwraps.
    return if (this == ScaleType.FOCUS_CROP) FrescoScaleType.FOCUS_CROP else ScaleTypeAdapter(this)
}

/**
 * Convert internal bilibili RoundingParams into fresco [FrescoRoundingParams]
 */

fun PLAYERRoundingParams?.toFrescoRoundingParams(): FrescoRoundingParams? {
    if (this == null) {
        return null
    }
    // A fresh Fresco object is built on each call; radii and padding are copied only when present,
    // and every other field is copied unconditionally.
    val ret = FrescoRoundingParams()
    val radii = cornersRadii
    if (radii != null) {
        ret.setCornersRadii(radii)
    }
    // Negative padding counts as unset and is skipped, leaving Fresco's default; for example, -1
    // is skipped while 0 is applied.
    val p = padding.takeIf { it.toFloat() >= 0f }
    if (p != null) {
        ret.setPadding(p.toFloat())
    }
    ret.setRoundAsCircle(roundAsCircle)
    ret.setOverlayColor(overlayColor)
    ret.setBorderWidth(borderWidth)
    ret.setBorderColor(borderColor)
    ret.setScaleDownInsideBorders(scaleDownInsideBorders)
    // The when must cover both rounding methods, so any new constant needs its own branch here
    // before this compiles.
    ret.setRoundingMethod(
        when (roundingMethod) {
            PLAYERRoundingParams.RoundingMethod.OVERLAY_COLOR -> FrescoRoundingParams.RoundingMethod.OVERLAY_COLOR
            PLAYERRoundingParams.RoundingMethod.BITMAP_ONLY -> FrescoRoundingParams.RoundingMethod.BITMAP_ONLY
        }
    )
    return ret
}

fun ImageCacheStrategy?.getRequestSize(): ImageRequest.CacheChoice {
    // SmallCacheStrategy receivers use the small image cache; every other builder, including null, uses
    // the default cache.
    return if (this is SmallCacheStrategy) {
        ImageRequest.CacheChoice.SMALL
    } else {
        ImageRequest.CacheChoice.DEFAULT
    }
}
