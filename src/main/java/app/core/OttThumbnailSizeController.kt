/*
 * Adjusts thumbnail sizes under the "ott" tag by passing them to the "default" ImageSizeProcessor
 * looked up through BLRouter.
 */
package app.core

import android.graphics.Point
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.image.ImageSizeProcessor
import com.bilibili.lib.image2.bean.IThumbnailSizeController

class OttThumbnailSizeController : IThumbnailSizeController {
    override fun tag(): String = "ott"

    override fun adjust(params: IThumbnailSizeController.Param): Point {
        val processor: ImageSizeProcessor? = BLRouter.get(ImageSizeProcessor::class.java, "default")
        return if (processor != null) {
            processor.transformSize(params.width, params.height, params.sizeHint)
        } else {
            // With no processor registered, the requested width and height pass through unchanged
            // and the size hint is ignored.
            Point(params.width, params.height)
        }
    }
}
