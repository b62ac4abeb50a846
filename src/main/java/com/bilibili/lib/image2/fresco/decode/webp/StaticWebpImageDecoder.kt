/*
 * Decodes static WebP images by choosing, on each call, between a separate WebP decoder and
 * Fresco's DefaultImageDecoder, based on the useNewStaticWebp switch in the loader's Fresco
 * config. Both decoders are built lazily and then reused. A Throwable from either path is logged,
 * and the image is decoded again with the default decoder.
 */
package com.bilibili.lib.image2.fresco.decode.webp

import app.core.ImageDecoder
import app.core.WebpImageDecoder
import com.bilibili.lib.image2.BiliImageLoader2
import com.bilibili.lib.image2.ImageLogger
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.decoder.DefaultImageDecoder
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.image.QualityInfo

internal object StaticWebpImageDecoder : ImageDecoder {

    /**
     * Built on first access, so ImagePipelineFactory must already be initialized when the default
     * path or the fallback first runs.
     */
    private val defaultDecoderLazy = lazy {
        DefaultImageDecoder(null, null, ImagePipelineFactory.getInstance().platformDecoder)
    }

    private val webpDecoderLazy = lazy {
        WebpImageDecoder()
    }

    override fun decode(
        encodedImage: EncodedImage,
        length: Int,
        qualityInfo: QualityInfo,
        options: ImageDecodeOptions
    ): CloseableImage {
        return try {
            val useNewStaticLib =
                BiliImageLoader2.frescoConfig.useNewStaticWebp
            // If the switch is null, or its get() is not true, the default decoder is used.
            if (useNewStaticLib?.get() == true) {
                // use new static webp lib
                getWebpDecoder().decode(encodedImage, length, qualityInfo, options)
            } else {
                ImageLogger.debug(
                    "StaticWebpImageDecoder",
                    "use default static webp lib to decode",
                )
                getDefaultDecoder().decode(encodedImage, length, qualityInfo, options)!!
            }
        } catch (ex: Throwable) {
            // A failure from either branch lands here, including a null result hitting !!, so the
            // default decoder is tried once more; an exception from this retry reaches the caller.
            ex.printStackTrace()
            ImageLogger.error(
                "StaticWebpImageDecoder",
                "Downgrade using default static webp lib to decode:\n ${ex.stackTraceToString()}",
            )
            getDefaultDecoder().decode(encodedImage, length, qualityInfo, options)!!
        }
    }

    private fun getDefaultDecoder(): DefaultImageDecoder {
        return defaultDecoderLazy.value
    }

    private fun getWebpDecoder(): WebpImageDecoder {
        return webpDecoderLazy.value
    }
}
