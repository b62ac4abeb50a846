/*
 * Rewrites an image URI into a thumbnail URI by adding a suffix after '@': width, height, optional
 * quality, an optional first-frame marker and a '!'-prefixed style, followed by the image format.
 * The style passes through the image loader's request handler each time a URL is built. The flag
 * set by setSharpenEnabled only affects animated images.
 */
package app.core

import android.net.Uri
import com.bilibili.lib.image2.BiliImageLoader2
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.bean.IThumbnailSizeController
import com.bilibili.lib.image2.common.getEncodedRealPath

class ThumbnailStyleTransformation(val style: String, sizeController: IThumbnailSizeController) : ThumbUrlGetterBase() {
    private var sharpenEnabled: Boolean = false

    init {
        this.sizeController = sizeController
    }

    /**
     * Uses DefaultThumbnailSizeController when no size controller is given.
     */
    constructor(style: String) : this(style, DefaultThumbnailSizeController())

    // Maps the style through the configured mapper, falling back to the raw style.
    private fun resolveStyle(): String {
        // A missing handler, a null result or any Throwable from transform all fall back to the
        // raw style.
        return try {
            BiliImageLoader2.imageConfig.requestHandler?.transform(style) ?: style
        } catch (e: Throwable) {
            style
        }
    }

    override fun buildUrl(realUri: Uri, param: ThumbnailTransformParam): Uri {
        // A zero or negative width or height is logged, and the URI is returned unchanged.
        if (param.width <= 0 || param.height <= 0) {
            ImageLogger.e(tag(), "invalid thumbnail params!!!, uri:" + realUri + " \n" + param)
            return realUri
        } else {
            var hasQuality = false
            if (param.quality > 0) {
                hasQuality = true
            }
            val normalUrl = realUri.getEncodedRealPath()
            val url = StringBuilder(normalUrl).append('@')
            val thumbString = StringBuilder()
            // Example: width 300, height 200 and quality 80 give the segments 300w, 200h and 80q;
            // a quality of 0 or less adds no q segment.
            thumbString.appendSegment(param.width.toString() + "w").appendSegment(param.height.toString() + "h")
            if (hasQuality) {
                thumbString.appendSegment(param.quality.toString() + "q")
            }

            // The 1s segment is added only for animated images, and only when the first frame is
            // requested or sharpening is enabled.
            if (isAnimatedImage(normalUrl) && (param.isFirstFrame || sharpenEnabled)) {
                thumbString.appendSegment("1s")
            }

            thumbString.appendSegment("!" + resolveStyle())
            url.append(thumbString).append(param.imageFormat)
            // Only the encoded path is replaced, so the URI's scheme, authority and query stay as
            // they were.
            return realUri.buildUpon().encodedPath(url.toString()).build()
        }
    }

    fun setSharpenEnabled(enabled: Boolean) {
        sharpenEnabled = enabled
    }

    override fun tag(): String {
        return "StylingThumbnailUrlTransformation"
    }
}
