/*
 * Turns a LowResImageRequest into a Fresco ImageRequest. The constructor copies the request's uri,
 * sizes, cache flags and transformations into mutable fields. resize may then narrow the size
 * fields, and createImageRequest reads them all to resolve the final uri and configure an
 * ImageRequestBuilder. Calling resize before createImageRequest is what lets a new override size
 * reach both the uri resolution and the decode resize options.
 */
package com.bilibili.lib.image2.fresco

import android.net.Uri
import app.core.UriResolver
import app.core.SizeUtils
import app.core.TransformPostProcessor
import app.core.getRequestSize
import com.bilibili.lib.image2.BiliImageLoader2
import com.bilibili.lib.image2.ImageUriResolver
import com.bilibili.lib.image2.LowResImageRequest
import com.bilibili.lib.image2.bean.ThumbUrlTransformStrategyUtils
import com.bilibili.lib.image2.common.purifyUrlIfBfs
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.Postprocessor
import com.facebook.imagepipeline.request.ImageRequestBuilder

class LowResImageRequestBuilder(lowResImageRequest: LowResImageRequest) {
    private var uri: Uri = lowResImageRequest.uri
    private var resizeOption: ResizeOptions? = lowResImageRequest.resizeOption?.let { ResizeOptions(it.width, it.height) }
    private var postprocessor: Postprocessor? = lowResImageRequest.bitmapTransformation?.let { TransformPostProcessor(it) }
    private var cacheChoice: ImageRequest.CacheChoice =
        lowResImageRequest.imageCacheStrategy?.getRequestSize() ?: ImageRequest.CacheChoice.DEFAULT
    private var thumbTransformation: UriResolver =
        lowResImageRequest.thumbnailUrlTransformStrategy?.transformation
            ?: ThumbUrlTransformStrategyUtils.defaultStrategy().transformation
    // Rotation is not applied to low-resolution requests.
    private var rotationOption: RotationOptions? = null
    private var overrideWidth: Int? = lowResImageRequest.overrideWidth
    private var overrideHeight: Int? = lowResImageRequest.overrideHeight

    private var useOrigin: Boolean = lowResImageRequest.useOrigin
    private var useRaw: Boolean = lowResImageRequest.useRaw

    private var memoryCacheEnabled: Boolean = lowResImageRequest.enableMemoryCache
    private var diskCacheEnabled: Boolean = lowResImageRequest.enableDiskCache


    /**
     * With useOrigin or useRaw set, the configured url transformation is skipped entirely;
     * otherwise it is asked for a sized uri, with a missing override dimension passed as 0. If
     * that gives no requestUri, or the transformation was skipped, a raw request keeps the uri
     * unchanged and any other request goes through purifyUrlIfBfs.
     */
    private fun resolveUri(identityId: String): Uri {
        return BiliImageLoader2.imageConfig.imageUrlTransformation.takeUnless { isRawOrOrigin }?.resolve(
            uri,
            overrideWidth ?: 0,
            overrideHeight ?: 0,
            ImageUriResolver.ImageParams(
                identityId,
                false,
                thumbTransformation
            )
        )?.requestUri ?: if (useRaw) uri else uri.purifyUrlIfBfs()
    }

    fun createImageRequest(identityId: String): ImageRequest {
        val imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(
            resolveUri(identityId)
        )
            .setImageDecodeOptions(FrescoImageRequest.decodeOptions)
            .setRotationOptions(rotationOption)
            .setResizeOptions(resizeOption)
            .setPostprocessor(postprocessor)
            .setCacheChoice(cacheChoice)

        // Cache flags come from the source request, and only disabling is applied, so an enabled
        // flag leaves the builder's default in place.
        if (!memoryCacheEnabled) imageRequestBuilder.disableMemoryCache()
        if (!diskCacheEnabled) imageRequestBuilder.disableDiskCache()

        return imageRequestBuilder.build()
    }

    fun resize(width: Int, height: Int): LowResImageRequestBuilder {
        overrideWidth = SizeUtils.resolveSize(overrideWidth, width)
        overrideHeight = SizeUtils.resolveSize(overrideHeight, height)

        // Resize options are dropped for raw or origin requests, or when either override side is
        // missing or not positive. Otherwise an existing positive option that fits inside the
        // override box is kept, and anything else is replaced by the override size: with override
        // 300x300, an existing 200x200 stays, while 400x200 becomes 300x300.
        val targetResizeOptions =
            if (isRawOrOrigin || overrideWidth ?: 0 <= 0 || overrideHeight ?: 0 <= 0) {
                null
            } else {
                resizeOption?.takeUnless {
                    it.width <= 0 || it.height <= 0
                            || it.width > (overrideWidth ?: 0) || it.height > (overrideHeight ?: 0)
                } ?: ResizeOptions(overrideWidth ?: 0, overrideHeight ?: 0)
            }

        resizeOption = targetResizeOptions
        return this
    }

    private val isRawOrOrigin
        get() = useOrigin or useRaw
}
