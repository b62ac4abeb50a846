/*
 * Thumbnail size controller that leaves sizes unchanged, returning the param's own width and
 * height; its tag is prefixed with the class name.
 */
package app.core

import android.graphics.Point
import com.bilibili.lib.image2.bean.IThumbnailSizeController

class OriginThumbnailSizeController(private val tag: String) : IThumbnailSizeController {
    override fun tag(): String = "OriginThumbnailSizeController-$tag"

    override fun adjust(param: IThumbnailSizeController.Param): Point {
        return Point(param.width, param.height)
    }
}
