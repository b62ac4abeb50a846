/*
 * Rewrites image URIs into size-adjusted thumbnail URLs. resolve strips a URI with purifyUrl and
 * asks sizeController for the target size. It then builds the URL through the subclass's buildUrl
 * for BFS URLs, or through parseLegacyUrl otherwise. Subclasses use appendSegment and
 * isAnimatedImage while building, and sizeController must be assigned before resolve runs.
 */
package app.core

import android.graphics.Point
import android.net.Uri
import com.bilibili.lib.image2.BiliImageLoader2
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.bean.IThumbnailSizeController
import com.bilibili.lib.image2.common.isBfsImageUrl
import com.bilibili.lib.image2.common.parseLegacyUrl
import com.bilibili.lib.image2.common.purifyUrl

abstract class ThumbUrlGetterBase : UriResolver {
    lateinit var sizeController: IThumbnailSizeController

    private fun resolveHostedUri(uri: Uri): Pair<Uri, Boolean> {
        val stripped = uri.purifyUrl()
        // A non-null purified URI marks the source as a hosted image.
        return if (stripped != null) stripped to true else uri to false
    }

    abstract fun buildUrl(baseUri: Uri, param: ThumbnailTransformParam): Uri

    override fun resolve(param: ThumbnailTransformParam): Uri {
        val (baseUri, isHosted) = resolveHostedUri(param.uri)
        // Only URIs recognised as hosted images get a size adjusted URL
        return if (isHosted) {
            val adjustedSize = try {
                sizeController.adjust(
                    IThumbnailSizeController.Param(
                        param.uri,
                        param.width,
                        param.height,
                        param.definitionStep,
                        param.sizeFallbackCategory
                    )
                )
            } catch (e: Throwable) {
                ImageLogger.e(
                    "ThumbUrlGetterImpl",
                    "${sizeController.javaClass.name} adjust size error: width:${param.width}, height:${param.height} "
                )
                // Any failure in adjust is logged and yields a size of 0 by 0, which still flows
                // into the URL build below.
                Point(0, 0)
            }
            if (baseUri.isBfsImageUrl())
                // Only width and height change in the copy; the base passed here is the purified
                // URI, while adjust was given the original one.
                buildUrl(
                    baseUri,
                    param.copy(width = adjustedSize.x, height = adjustedSize.y)
                )
            else
                baseUri.parseLegacyUrl(adjustedSize.x, adjustedSize.y)
        } else {
            param.uri
        }
    }

    protected fun StringBuilder.appendSegment(param: String) = apply {
        // The underscore goes only between segments, so appending a and then b to an empty builder
        // yields a_b.
        if (length > 0) append("_")
        append(param)
    }

    /**
     * The suffix check is case-sensitive, and it needs both a .gif or .webp ending and a true
     * config switch.
     */
    protected fun isAnimatedImage(path: String) =
        (path.endsWith(".gif") || path.endsWith(
            ".webp"
        )) && BiliImageLoader2.imageConfig.dynamicSwithcher.isRoundScreen
}
