/*
 * Collects the options for one image request into an immutable value, translating the caller's
 * image2 types into Fresco ones. The constructor is private, so build is the only way to create
 * one. It turns a resize option into ResizeOptions, picks a postprocessor, and resolves the cache
 * choice. It also resolves a thumbnail URL transformation, falling back to defaults where inputs
 * are missing. isResizeNeeded later hands the target size and the two decoding flags to SizeUtils.
 */
package app.core

import android.net.Uri
import com.bilibili.lib.image2.bean.BitmapTransformation
import com.bilibili.lib.image2.bean.ResizeOption
import com.bilibili.lib.image2.bean.ThumbUrlTransformStrategyUtils
import com.bilibili.lib.image2.bean.ThumbnailUrlTransformStrategy
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.Postprocessor
import com.facebook.imagepipeline.request.ImageRequest

class ImageRequestConfig private constructor(
    val uri: Uri,
    val requestSource: FrescoPreloadImageSource,
    val transformation: Postprocessor?,
    val resizeOptions: ResizeOptions?,
    val thumbUrlTransformStrategy: UriResolver,
    val requestLevel: ImageRequest.CacheChoice,
    val autoRotateEnabled: Boolean,
    val rotationOptions: RotationOptions?,
    val newImage: Boolean,
    val targetWidth: Int?,
    val targetHeight: Int?,
    val downsampleEnabled: Boolean,
    val progressiveRenderingEnabled: Boolean,
    val priority: Int
) {
    /**
     * Decided entirely by SizeUtils.needsResize from the stored target size and the downsample and
     * progressive flags; resizeOptions plays no part here.
     */
    fun isResizeNeeded(): Boolean = SizeUtils.needsResize(
        targetWidth,
        targetHeight,
        downsampleEnabled,
        progressiveRenderingEnabled
    )

    companion object Builder {
        // Called as ImageRequestConfig.build(...) through the companion named Builder.
        fun build(
            uri: Uri,
            dataSource: FrescoPreloadImageSource,
            transformation: BitmapTransformation?,
            resizeOption: ResizeOption?,
            newImage: Boolean,
            originThumbnailStrategy: ThumbnailUrlTransformStrategy?,
            thumbnailSizeController: ImageCacheStrategy?,
            autoRotateEnabled: Boolean,
            rotationOptions: RotationOptions?,
            targetWidth: Int?,
            targetHeight: Int?,
            downsampleEnabled: Boolean,
            progressiveRenderingEnabled: Boolean,
            blurRadius: Float?,
            priority: Int
        ): ImageRequestConfig {
            // Null stays null. Otherwise width and height are copied into a ResizeOptions.
            val resizeOptions = resizeOption?.let { ResizeOptions(it.width, it.height) }
            // A blur radius takes precedence: it wraps the URI string, the radius and the optional
            // transformation in a SaturationBitmapTransform. So blurRadius 10f with no
            // transformation still produces a postprocessor. Without a radius, a lone
            // transformation is wrapped directly, and with neither there is no postprocessor.
            val postProcessor: Postprocessor? = when {
                blurRadius != null -> {
                    TransformPostProcessor(SaturationBitmapTransform(uri.toString(), blurRadius, transformation))
                }
                transformation != null -> {
                    TransformPostProcessor(transformation)
                }
                else -> null
            }
            // When no controller is given, the request uses the DEFAULT cache choice.
            val requestLevel = thumbnailSizeController?.let { it.getRequestSize() } ?: ImageRequest.CacheChoice.DEFAULT
            // Falls back to the default strategy's transformation when the origin strategy or its
            // transformation is null.
            val thumbUrlTransformStrategy =
                originThumbnailStrategy?.transformation ?: ThumbUrlTransformStrategyUtils.defaultStrategy().transformation
            return ImageRequestConfig(
                uri = uri,
                requestSource = dataSource,
                transformation = postProcessor,
                resizeOptions = resizeOptions,
                thumbUrlTransformStrategy = thumbUrlTransformStrategy,
                requestLevel = requestLevel,
                autoRotateEnabled = autoRotateEnabled,
                rotationOptions = rotationOptions,
                newImage = newImage,
                targetWidth = targetWidth,
                targetHeight = targetHeight,
                downsampleEnabled = downsampleEnabled,
                progressiveRenderingEnabled = progressiveRenderingEnabled,
                priority = priority
            )
        }
    }
}
