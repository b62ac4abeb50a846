/*
 * Rewrites an image URI's path into a thumbnail path: it appends '@', then size, quality,
 * animation and blur segments, then the image format. The init block stores the size controller
 * and turns blurEnabled on.
 */
package app.core

import android.net.Uri
import com.bilibili.lib.image2.bean.IThumbnailSizeController
import com.bilibili.lib.image2.common.getEncodedRealPath

class BlurTransformation(
    private val blurParam: BlurParam,
    sizeController: IThumbnailSizeController
) :
    ThumbUrlGetterBase() {
    /**
     * Since init sets this to true, URLs that carry a size also get the 1e and 1c segments unless
     * it is cleared later.
     */
    var blurEnabled: Boolean = false

    init {
        this.sizeController = sizeController
        blurEnabled = true
    }

    override fun tag(): String {
        return "BlurThumbnailUrlTransformation"
    }

    override fun buildUrl(url: Uri, p: ThumbnailTransformParam): Uri {
        val imgPath: String = url.getEncodedRealPath()
        val path = StringBuilder(imgPath).append('@')

        // Size segments appear only when width and height are both positive; a zero width drops
        // both of them.
        val hasWidthHeight = p.width > 0 && p.height > 0
        val hasQuality = p.quality > 0
        val sb = StringBuilder()
        if (hasWidthHeight) {
            val sizeSegments = sb.appendSegment("${p.width}w").appendSegment("${p.height}h")
            if (blurEnabled) {
                sizeSegments?.let { it.appendSegment("1e") }?.let { it.appendSegment("1c") }
            }
        }
        if (hasQuality) {
            sb.appendSegment("${p.quality}q")
        }
        if (isAnimatedImage(imgPath)) {
            sb.appendSegment("1s")
        }
        // Blur needs an odd radius from 1 to 50 and a sigma from 1 to 50. For example, radius 5
        // and sigma 10 give "5-10bl", while radius 4 or radius 51 adds no blur.
        if (blurParam.radius in 1..<51 && blurParam.radius % 2 == 1 &&  blurParam.sigma in 1..<51) {
            sb.appendSegment("${blurParam.radius}-${blurParam.sigma}bl")
        }
        // The format goes right after the last segment. With no segments, the path ends as "@"
        // followed by the format.
        val paths: StringBuilder = path.append(sb).append(p.imageFormat)
        return url.buildUpon().encodedPath(paths.toString()).build()
    }
}
