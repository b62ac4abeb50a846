/*
 * Runs only for URIs that BiliImageLoader2 allows, and reads the format from the encoded image's
 * stream. An MP4 result is stored on the image with width and height set to 0; any other format is
 * only logged. Any throwable, including a null stream failing the non-null assertion, is caught
 * and logged, so the caller never sees an exception.
 */
@file:JvmName("InnerImageFormatChecker")

package app.core

import android.net.Uri
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.BiliImageLoader2
import com.bilibili.lib.image2.fresco.format.Mp4FormatDetector
import com.facebook.imageformat.ImageFormatChecker
import com.facebook.imagepipeline.image.EncodedImage

fun ImageFormatChecker.checkFormat(encodedImage: EncodedImage, uri: Uri?) {
    if (BiliImageLoader2.isUriAllowed(uri)) {
        try {
            val imageFormat = ImageFormatChecker.getImageFormat(encodedImage.inputStream!!)
            if (imageFormat == Mp4FormatDetector.format){
                encodedImage.imageFormat = imageFormat
                encodedImage.width = 0
                encodedImage.height = 0
                return
            } else {
                ImageLogger.error("InnerImageFormatChecker","prase inner format error: $imageFormat")
            }
        } catch (throwable: Throwable) {
            ImageLogger.error("InnerImageFormatChecker","prase inner format error: ${throwable.message}")
        }
    }
}
