/*
 * Computes how an image of a given size is placed inside a container for each ImageView ScaleType.
 * computeFit resets the state, then sets the offset of the scaled image's top-left corner and the
 * uniform or per-axis scale factors. Callers read these results afterwards through the public
 * properties. Local helpers share the container centre and the image sizes, and isFitWidth records
 * whether the width governs the scale. A zero dimension leaves the previous results untouched.
 */
package app.core

import android.widget.ImageView.ScaleType
import kotlin.math.max

/**
 * 根据ImageView的ScaleType计算图片的缩放和偏移
 */
class ImageFitCalculator {
    var offsetX: Float = 0f
        private set

    var offsetY: Float = 0f
        private set

    var isFitWidth: Boolean = false
        private set

    var scaleX: Float = 1f
        private set

    var scaleY: Float = 1f
        private set

    var scale: Float = 1f
        private set

    private fun reset() {
        this.offsetX = 0f
        this.offsetY = 0f
        this.scaleX = 1f
        this.scaleY = 1f
        this.scale = 1f
        this.isFitWidth = false
    }

    /**
     * 计算图片填充的方式
     * @param containerWidth 容器宽度
     * @param containerHeight 容器高度
     * @param imageWidth 图片宽度
     * @param imageHeight 图片高度
     * @param scaleType ScaleType
     */
    fun computeFit(
        containerWidth: Float,
        containerHeight: Float,
        imageWidth: Float,
        imageHeight: Float,
        scaleType: ScaleType
    ) {
        // Returns before reset, so a zero size keeps the results of the previous call and no ratio
        // below divides by zero.
        if (containerWidth == 0f || containerHeight == 0f || imageWidth == 0f || imageHeight == 0f) {
            return
        }
        val _x = containerWidth / 2f
        val _y = containerHeight / 2f

        val halfOfImageWidth = imageWidth / 2f
        val halfOfImageHeight = imageHeight / 2f
        // Each computation starts from zero offsets and unit scales, because the branches only set
        // the fields they need.
        reset()
        /*
            容器内居中
         */
        // 在容器中居中
        fun inContainerCenter() {
            offsetY = _y - halfOfImageHeight
            offsetX = _x - halfOfImageWidth
        }

        fun scaleWithImageWidth() {
            scale = containerWidth / imageWidth
            isFitWidth = true
            scaleX = scale
            scaleY = scale
        }

        fun scaleWithImageHeight() {
            scale = containerHeight / imageHeight
            isFitWidth = false
            scaleX = scale
            scaleY = scale
        }

        fun fitWidthCenter() {
            // The offset uses the image height scaled by the width ratio. For example, with a
            // 400x300 container and a 200x50 image, the scale is 2 and the scaled height is 100,
            // so offsetY = 150 - 50 = 100.
            offsetY = _y - imageHeight * (containerWidth / imageWidth) / 2f
            scaleWithImageWidth()
        }

        fun fitHeightCenter() {
            offsetX = _x - imageWidth * (containerHeight / imageHeight) / 2f
            scaleWithImageHeight()
        }
        // 按宽高比例选择对齐宽度或高度的居中填充
        fun fitWithImageWidthCenter() {
            // 容器的宽高比例
            val containerRate = containerWidth / containerHeight
            // 图片的宽高比例
            val imageRate = imageWidth / imageHeight
            // With a 400x300 container (rate 1.33), a 200x50 image (rate 4) takes the width
            // branch, while a 100x200 image (rate 0.5) is fitted to the height.
            if (imageRate > containerRate) {
                // 图片的宽高比例大于容器的宽高比例，图片的宽度要对齐容器的宽度
                fitWidthCenter()
            } else {
                // 否则图片的高度要对齐容器的高度
                fitHeightCenter()
            }
        }

        when (scaleType) {
            ScaleType.FIT_CENTER -> {
                fitWithImageWidthCenter()
            }

            // Stretches each axis independently with zero offsets; scale holds the larger ratio,
            // and isFitWidth is true when the width ratio is the larger one.
            ScaleType.FIT_XY -> {
                scale =
                    max(containerWidth / imageWidth, containerHeight / imageHeight)
                isFitWidth = containerWidth / imageWidth > containerHeight / imageHeight
                scaleX = containerWidth / imageWidth
                scaleY = containerHeight / imageHeight
            }

            // Chooses the scale the same way as FIT_CENTER, but the offsets stay zero, so the
            // image sits at the top-left.
            ScaleType.FIT_START -> {
                if (imageWidth / imageHeight > containerWidth / containerHeight) {
                    scaleWithImageWidth()
                } else {
                    scaleWithImageHeight()
                }
            }

            ScaleType.FIT_END -> {
                if (imageWidth / imageHeight > containerWidth / containerHeight) {
                    // Pushes the scaled image to the bottom edge here, or to the right edge in the
                    // other branch. For example, with a 400x300 container and a 200x50 image,
                    // offsetY = 300 - 100 = 200.
                    offsetY = containerHeight - imageHeight * (containerWidth / imageWidth)
                    scaleWithImageWidth()
                } else {
                    offsetX = containerWidth - imageWidth * (containerHeight / imageHeight)
                    scaleWithImageHeight()
                }
            }

            // Scale stays 1 and the image is centred, so an image larger than the container gets
            // negative offsets.
            ScaleType.CENTER -> {
                inContainerCenter()
            }

            ScaleType.CENTER_CROP -> {
                // The reverse of FIT_CENTER: a relatively wider image is matched on height, so it
                // overflows horizontally. For example, with a 400x300 container and a 200x50
                // image, the scale is 6 and the scaled width is 1200, so offsetX = 200 - 600 =
                // -400.
                if (imageWidth / imageHeight > containerWidth / containerHeight) {
                    offsetX = _x - imageWidth * (containerHeight / imageHeight) / 2f
                    scaleWithImageHeight()
                } else {
                    offsetY = _y - imageHeight * (containerWidth / imageWidth) / 2f
                    scaleWithImageWidth()
                }
            }

            ScaleType.CENTER_INSIDE -> {
                // Only an image strictly smaller than the container on both axes stays unscaled;
                // equal or larger sizes use the FIT_CENTER computation.
                if (imageWidth < containerWidth && imageHeight < containerHeight) {
                    inContainerCenter()
                } else {
                    fitWithImageWidthCenter()
                }
            }

            else -> {
                // Any other ScaleType, such as MATRIX, scales to the container width with zero
                // offsets.
                scaleWithImageWidth()
            }
        }
    }
}
