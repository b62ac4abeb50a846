/*
 * Asks the lazily loaded, shared dynamicSwithcher config for a recommended size for the given
 * style and requested dimensions, and tags itself with that style.
 */
package com.bilibili.lib.image2.common.thumbnail.size

import android.graphics.Point
import com.bilibili.lib.image2.BiliImageLoader2
import com.bilibili.lib.image2.bean.IThumbnailSizeController

class StyleThumbnailSizeController(private val style: String) :
    IThumbnailSizeController {

    companion object {
        private val configLazy by lazy {
            BiliImageLoader2.imageConfig.dynamicSwithcher
        }

        private val config
            get() = configLazy
    }

    override fun adjust(param: IThumbnailSizeController.Param): Point {
        // Unknown or non-positive dimensions skip the config lookup and yield Point(0, 0).
        if (param.width > 0 && param.height > 0) {
            return config.getRecommendedSize(style, param.width, param.height)
        }
        return Point(0, 0)
    }

    override fun tag(): String {
        return "StyleThumbnailSizeController-$style"
    }
}
