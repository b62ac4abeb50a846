/*
 * Builds an ImageOptionsBuilder from the BiliImageView attributes of an XML layout.
 * createHierarchy hands off to inflateHierarchy, which walks each attribute present in the styled
 * array once. Most values go to the builder straight away. The corner radius, the per-corner flags
 * and the width/height ratio parts are instead held in locals and combined only after the array is
 * recycled, so their result does not depend on attribute order. An optional ElementTransformer
 * then sees the finished builder and may replace it.
 */
package app.core

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.bean.ScaleType

object GenericPropertiesInflater {
    /**
     * With a null attrs the result is a builder holding only its own defaults. With a null
     * transformer, or one that returns null, the built element itself is returned.
     */
    fun createHierarchy(context: Context, attrs: AttributeSet?, transformer: ElementTransformer?): ImageOptionsBuilder {
        val inflater = GenericPropertiesInflater
        return inflater.inflateHierarchy(context, attrs, transformer)
    }

    /**
     * Reads the attribute's resource id, using 0 when it holds none, and passes it to
     * PlaceholderDrawables to get a Drawable. It is used for the two overlay attributes, which the
     * builder takes as drawables rather than ids.
     */
    private fun resolveDrawable(context: Context, dawa: TypedArray, index: Int): Drawable? {
        val resId = dawa.getResourceId(index, 0)
        return PlaceholderDrawables.getPlaceholderDrawable(context, resId)
    }

    /**
     * Returns the resource id only if PlaceholderDrawables accepts it, otherwise 0. The id setters
     * and the rounding colour setters therefore receive either a checked id or 0.
     */
    private fun resolveValidResId(dawa: TypedArray, index: Int): Int {
        val resId = dawa.getResourceId(index, 0)
        return if (PlaceholderDrawables.isValidResId(resId)) resId else 0
    }

    /**
     * Creates the builder's RoundingParams on first need and returns the stored instance. Every
     * rounding attribute and the later corner radii therefore modify one shared object. The
     * non-null assertion relies on setRoundingParams storing what it is given.
     */
    private fun ensureRoundingParams(el: ImageOptionsBuilder): RoundingParams {
        if (el.getRoundingParams() == null) {
            el.setRoundingParams(RoundingParams())
        }
        return el.getRoundingParams()!!
    }

    private fun parseScaleType(dawa: TypedArray, index: Int): ScaleType? {
        // -2 is the fallback when no int can be read, and it lands in the else branch, which logs
        // and returns null: the same result as an explicit -1. As an example, 6 yields
        // CENTER_CROP.
        val type = dawa.getInt(index, -2)
        when (type) {
            -1 -> {
                return null
            }
            0 -> {
                return ScaleType.FIT_XY
            }
            1 -> {
                return ScaleType.FIT_START
            }
            2 -> {
                return ScaleType.FIT_CENTER
            }
            3 -> {
                return ScaleType.FIT_END
            }
            4 -> {
                return ScaleType.CENTER
            }
            5 -> {
                return ScaleType.CENTER_INSIDE
            }
            6 -> {
                return ScaleType.CENTER_CROP
            }
            7 -> {
                return ScaleType.FOCUS_CROP
            }
            8 -> {
                return ScaleType.FIT_BOTTOM_START
            }
            else -> {
                val tag = "GenericPropertiesInflater"
                val message = "XML attribute not specified for scale type!!!"
                ImageLogger.e(tag, message)
                return null
            }
        }
    }

    /**
     * Works in two phases: the loop reads attributes, and the code after the try block derives the
     * values that need several attributes at once.
     */
    private fun inflateHierarchy(context: Context, set: AttributeSet?, transformer: ElementTransformer?): ImageOptionsBuilder {
        val element = ImageOptionsBuilder(context)
        // Held-back values, where 0 means not set: cornerRadius is in pixels, and the two aspect
        // parts are only turned into a ratio after the loop.
        var cornerRadius = 0
        var aspectWidth = 0
        var aspectHeight = 0
        // Physical corner flags that decide which corners receive cornerRadius; the finally block
        // overwrites them whenever attrs is present.
        var topLeft = true
        var topRight = true
        var bottomRight = true
        var bottomLeft = true

        if (set != null) {
            val dawa = context.obtainStyledAttributes(set, Attrs.BiliImageView)
            // Each corner can be switched off by either its physical flag (left/right) or its
            // relative one (start/end); all default to true, meaning rounded.
            var roundTopLeft = true
            var roundTopRight = true
            var roundBottomLeft = true
            var roundBottomRight = true
            var roundTopStart = true
            var roundTopEnd = true
            var roundBottomStart = true
            var roundBottomEnd = true
            try {
                // getIndex visits only the attributes actually present, so absent ones keep the
                // builder's defaults instead of being overwritten with the getters' fallbacks.
                val count = dawa.indexCount
                var i = 0

                while (i < count) {

                    val index = dawa.getIndex(i)
                    if (index == Attrs.BiliImageView_actualImageScaleType) {
                        element.setActualScaleType(parseScaleType(dawa, index))
                    } else if (index == Attrs.BiliImageView_placeholderImage) {
                        element.setPlaceholderResId(resolveValidResId(dawa, index))
                    } else if (index == Attrs.BiliImageView_pressedStateOverlayImage) {
                        element.setPressedOverlay(resolveDrawable(context, dawa, index))
                    } else if (index == Attrs.BiliImageView_progressBarImage) {
                        element.setProgressResId(resolveValidResId(dawa, index))
                    } else if (index == Attrs.BiliImageView_fadeDuration) {
                        element.setFadeDurationMs(dawa.getInt(index, 0))
                    } else if (index == Attrs.BiliImageView_viewAspectRatio) {
                        // A direct ratio set here takes priority; the width/height pair is used
                        // below only while the ratio stays at or below 0.
                        element.setAspectRatio(dawa.getFloat(index, 0.0f))
                    } else if (index == Attrs.BiliImageView_viewAspectRadioWidth) {
                        aspectWidth = dawa.getInt(index, 0)
                    } else if (index == Attrs.BiliImageView_viewAspectRadioHeight) {
                        aspectHeight = dawa.getInt(index, 0)
                    } else if (index == Attrs.BiliImageView_placeholderImageScaleType) {
                        element.setPlaceholderScaleType(parseScaleType(dawa, index))
                    } else if (index == Attrs.BiliImageView_retryImage) {
                        element.setRetryResId(resolveValidResId(dawa, index))
                    } else if (index == Attrs.BiliImageView_retryImageScaleType) {
                        element.setRetryScaleType(parseScaleType(dawa, index))
                    } else if (index == Attrs.BiliImageView_failureImage) {
                        element.setFailureResId(resolveValidResId(dawa, index))
                    } else if (index == Attrs.BiliImageView_failureImageScaleType) {
                        element.setFailureScaleType(parseScaleType(dawa, index))
                    } else if (index == Attrs.BiliImageView_progressBarImageScaleType) {
                        element.setProgressScaleType(parseScaleType(dawa, index))
                    } else if (index == Attrs.BiliImageView_progressBarAutoRotateInterval) {
                        element.setProgressBarAutoRotateInterval(dawa.getInteger(index, 0))
                    } else if (index == Attrs.BiliImageView_backgroundImage) {
                        element.setBackgroundResId(resolveValidResId(dawa, index))
                    } else if (index == Attrs.BiliImageView_overlayImage) {
                        element.setOverlay(resolveDrawable(context, dawa, index))
                    } else if (index == Attrs.BiliImageView_roundAsCircle) {
                        // Unlike the corner radius, this flag is applied at once because it
                        // depends on no other attribute.
                        ensureRoundingParams(element).setRoundAsCircle(dawa.getBoolean(index, false))
                    } else if (index == Attrs.BiliImageView_roundedCornerRadius) {
                        // Not applied yet, since which corners get this radius is known only after
                        // all round* flags have been read.
                        cornerRadius = dawa.getDimensionPixelSize(index, cornerRadius)
                    } else if (index == Attrs.BiliImageView_roundTopLeft) {
                        roundTopLeft = dawa.getBoolean(index, roundTopLeft)
                    } else if (index == Attrs.BiliImageView_roundTopRight) {
                        roundTopRight = dawa.getBoolean(index, roundTopRight)
                    } else if (index == Attrs.BiliImageView_roundBottomLeft) {
                        roundBottomLeft = dawa.getBoolean(index, roundBottomLeft)
                    } else if (index == Attrs.BiliImageView_roundBottomRight) {
                        roundBottomRight = dawa.getBoolean(index, roundBottomRight)
                    } else if (index == Attrs.BiliImageView_roundTopStart) {
                        roundTopStart = dawa.getBoolean(index, roundTopStart)
                    } else if (index == Attrs.BiliImageView_roundTopEnd) {
                        roundTopEnd = dawa.getBoolean(index, roundTopEnd)
                    } else if (index == Attrs.BiliImageView_roundBottomStart) {
                        roundBottomStart = dawa.getBoolean(index, roundBottomStart)
                    } else if (index == Attrs.BiliImageView_roundBottomEnd) {
                        roundBottomEnd = dawa.getBoolean(index, roundBottomEnd)
                    } else if (index == Attrs.BiliImageView_roundWithOverlayColor) {
                        ensureRoundingParams(element).setOverlayColorId(context, resolveValidResId(dawa, index))
                    } else if (index == Attrs.BiliImageView_roundingBorderWidth) {
                        ensureRoundingParams(element).setBorderWidth(dawa.getDimensionPixelSize(index, 0))
                    } else if (index == Attrs.BiliImageView_roundingBorderColor) {
                        ensureRoundingParams(element).setBorderId(context, resolveValidResId(dawa, index))
                    } else if (index == Attrs.BiliImageView_roundingBorderPadding) {
                        ensureRoundingParams(element).setPadding(dawa.getDimensionPixelSize(index, 0))
                    }
                    i++
                }
            } finally {
                // The TypedArray is recycled before the corner flags are derived, and both steps
                // also run if a getter throws.
                dawa.recycle()
                // Layout direction 1 is right-to-left: start/end swap sides there
                if (context.resources.configuration.layoutDirection == 1) {
                    // A corner stays rounded only if both its physical and its relative flag are
                    // true. For example, with right-to-left layout, roundTopEnd=false clears
                    // topLeft.
                    topLeft = roundTopLeft && roundTopEnd
                    topRight = roundTopRight && roundTopStart
                    bottomLeft = roundBottomLeft && roundBottomEnd
                    bottomRight = roundBottomRight && roundBottomStart
                } else {
                    topLeft = roundTopLeft && roundTopStart
                    topRight = roundTopRight && roundTopEnd
                    bottomRight = roundBottomRight && roundBottomEnd
                    bottomLeft = roundBottomLeft && roundBottomStart
                }
            }
        }
        // Applied only for a positive radius. With radius 16, left-to-right layout and
        // roundTopStart false, the call receives 0,16,16,16 as top-left, top-right, bottom-right,
        // bottom-left.
        if (cornerRadius > 0) {
            ensureRoundingParams(element).setCornersRadii(if (topLeft) cornerRadius else 0, if (topRight) cornerRadius else 0, if (bottomRight) cornerRadius else 0, if (bottomLeft) cornerRadius else 0)
        }
        // Example: width 16 and height 9 with no viewAspectRatio give 16/9, about 1.78. Both parts
        // must be positive, so a zero height never reaches the division.
        if (element.getAspectRatio() <= 0.0f && aspectHeight > 0 && aspectWidth > 0) {
            element.setAspectRatio(aspectWidth.toFloat() / aspectHeight)
        }
        // The transformer receives the fully populated builder; a null return keeps the original
        // element.
        if (transformer != null) {
            val transformed = transformer.transform(element)
            if (transformed != null) {
                return transformed
            }
        }
        return element
    }
}
