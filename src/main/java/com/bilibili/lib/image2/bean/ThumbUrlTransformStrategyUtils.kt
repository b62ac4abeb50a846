/*
 * Static factories that build thumbnail URL-transform strategies. Every factory except
 * combineStrategy reads defaultThumbnailSizeController and wraps it in a transformation of the
 * requested kind: default, advanced, blur or style. That controller comes from the
 * BiliImageLoader2 image config, or from an OriginThumbnailSizeController when the config has
 * none. @JvmStatic lets Java callers invoke these as static methods.
 */
package com.bilibili.lib.image2.bean

import app.core.AdvancedThumbnailTransformation
import app.core.BlurParam
import app.core.BlurTransformation
import app.core.OriginThumbnailSizeController
import app.core.SelectorThumbnailStrategy
import app.core.ThumbnailCropStrategy
import app.core.ThumbnailStrategy
import app.core.ThumbnailStyleTransformation
import app.core.ThumbnailTransformWrapper
import app.core.TransformationThumbnailStrategy
import app.core.UrlTransformation
import com.bilibili.lib.image2.BiliImageLoader
import kotlin.jvm.JvmStatic

object ThumbUrlTransformStrategyUtils {
    const val TAG = "ThumbUrlTransformStrategyUtils"

    /**
     * This is read on every access rather than cached, so a controller set in the config later is
     * used by strategies created after that point.
     */
    internal val defaultThumbnailSizeController: IThumbnailSizeController
        get() = com.bilibili.lib.image2.BiliImageLoader2.imageConfig.thumbnailSizeController
            ?: OriginThumbnailSizeController("ott")

    @JvmStatic
    fun defaultStrategy(): DefaultTransformStrategy {
        return DefaultTransformStrategy(UrlTransformation(defaultThumbnailSizeController))
    }

    @JvmStatic
    fun advancedStrategy(): ThumbnailTransformWrapper {
        return ThumbnailTransformWrapper(AdvancedThumbnailTransformation(defaultThumbnailSizeController))
    }

    @JvmStatic
    fun blurStrategy(blurParam: BlurParam): ThumbnailCropStrategy {
        return ThumbnailCropStrategy(BlurTransformation(blurParam, defaultThumbnailSizeController))
    }

    @JvmStatic
    fun stylingStrategy(style: String): TransformationThumbnailStrategy {
        return TransformationThumbnailStrategy(
            ThumbnailStyleTransformation(style, defaultThumbnailSizeController)
        )
    }

    @JvmStatic
    fun combineStrategy(selector: ThumbnailStrategy): SelectorThumbnailStrategy {
        // Wraps the given selector as-is, without consulting the default size controller.
        return SelectorThumbnailStrategy(selector)
    }
}
