/*
 * Image-request helpers: file extension and image style from the source URI, a quality-to-code
 * mapping, and producer-name-to-origin lookup.
 */
package app.core

import com.bilibili.lib.image2.common.getImageStyle
import com.facebook.drawee.backends.pipeline.info.ImageOriginUtils
import com.facebook.imagepipeline.request.ImageRequest

fun ImageRequest.extractFileName(): String? {
    val uri = sourceUri ?: return null
    val fullPath = uri.lastPathSegment ?: return null

    // Scans back for the last dot. For example, "a.b.webp" gives "webp", a name with no dot is
    // returned whole, and a trailing dot gives "".
    var index = fullPath.length - 1
    while (index >= 0) {
        if (fullPath[index] == '.') {
            return fullPath.substring(index + 1)
        }
        index--
    }
    return fullPath
}

fun ImageRequest.cacheKey(): String? {
    val uri = sourceUri ?: return null
    return uri.getImageStyle()
}

fun qualityCode(quality: Int, multiQuality: Boolean): String =
    when {
        !multiQuality -> "0"
        quality == 2 -> "1"
        quality in 4..5 -> "3"
        quality == 3 -> "2"
        quality == 7 -> "4"
        else -> "-1"
    }

/** The image origin (Fresco's ImageOrigin) a pipeline producer's name stands for. */
fun String.producerCode(): Int = ImageOriginUtils.mapProducerNameToImageOrigin(this)
