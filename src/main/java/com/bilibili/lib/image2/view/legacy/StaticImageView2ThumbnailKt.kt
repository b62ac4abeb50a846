/*
 * Gives a request builder a thumbnail size controller built from the view's thumbWidth,
 * thumbHeight and thumbRatio, and exposes the loader's DisplayCapabilities as defaultConfig.
 */
package com.bilibili.lib.image2.view.legacy

import app.core.DisplayCapabilities

import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.BiliImageLoader2
import com.bilibili.lib.image2.ImageRequestBuilder
import com.bilibili.lib.image2.bean.DefaultTransformStrategy
import com.bilibili.lib.image2.bean.ThumbUrlTransformStrategyUtils

/**
 * 为使用默认缩略图策略的请求设置 StaticImageView2 的缩略图尺寸控制器。
 */
fun StaticImageView2.applyThumbnailSizeController(builder: ImageRequestBuilder) {
    // Any other strategy type is left untouched, so it keeps its own sizing.
    if(builder.thumbnailUrlTransformStrategy is DefaultTransformStrategy || builder.thumbnailUrlTransformStrategy == null) {
        // create default transform strategy
        if (builder.thumbnailUrlTransformStrategy == null) {
            builder.thumbnailUrlTransformStrategy = ThumbUrlTransformStrategyUtils.defaultStrategy()
        }

        val strategy = builder.thumbnailUrlTransformStrategy as DefaultTransformStrategy
        // The controller is replaced only while the strategy still holds its default one, so a
        // controller set earlier is kept.
        if (strategy.isDefaultThumbSizeController) {
            // The loader flag chooses what happens when the view has no positive thumb size: the
            // new controller falls back to the request's size, the old one to (0, 0).
            strategy.setThumbnailSizeController(if (BiliImageLoader.isEnableNewLegacyThumbSizeController()) {
                        StaticImageView2NewThumbSizeController(
                            this.thumbWidth,
                            this.thumbHeight,
                            this.thumbRatio
                        )
                    } else {
                        StaticImageView2ThumbSizeController(
                            this.thumbWidth,
                            this.thumbHeight,
                            this.thumbRatio
                        )
                    })
        }
    }
}
// ImageConfig 依赖的代码封装
internal val defaultConfig: DisplayCapabilities
    get() = BiliImageLoader2.imageConfig.dynamicSwithcher
