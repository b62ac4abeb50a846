/*
 * Builds immutable image request settings for a Fresco-based pipeline by converting library-side
 * option types into Fresco types in one factory. The private constructor forces every instance
 * through create. create maps the resize option, chooses a single postprocessor, resolves a
 * thumbnail URL transformation with a default fallback, and picks a cache choice from the optional
 * scale parameter. The remaining flags and sizes pass through unchanged.
 */
package app.core

import android.net.Uri
import com.bilibili.lib.image2.bean.BitmapTransformation
import com.bilibili.lib.image2.bean.ResizeOption
import com.bilibili.lib.image2.bean.ThumbUrlTransformStrategyUtils
import com.bilibili.lib.image2.bean.ThumbnailUrlTransformStrategy
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.Postprocessor

class ImageRequestParams private constructor(
    val uri: Uri,
    val dataSource: FrescoDrawableDataSource,
    val transformation: Postprocessor?,
    val resizeOption: ResizeOptions?,
    val isEnabled: Boolean,
    val thumbnailTransformation: UriResolver,
    val requestLevel: ImageRequest.CacheChoice,
    val requestListener: DrawableProvider?,
    val callback: RotationOptions?,
    val width: Int?,
    val height: Int?,
    val isCacheOnDisk: Boolean,
    val isCacheInMemory: Boolean,
    val priority: Int,
    val isHardwareDecode: Boolean,
    val isPrefetch: Boolean,
    val isProgressive: Boolean
) {
    /**
     * Computed on every read, not stored. The value comes from SizeUtils.needsResize applied to
     * width, height and the two cache flags, so it follows those constructor values only.
     */
    val isSameCacheKey: Boolean
        get() = SizeUtils.needsResize(width, height, isCacheOnDisk, isCacheInMemory)

    companion object Factory {
        fun create(
            uri: Uri,
            dataSource: FrescoDrawableDataSource,
            transformation: BitmapTransformation?,
            resizeOption: ResizeOption?,
            isEnabled: Boolean,
            thumbnailTransformation: ThumbnailUrlTransformStrategy?,
            scaleParam: ImageCacheStrategy?,
            requestListener: DrawableProvider?,
            callback: RotationOptions?,
            width: Int?,
            height: Int?,
            isCacheOnDisk: Boolean,
            isCacheInMemory: Boolean,
            priority: Int,
            isHardwareDecode: Boolean,
            blurRadius: Float?,
            isPrefetch: Boolean,
            isProgressive: Boolean
        ): ImageRequestParams {
            // A null resizeOption yields null ResizeOptions; otherwise only its width and height
            // are copied into a Fresco ResizeOptions.
            val resizeOptions = resizeOption?.let {
                ResizeOptions(it.width, it.height)
            }
            // blurRadius takes precedence. With blurRadius 4f and a transformation T, the result
            // is one TransformPostProcessor around SaturationBitmapTransform(uri string, 4f, T),
            // so T is passed into that transform rather than wrapped on its own. With neither set,
            // no postprocessor is used.
            val postProcessor: Postprocessor? = when {
                blurRadius != null -> TransformPostProcessor(SaturationBitmapTransform(uri.toString(), blurRadius, transformation))
                transformation != null -> TransformPostProcessor(transformation)
                else -> null
            }
            // A null scaleParam returns early with CacheChoice.DEFAULT, and a non-null one whose
            // getRequestSize() returns null also falls back to DEFAULT. The early-return argument
            // list repeats the final one, so any field that is added or changed must be edited in
            // both.
            val requestLevel = (scaleParam ?: return ImageRequestParams(
                uri = uri,
                dataSource = dataSource,
                transformation = postProcessor,
                resizeOption = resizeOptions,
                isEnabled = isEnabled,
                thumbnailTransformation = thumbnailTransformation?.transformation ?: ThumbUrlTransformStrategyUtils.defaultStrategy().transformation,
                requestLevel = ImageRequest.CacheChoice.DEFAULT,
                requestListener = requestListener,
                callback = callback,
                width = width,
                height = height,
                isCacheOnDisk = isCacheOnDisk,
                isCacheInMemory = isCacheInMemory,
                priority = priority,
                isHardwareDecode = isHardwareDecode,
                isPrefetch = isPrefetch,
                isProgressive = isProgressive
            )).getRequestSize() ?: ImageRequest.CacheChoice.DEFAULT
            return ImageRequestParams(
                uri = uri,
                dataSource = dataSource,
                transformation = postProcessor,
                resizeOption = resizeOptions,
                isEnabled = isEnabled,
                thumbnailTransformation = thumbnailTransformation?.transformation ?: ThumbUrlTransformStrategyUtils.defaultStrategy().transformation,
                requestLevel = requestLevel,
                requestListener = requestListener,
                callback = callback,
                width = width,
                height = height,
                isCacheOnDisk = isCacheOnDisk,
                isCacheInMemory = isCacheInMemory,
                priority = priority,
                isHardwareDecode = isHardwareDecode,
                isPrefetch = isPrefetch,
                isProgressive = isProgressive
            )
        }
    }
}
