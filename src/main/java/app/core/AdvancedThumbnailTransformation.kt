/*
 * Turns an image Uri into a thumbnail Uri by adding a suffix to its encoded path. The suffix
 * carries the size, a crop rectangle, the quality and the format. buildUrl reads this instance's
 * targetSize and cropRect. When the crop is out of bounds, it uses the whole width×height region
 * instead. It then rebuilds the Uri with only the path replaced.
 */
package app.core

import android.graphics.Rect
import android.net.Uri
import com.bilibili.lib.image2.bean.IThumbnailSizeController
import com.bilibili.lib.image2.common.getEncodedRealPath
import com.bilibili.lib.image2.ImageLogger

class AdvancedThumbnailTransformation(sizeController: IThumbnailSizeController) : ThumbUrlGetterBase() {

    private var targetSize = 0
    private var cropRect: Rect? = null

    init {
        this.sizeController = sizeController
    }

    override fun buildUrl(realUri: Uri, param: ThumbnailTransformParam): Uri {
        // Non-positive width or height gives no usable size or default crop, so the Uri is logged
        // and returned unchanged.
        if (param.width <= 0 || param.height <= 0) {
            ImageLogger.error(tag(), "invalid thumbnail params!!!, uri:$realUri \n$param")
            return realUri
        }
        val isHasQuality = param.quality > 0

        // A targetSize from 1 through 1000 selects the "<n>p" form; 0 or anything above 1000 falls
        // back to the width/height form.
        val isInPixelRegion = 1 <= targetSize && targetSize < 1001
        var rect = cropRect
        // 如果裁剪区域不合理，则不启用这个裁剪参数
        if (rect != null && ((rect.left < 0 || rect.top < 0 || rect.right <= 0 || rect.bottom <= 0) ||
                    (rect.right > param.width) || rect.bottom > param.height)) {
            rect = null
        }
        // 默认以整张图作为裁剪区域
        if (rect == null) {
            rect = Rect(0, 0, param.width, param.height)
        }

        // Example: real path /a.jpg, width 300, height 200, no crop, quality 75 and targetSize 0
        // give /a.jpg@300w_200h_1e_0-0-300-200a_75q followed by imageFormat.
        val builder = StringBuilder(realUri.getEncodedRealPath())
        builder.append("@")

        if (isInPixelRegion) {
            builder.append(targetSize).append("p")
        } else {
            builder.append(param.width)
                .append("w").append("_")
                .append(param.height)
                .append("h")
                .append("_1e")
        }

        builder.append(
            "_${rect.left}" + // x 起始坐标
                    "-" +
                    "${rect.top}" + // y 起始坐标
                    "-" +
                    "${rect.right}" + // x 终点坐标
                    "-" +
                    "${rect.bottom}" + // y 终点坐标
                    "a"
        )
        if (isHasQuality) {
            builder.append("_").append(param.quality).append("q")
        }

        builder.append(param.imageFormat)
        // buildUpon keeps the scheme, authority and query, and swaps in only the new encoded path.
        val build = realUri.buildUpon().encodedPath(
            builder.toString()
        ).build()

        return build
    }

    override fun tag(): String {
        return "AdvancedThumbnailUrlTransformation"
    }
}
