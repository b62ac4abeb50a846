/*
 * Packs the settings for one thumbnail image load into a single immutable value. The constructor
 * is private, so build is the only way to create one. It turns the nullable strategy objects into
 * plain values, using defaults for any that are missing. isCacheable passes the size and animation
 * flags to SizeUtils unchanged.
 */
package app.core

import android.net.Uri
import com.bilibili.lib.image2.bean.ThumbUrlTransformStrategyUtils
import com.bilibili.lib.image2.bean.ThumbnailUrlTransformStrategy
import com.facebook.imagepipeline.request.ImageRequest

class ImageThumbRequest private constructor(
    val uri: Uri,
    val dataSource: DownloadOnlyImageSource,
    val thumbTransform: UriResolver,
    val requestLevel: ImageRequest.CacheChoice,
    val autoRotate: Boolean,
    val width: Int?,
    val height: Int?,
    val isAutoPlayAnim: Boolean,
    val isDeferOriginImageFrame: Boolean
) {

    fun isCacheable(): Boolean {
        return SizeUtils.isCacheable(width, height, isAutoPlayAnim, isDeferOriginImageFrame)
    }

    companion object {

        fun build(
            uri: Uri,
            dataSource: DownloadOnlyImageSource,
            autoRotate: Boolean,
            thumbTransform: ThumbnailUrlTransformStrategy?,
            request: ImageCacheStrategy?,
            width: Int?,
            height: Int?,
            isAutoPlayAnim: Boolean,
            isDeferOriginImageFrame: Boolean
        ): ImageThumbRequest {
            // A null cache strategy falls back to CacheChoice.DEFAULT; otherwise getRequestSize
            // supplies the cache choice.
            val requestLevel = request?.let {
                it.getRequestSize()
            } ?: ImageRequest.CacheChoice.DEFAULT

            // If no strategy is given, the default strategy's transformation is stored instead.
            val thumbTransform = thumbTransform?.transformation
                ?: ThumbUrlTransformStrategyUtils.defaultStrategy().transformation

            return ImageThumbRequest(
                uri,
                dataSource,
                thumbTransform,
                requestLevel,
                autoRotate,
                width,
                height,
                isAutoPlayAnim,
                isDeferOriginImageFrame
            )
        }
    }
}
