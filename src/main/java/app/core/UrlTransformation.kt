/*
 * Rewrites an image URI's path into a thumbnail request by appending '@' and a suffix built from
 * the transform parameters. The suffix holds size, crop segments, quality, a first-frame segment
 * for animated images, and then the image format. Three flags, set through their setters, switch
 * parts of that suffix off or on. The size controller comes in through the constructor.
 */
package app.core

import android.net.Uri
import com.bilibili.lib.image2.bean.IThumbnailSizeController
import com.bilibili.lib.image2.common.getEncodedRealPath

class UrlTransformation : ThumbUrlGetterBase {
    private var sizeEnabled: Boolean
    private var suffixForced = false
    private var qualityDisabled = false

    constructor() : this(DefaultThumbnailSizeController())

    constructor(sizeController: IThumbnailSizeController) {
        this.sizeController = sizeController
        sizeEnabled = true
    }

    public override fun buildUrl(realUri: Uri, param: ThumbnailTransformParam): Uri {
        val baseUrl = realUri.getEncodedRealPath()
        // '@' is always appended, even when no segment follows.
        val builder =  StringBuilder(baseUrl).append('@')
        // Size applies only when both sides are positive, so a zero width drops the height too.
        val withSize =  param.width > 0 && param.height > 0
        val withQuality = param.quality > 0 && !this.qualityDisabled
        val suffix = StringBuilder()
        if (withSize) {
            suffix.appendSegment("${param.width}w")
            suffix.appendSegment("${param.height}h")
            // Example: width 300 and height 200 with sizeEnabled give the segments 300w, 200h, 1e,
            // 1c.
            if (this.sizeEnabled) {
                suffix.appendSegment("1e")
                suffix.appendSegment("1c")
            }
        }

        // Quality of 0 or below, or qualityDisabled, leaves out the q segment.
        if (withQuality) {
            suffix.appendSegment("${param.quality}q")
        }

        // The 1s segment is added only for animated images, when the first frame is asked for or
        // suffixForced is set.
        if (isAnimatedImage(baseUrl)) {
            if (param.isFirstFrame || this.suffixForced) {
                suffix.appendSegment("1s")
            }
        }
        // imageFormat is appended as is, after the last segment.
        suffix.append(param.imageFormat)
        builder.append(suffix)
        // Only the encoded path changes, and realUri's scheme, host and query are kept.
        return realUri.buildUpon().encodedPath(builder.toString()).build()
    }

    public fun setSizeEnabled(enabled: Boolean) {
        sizeEnabled = enabled
    }

    public fun setSuffixForced(enabled: Boolean) {
        suffixForced = enabled
    }

    public fun setQualityDisabled(disabled: Boolean) {
        qualityDisabled = disabled
    }

    override fun tag(): String = "DefaultImageUrlTransformation"
}
