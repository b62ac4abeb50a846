/*
 * Decodes MP4 animated images for Fresco by handing the encoded bytes to a decoder whose factory
 * class is looked up by reflection. decode passes the pooled buffer either as a ByteBuffer or as a
 * native pointer, and buildResult turns the resulting AnimatedImage into a single static bitmap or
 * a CloseableAnimatedImage with an optional preview frame. Preview frames are drawn by an
 * AnimatedImageCompositor over the backend built by closeableResultFactory. The pipeline config,
 * read reflectively and lazily, supplies the bitmap config and the downscale experiment flag, and
 * the companion's isMp4Class lets other code recognise the MP4 image class when it is present.
 */
package com.bilibili.lib.image2.fresco.decode.mp4

import android.graphics.Bitmap
import android.graphics.Color
import com.bilibili.lib.image2.BiliImageLoader2.FrescoConfig
import com.facebook.imagepipeline.decoder.DecodeException
import com.facebook.imagepipeline.animated.base.AnimatedImage
import com.facebook.imagepipeline.image.CloseableAnimatedImage
import com.facebook.imagepipeline.animated.impl.AnimatedImageCompositor
import com.facebook.imagepipeline.animated.factory.AnimatedImageDecoder
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.animated.base.AnimatedImageResult
import com.facebook.imagepipeline.image.ImmutableQualityInfo
import com.facebook.imagepipeline.image.QualityInfo
import app.core.ImageDecoder
import com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendImpl
import com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendProvider
import com.facebook.imagepipeline.animated.util.AnimatedDrawableUtil
import com.bilibili.lib.image2.BiliImageLoader2
import com.bilibili.lib.image2.ImageLoadConfig
import com.bilibili.lib.image2.ImageLogger
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.imagepipeline.image.EncodedImage

class MP4ImageDecoder : ImageDecoder {
    private fun createBitmap(
        width: Int, height: Int, bitmapConfig: Bitmap.Config?
    ): CloseableReference<Bitmap> {
        // The bitmap is cleared to transparent and marked as having alpha, so the composited frame
        // starts from an empty canvas whatever content the factory hands back.
        val newBitmap: CloseableReference<Bitmap> = platformBitmapFactory.value.createBitmap(
            width, height, bitmapConfig
        )
        newBitmap.get().eraseColor(Color.TRANSPARENT)
        newBitmap.get().setHasAlpha(true)
        return newBitmap
    }

    private fun createPreviewBitmap(
        mp4Image: AnimatedImage,
        bitmapConfig: Bitmap.Config?,
        frameForPreview: Int
    ): CloseableReference<Bitmap>? {
        val previewBitmap = createBitmap(
            mp4Image.width, mp4Image.height, bitmapConfig
        )
        // The backend and compositor are built fresh on each call, and the callback supplies no
        // cached frames, so the compositor has nothing to reuse.
        val frameDecoder = closeableResultFactory.get(
            AnimatedImageResult.forAnimatedImage(mp4Image), null
        )
        val frameRenderer = AnimatedImageCompositor(
            frameDecoder, AnimatedBitmapCallback()
        )
        // A renderer that is not ready throws IllegalStateException; the bitmap is then released
        // and null is returned, which callers treat as no preview.
        return try {
            frameRenderer.renderFrame(frameForPreview, previewBitmap.get())
            previewBitmap
        } catch (e: IllegalStateException) {
            ImageLogger.instance.warn("MP4ImageDecoder", "MP4 preview bitmap error for not ready")
            CloseableReference.closeSafely(previewBitmap)
            null
        }
    }

    private fun buildResult(
        decodeOptions: ImageDecodeOptions,
        animatedImage: AnimatedImage,
        bitmapConfig: Bitmap.Config,
    ): CloseableImage {
        var previewBitmap: CloseableReference<Bitmap>? = null
        var bitmapImages: List<CloseableReference<Bitmap>>? = null
        try {
            // The preview index is the last frame when requested and the first otherwise: a
            // 30-frame image previews frame 29 or frame 0.
            val frameForPreview = if (decodeOptions.useLastFrameForPreview) {
                animatedImage.frameCount - 1
            } else {
                0
            }
            // If rendering the static frame fails, the code falls through and returns an animated
            // result instead.
            if (decodeOptions.forceStaticImage) {
                val staticBitmap = createPreviewBitmap(animatedImage, bitmapConfig, frameForPreview)
                if (staticBitmap != null) {
                    return CloseableStaticBitmap(
                        staticBitmap,
                        ImmutableQualityInfo.FULL_QUALITY, 0
                    )
                }
            }
            // Decoding all frames is only logged and never done; the result always carries null
            // decoded frames.
            if (decodeOptions.decodeAllFrames) {
                ImageLogger.instance.warnUnsupported(
                    "MP4ImageDecoder", "forbidden decoding all frames for MP4!!!"
                )
            }
            if (decodeOptions.decodePreviewFrame) {
                previewBitmap = createPreviewBitmap(animatedImage, bitmapConfig, frameForPreview)
            }
            val animatedImageResult = CloseableAnimatedImage(
                AnimatedImageResult.newBuilder(animatedImage)
                    .setPreviewBitmap(previewBitmap)
                    .setFrameForPreview(frameForPreview)
                    .setDecodedFrames(null)
                    .build()
            )
            return animatedImageResult
        } finally {
            CloseableReference.closeSafely(previewBitmap)
            CloseableReference.closeSafely(bitmapImages)
        }
    }

    override fun decode(
        encodedImage: EncodedImage,
        length: Int,
        qualityInfo: QualityInfo,
        options: ImageDecodeOptions
    ): CloseableImage {
        var mp4Image: AnimatedImage? = null
        val ref = encodedImage.byteBufferRef
        try {
            val inputRef: PooledByteBuffer = ref.get()
            val buffer = inputRef.byteBuffer
            // A ByteBuffer is preferred, and without one the native pointer and size are used.
            // With no decoder, both branches are skipped and mp4Image stays null.
            if (buffer != null && decoder != null) {
                mp4Image = decoder.decodeFromByteBuffer(
                    inputRef.byteBuffer!!, options
                )
            } else if (decoder != null) {
                mp4Image =
                    decoder.decodeFromNativeMemory(inputRef.nativePtr, inputRef.size(), options)
            }
            // A null image, whether it comes from the decoder or from a missing decoder, becomes a
            // DecodeException.
            if (mp4Image == null) {
                throw DecodeException("duration or frameCount is invalid", encodedImage)
            }

            return buildResult(
                options, mp4Image, resolveBitmapConfig()
            )
        } finally {
            // The buffer reference is closed on every path, including when decoding throws.
            CloseableReference.closeSafely(ref)
        }
    }

    private fun resolveBitmapConfig(): Bitmap.Config {
        // Falls back to ARGB_8888 when the config could not be read or sets no bitmap config.
        return pipelineConfig.value?.bitmapConfig ?: Bitmap.Config.ARGB_8888
    }

    /**
     * Built once per instance at construction; it is null when the factory class is absent or its
     * create call fails.
     */
    private val decoder: AnimatedImageDecoder? = createDecoder()
    /**
     * The lazies defer reflection and factory lookups to first use and then reuse the value.
     */
    private val pipelineConfig: Lazy<ImagePipelineConfig?> = lazy { loadPipelineConfig() }
    private val platformBitmapFactory: Lazy<PlatformBitmapFactory> =
        lazy { ImagePipelineFactory.getInstance().platformBitmapFactory }
    /**
     * Each backend gets the downscale flag read from isExperimentEnabled at the time the backend
     * is created.
     */
    private val closeableResultFactory: AnimatedDrawableBackendProvider =
        AnimatedDrawableBackendProvider { animatedImageResult, rect ->
            AnimatedDrawableBackendImpl(
                AnimatedDrawableUtil(), animatedImageResult, rect,
                isExperimentEnabled()
            )
        }

    // Reads the factory's private config field via reflection.
    private fun loadPipelineConfig(): ImagePipelineConfig? {
        // Through pipelineConfig, the field lookup runs only once per decoder; a missing field or
        // denied access prints the trace and gives null.
        return try {
            val field = ImagePipelineFactory::class.java.getDeclaredField("mConfig")
            field.isAccessible = true
            val config = field.get(ImagePipelineFactory.getInstance()) as ImagePipelineConfig
            config
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
            null
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * False whenever the pipeline config or its experiments are unavailable.
     */
    private fun isExperimentEnabled() = pipelineConfig.value?.experiments?.shouldDownscaleFrameToDrawableDimensions() ?: false

    class AnimatedBitmapCallback : AnimatedImageCompositor.Callback {
        override fun onIntermediateResult(frameNumber: Int, bitmap: Bitmap) {}

        override fun getCachedBitmap(frameNumber: Int): CloseableReference<Bitmap>? {
            return null
        }
    }

    companion object {
        /**
         * Class.forName runs once per process, and any failure, such as the class being absent,
         * caches null.
         */
        private val animateDecoderClass by lazy {
            try {
                Class.forName("com.bilibili.lib.image2.fresco.decode.mp4.AnimateDecoderFactory")
            } catch (ignored: Throwable) {
                null
            }
        }

        private val mp4ImageClass by lazy {
            try {
                Class.forName("com.bilibili.lib.image2.fresco.decode.mp4.MP4Image")
            } catch (ignored: Throwable) {
                null
            }
        }

        // The decoder factory is optional and created reflectively when present.
        private fun createDecoder(): AnimatedImageDecoder? {
            // Calls the static create(FrescoConfig, ImageLoadConfig). Any failure, or a result
            // that is not AnimatedImageDecoder, gives null.
            return try {
                // BiliImageLoader2 supplies both arguments: its Fresco config and the image report
                // config.
                val config = BiliImageLoader2
                val platformConfig = config.frescoConfig
                val loadConfig = config.imageConfig.imageReportConfig
                val instance = getAnimateClass()?.getMethod(
                    "create", FrescoConfig::class.java, ImageLoadConfig::class.java
                )?.invoke(null, platformConfig, loadConfig)
                instance as? AnimatedImageDecoder
            } catch (ignored: Throwable) {
                null
            }
        }

        private fun getAnimateClass(): Class<*>? {
            return animateDecoderClass
        }

        private fun getMp4Class(): Class<*>? {
            return mp4ImageClass
        }

        fun isMp4Class(clazz: Class<*>?): Boolean {
            // True only when the MP4Image class loaded and clazz is that class or a subtype; false
            // for a null clazz or when the class is missing.
            return clazz != null && getMp4Class()?.isAssignableFrom(clazz) == true
        }
    }
}
