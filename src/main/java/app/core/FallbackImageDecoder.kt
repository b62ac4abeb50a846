/*
 * Decodes encoded images by first detecting unknown formats, then sending MP4 data to the MP4
 * detector's decoder and everything else to Fresco's default decoder, which is pulled out of the
 * pipeline factory by reflection. The companion registers the MP4 format checker once, when it is
 * initialized, so format detection can recognise MP4 headers. Any failure inside decode comes out
 * as an EncodedImageException that carries the image. UriDecoderFactory hands out a decoder only
 * for non-null, allowed URIs.
 */
package app.core

import android.net.Uri
import com.bilibili.lib.image2.BiliImageLoader2
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.fresco.format.Mp4FormatDetector
import com.facebook.imageformat.ImageFormat
import com.facebook.imageformat.ImageFormatChecker
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.image.QualityInfo

class FallbackImageDecoder(
    private val innerDecoder: ImageDecoder?,
    detectUnknownFormat: Boolean
) : ImageDecoder {
    /**
     * When true, images with no format or an unknown format are detected again from their input
     * stream before a decoder is chosen.
     */
    private val detectUnknownFormat: Boolean

    companion object {
        /**
         * Filled once the reflective lookup succeeds. It stays null if the lookup fails, so the
         * next read tries again.
         */
        private var defaultDecoder2: ImageDecoder? = null

        val default: ImageDecoder?
            get() {
                try {
                    // The outer check skips the lock once the value is cached; the inner check
                    // stops two threads that both waited on the lock from running the lookup
                    // twice.
                    if (defaultDecoder2 == null) {
                        synchronized(this) {
                            if (defaultDecoder2 == null) {
                                // Make sure the pipeline exists, then read Fresco's decoder from its private field
                                ImagePipelineFactory.getInstance().imagePipeline
                                var f = ImagePipelineFactory::class.java.getDeclaredField("mImageDecoder")
                                f.setAccessible(true)
                                // A field value that is not an ImageDecoder leaves the cache null
                                // instead of throwing.
                                defaultDecoder2 = (f.get(ImagePipelineFactory.getInstance()) as? ImageDecoder)
                            }
                        }
                    }
                    return defaultDecoder2
                } catch (e: Throwable) {
                    ImageLogger.error("InnerImageDecoder", "getDefaultDecoder fail: " + e.message)
                    return null
                }
            }

        init {
            // Replaces the custom checker list with one entry that forwards both calls to the MP4
            // checker.
            ImageFormatChecker.getInstance().setCustomImageFormatCheckers(listOf(object :
                ImageFormat.FormatChecker {
                private val checker: ImageFormat.FormatChecker = Mp4FormatDetector.createChecker()

                override fun determineFormat(headerBytes: ByteArray, headerSize: Int): ImageFormat? {
                    return checker.determineFormat(headerBytes, headerSize)
                }

                override fun getHeaderSize(): Int {
                    return checker.getHeaderSize()
                }
            }))
        }
    }

    init {
        this.detectUnknownFormat = detectUnknownFormat
    }

    override fun decode(
        encodedImage: EncodedImage,
        length: Int,
        qualityInfo: QualityInfo,
        options: ImageDecodeOptions
    ): CloseableImage {
        try {
            var imageFormat: ImageFormat? = encodedImage.getImageFormat()
            // Detection only runs again when it is enabled; a format that is already known, such
            // as JPEG, is used as it is.
            if ((imageFormat == null || imageFormat === ImageFormat.UNKNOWN) && this.detectUnknownFormat) {
                imageFormat =
                    ImageFormatChecker.getImageFormat(encodedImage.getInputStream()!!)
            }

            // The copy carries no custom decoder. Since options is non-null here, the copy is
            // never null, which the non-null assertions below rely on.
            val mopt: ImageDecodeOptions? = cloneOptions(options)
            if (imageFormat == Mp4FormatDetector.format) {
                val decoder: ImageDecoder = Mp4FormatDetector.decoder
                val result: CloseableImage = decoder.decode(encodedImage, length, qualityInfo, mopt!!)
                // Writes the format and the decoded size back onto the encoded image, so later
                // pipeline stages see MP4 and the real dimensions.
                encodedImage.setImageFormat(imageFormat)
                encodedImage.setWidth(result.getWidth())
                encodedImage.setHeight(result.getHeight())
                return result
            } else {
                // This reads the cached field, not the default getter, so it holds a decoder only
                // after default has been read once, for example by UriDecoderFactory.
                val result: CloseableImage? = defaultDecoder2?.decode(encodedImage, length, qualityInfo, mopt!!)
                if (result == null) {
                    throw EncodedImageException("InnerImageDecoder default decoder is null", encodedImage)
                }

                return result
            }
        } catch (e: Throwable) {
            // Exceptions that are already of this type are rethrown unchanged so they are not
            // wrapped twice.
            if (e is EncodedImageException) {
                throw e
            }

            throw EncodedImageException("hapeen unexpected exceptio ", e, encodedImage)
        }
    }

    /**
     * Copies each listed option into a fresh builder; a null input gives a null result.
     */
    private fun cloneOptions(options: ImageDecodeOptions?): ImageDecodeOptions? {
        var builder: ImageDecodeOptionsBuilder<*>? = null
        if (options != null) {
            builder = ImageDecodeOptions.newBuilder()
            builder.setMinDecodeIntervalMs(options.minDecodeIntervalMs)
            builder.setDecodePreviewFrame(options.decodePreviewFrame)
            builder.setUseLastFrameForPreview(options.useLastFrameForPreview)
            builder.setDecodeAllFrames(options.decodeAllFrames)
            builder.setForceStaticImage(options.forceStaticImage)
            builder.setBitmapConfig(options.bitmapConfig)
            builder.setCustomImageDecoder(null)
            builder.setBitmapTransformation(options.bitmapTransformation)
        }

        return builder?.build()
    }

    /**
     * Builds decoders that have format detection switched on and use the shared default decoder.
     */
    class UriDecoderFactory(private val uri: Uri?) {
        fun create(): FallbackImageDecoder? {
            // Reading default here also fills the cached decoder that decode uses.
            return if (uri == null || !BiliImageLoader2.isUriAllowed(uri)) null else FallbackImageDecoder(
                FallbackImageDecoder.default,
                true
            )
        }
    }
}
