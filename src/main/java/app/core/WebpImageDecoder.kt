/*
 * Turns static WebP data into a pipeline image. A bounds-only pass sizes a pooled bitmap, and the
 * full decode writes into it with a pooled temp buffer. Any RuntimeException under a non-ARGB_8888
 * config causes exactly one retry with ARGB_8888. An optional transformation is then applied
 * before wrapping. Pooled bitmaps and temp buffers are released on each failure path, and the
 * returned reference gives its bitmap back to mBitmapPool on close.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.os.Build
import com.bilibili.lib.foundation.Foundation
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.memory.BitmapPool
import com.facebook.imagepipeline.memory.PoolConfig
import com.facebook.imagepipeline.memory.PoolFactory
import com.facebook.imagepipeline.transformation.BitmapTransformation
import com.facebook.imageutils.BitmapUtil
import com.facebook.webpsupport.WebpBitmapFactoryImpl
import com.facebook.imagepipeline.image.QualityInfo as QualityInfo3
import app.core.ImageDecoder
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * Decodes static WebP data with WebpBitmapFactoryImpl into bitmaps taken from mBitmapPool.
 */
class WebpImageDecoder: ImageDecoder {
    private val mBitmapPool: BitmapPool

    init {
        // The pool is built from a default PoolConfig, and every returned reference releases into
        // it.
        mBitmapPool = PoolFactory(PoolConfig.newBuilder().build()).getBitmapPool()

        // The default density is the display's (Foundation.instance().app.resources.displayMetrics.densityDpi),
        // which is the platform's default bitmap density already.
    }

    private fun decodeWithFallback(image: EncodedImage, config: Bitmap.Config): CloseableReference<Bitmap> {
        val options = createDecodeOptions(image, config)
        // hasFallback is false once the config is ARGB_8888, so the retry recurses at most once
        // and a second failure is rethrown.
        val hasFallback = Bitmap.Config.ARGB_8888 != options.inPreferredConfig

        var input: InputStream? = null
        return try {
            input = image.inputStream
            // A fresh stream is requested here because the bounds pass in createDecodeOptions read
            // its own.
            decodeStream(input!!, options)
        } catch (e: RuntimeException) {
            if (hasFallback) {
                decodeWithFallback(image, Bitmap.Config.ARGB_8888)
            } else throw e
        }

    }

    private fun decodeStream(source: InputStream, options: BitmapFactory.Options): CloseableReference<Bitmap> {
        val decoder = com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getPlatformDecoder()
        val pool = com.facebook.imagepipeline.platform.DecodeBuffers.of(decoder as com.facebook.imagepipeline.platform.DefaultDecoder)
        Preconditions2.checkNotNull(source)

        val targetWidth = options.outWidth
        val targetHeight = options.outHeight

        // HARDWARE bitmaps are immutable and cannot be decode targets, so no pooled bitmap is
        // used. Otherwise the pool supplies one sized for width, height and config. For example,
        // 100×50 at ARGB_8888 needs 20000 bytes.
        val isReusable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            options.inPreferredConfig == Bitmap.Config.HARDWARE
        val bitmapToReuse = if (isReusable) {
            options.inMutable = false
            null
        } else {
            val bitmapSize = getBitmapSize(targetWidth, targetHeight, options)
            mBitmapPool.get(bitmapSize) ?: throw NullPointerException("BitmapPool.get returned null")
        }
        options.inBitmap = bitmapToReuse

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            options.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB)
        }
        // A temp buffer comes from the decoder's buffer pool, or 16 KiB is allocated. It goes back
        // to that pool on every exit path.
        var tempBuffer: ByteBuffer? = pool.acquire()

        if (tempBuffer == null) {
            tempBuffer = ByteBuffer.allocate(DECODE_BUFFER_SIZE)
        }

        val bitmapToReturn: Bitmap? = try {
            try {
                options.inTempStorage = tempBuffer!!.array()
                val bitmap = WebpBitmapFactoryImpl.hookDecodeStream(source, null, options)
                com.bilibili.lib.image2.ImageLogger.i(
                    TAG,
                    "use outer static webp lib to decode"
                )
                bitmap
            } catch (e: RuntimeException) {
                if (bitmapToReuse != null) {
                    mBitmapPool.release(bitmapToReuse)
                }
                throw e
            }
        } catch (e: Throwable) {
            pool.release(tempBuffer)
            throw e
        }
        pool.release(tempBuffer)

        // Output that did not land in the pooled bitmap is recycled and the pooled bitmap
        // returned. IllegalStateException is a RuntimeException, so decodeWithFallback retries
        // with ARGB_8888 unless that config was already used.
        if (bitmapToReuse != null && bitmapToReuse != bitmapToReturn) {
            mBitmapPool.release(bitmapToReuse)
            bitmapToReturn?.recycle()
            throw IllegalStateException()
        }

        // The reference's releaser is mBitmapPool, so closing the last reference returns the
        // bitmap to the pool.
        return CloseableReference.of(bitmapToReturn ?: Bitmap.createBitmap(0, 0, Bitmap.Config.ALPHA_8), mBitmapPool)
    }

    private fun createDecodeOptions(image: EncodedImage, inPreferredConfig: Bitmap.Config): BitmapFactory.Options {
        val opt = BitmapFactory.Options()
        opt.inSampleSize = image.getSampleSize()
        opt.inJustDecodeBounds = true
        // A -1 dimension means the header could not be read. The resulting
        // IllegalArgumentException also triggers the ARGB_8888 retry.
        WebpBitmapFactoryImpl.hookDecodeStream(image.getInputStream()!!, null, opt)

        if (opt.outWidth == -1 || opt.outHeight == -1) {
            throw IllegalArgumentException()
        }

        opt.inJustDecodeBounds = false
        opt.inDither = true
        opt.inPreferredConfig = inPreferredConfig
        // Mutable output is needed to decode into pooled bitmaps. decodeStream resets this to
        // false for HARDWARE.
        opt.inMutable = true

        return opt
    }

    private fun applyTransformation(bitmapTransformation: BitmapTransformation?, bitmapReference: CloseableReference<Bitmap>) {
        if (bitmapTransformation == null) {
            return
        }
        val bitmap = bitmapReference.get()
        // A transformation that changes transparency needs the alpha flag set before it draws.
        if (bitmapTransformation.modifiesTransparency()) {
            bitmap.setHasAlpha(true)
        }
        bitmapTransformation.transform(bitmap)
    }

    override fun decode(encodedImage: EncodedImage, length: Int, qualityInfo: QualityInfo3, options: ImageDecodeOptions): CloseableImage {
        val bitmapConfig = options.bitmapConfig
        val bitmapReference = decodeWithFallback(encodedImage, bitmapConfig)
        // CloseableStaticBitmap takes its own clone of the reference, so closing this one in
        // finally leaves the returned image valid.
        try {
            applyTransformation(options.bitmapTransformation, bitmapReference)
            return CloseableStaticBitmap(bitmapReference, qualityInfo, encodedImage.rotationAngle, encodedImage.exifOrientation)
        } finally {
            bitmapReference.close()
        }
    }

    private fun getBitmapSize(width: Int, height: Int, options: BitmapFactory.Options): Int {
        return BitmapUtil.getSizeInByteForBitmap(width, height, options.inPreferredConfig)
    }

    companion object {
        private val TAG = "StaticWebpImageDecoder"

        /**
         * 16 × 1024 = 16384 bytes, allocated only when the buffer pool has none free.
         */
        private val DECODE_BUFFER_SIZE = 16 * 1024
    }
}
