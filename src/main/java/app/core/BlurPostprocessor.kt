package app.core

import android.graphics.Bitmap
import com.facebook.cache.common.CacheKey
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.imagepipeline.request.BasePostprocessor

/**
 * Blurs a decoded image in place: [iterations] passes of a horizontal and a vertical box blur of
 * [blurRadius] pixels each (a few passes come close to a gaussian blur). Plain Kotlin, so it needs
 * no native filter library.
 */
class BlurPostprocessor(private val iterations: Int, private val blurRadius: Int) : BasePostprocessor() {

    private val cacheKey: CacheKey = SimpleCacheKey("blur;i=$iterations;r=$blurRadius")

    override fun process(bitmap: Bitmap) {
        if (iterations <= 0 || blurRadius <= 0) return
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val tmp = IntArray(w * h)
        repeat(iterations) {
            boxBlur(pixels, tmp, w, h, 1, w)
            boxBlur(tmp, pixels, h, w, w, 1)
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    }

    /**
     * One box-blur pass along lines of [len] pixels ([step] apart), [lines] lines ([lineStep]
     * apart); edge pixels repeat past the border.
     */
    private fun boxBlur(src: IntArray, dst: IntArray, len: Int, lines: Int, step: Int, lineStep: Int) {
        val div = 2 * blurRadius + 1
        for (line in 0 until lines) {
            val base = line * lineStep
            var a = 0; var r = 0; var g = 0; var b = 0
            for (i in -blurRadius..blurRadius) {
                val p = src[base + i.coerceIn(0, len - 1) * step]
                a += p ushr 24; r += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff
            }
            for (i in 0 until len) {
                dst[base + i * step] = ((a / div) shl 24) or ((r / div) shl 16) or ((g / div) shl 8) or (b / div)
                val out = src[base + (i - blurRadius).coerceIn(0, len - 1) * step]
                val inn = src[base + (i + blurRadius + 1).coerceIn(0, len - 1) * step]
                a += (inn ushr 24) - (out ushr 24)
                r += ((inn shr 16) and 0xff) - ((out shr 16) and 0xff)
                g += ((inn shr 8) and 0xff) - ((out shr 8) and 0xff)
                b += (inn and 0xff) - (out and 0xff)
            }
        }
    }

    override fun getPostprocessorCacheKey(): CacheKey = cacheKey

    override fun getName(): String = "BlurPostprocessor"
}
