package app.core

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bilibili.lib.image2.bean.BitmapTransformation

/**
 * Bakes a request's saturation (0 gray .. 1 full colour, as ImageRequestBuilder.gray sets it) into
 * the decoded bitmap, after the wrapped transformation; for images no BiliImageView draws.
 */
class SaturationBitmapTransform(
    private val key: String,
    private val saturation: Float,
    transformation: BitmapTransformation? = null
) : DelegatingBitmapTransformation(transformation) {

    override fun transform(src: Bitmap?) {
        super.transform(src)
        // Only a valid saturation below 1 changes colours, and only a mutable bitmap can be drawn on.
        if (src == null || !src.isMutable || !SaturationPaint.isValidSaturation(saturation)) return
        Canvas(src).drawBitmap(src, 0f, 0f, SaturationPaint.createGrayscalePaint(saturation))
    }

    override fun getKeyName(): String = "SaturationBitmapTransform=$key,saturation=$saturation"
}
