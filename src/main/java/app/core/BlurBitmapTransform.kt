/*
 * Blurs a decoded bitmap in place with a native iterative box blur, after the delegating base
 * class has handled any wrapped transformation.
 */
package app.core

import android.graphics.Bitmap

import com.bilibili.lib.image2.bean.BitmapTransformation
import com.facebook.imagepipeline.nativecode.NativeBlurFilter

/**
 * 基于原生层实现快速模糊效果
 */
class BlurBitmapTransform(
    private val radiusX: Int,
    private val radiusY: Int,
    transformation: BitmapTransformation? = null
) : DelegatingBitmapTransformation(transformation) {

    override fun transform(bitmap: Bitmap?) {
        // The base transform runs before the blur, and a null bitmap skips the blur.
        super.transform(bitmap)
        bitmap?.let {
            NativeBlurFilter.iterativeBoxBlur(bitmap, radiusX, radiusY)
        }
    }

    override fun getKeyName(): String {
        return "NativeBlurBitmapTransform" + "=" + radiusX + "= " + radiusX + ", " + radiusY + "= " + radiusY
    }
}
