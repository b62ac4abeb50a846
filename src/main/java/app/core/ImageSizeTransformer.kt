/*
 * Implements the image library's ImageSizeProcessor by passing both transformSize overloads
 * unchanged to ImageSizeCalculator, as one injected instance.
 */
package app.core

import android.graphics.Point
import com.bilibili.lib.image.ImageSizeProcessor
import javax.inject.Singleton

@Singleton
class ImageSizeTransformer : ImageSizeProcessor {
    override fun transformSize(width: Int, height: Int, code: Int): Point {
        return ImageSizeCalculator.transformSize(width, height, code)
    }

    override fun transformSize(code: Int): Int {
        return ImageSizeCalculator.transformSize(code)
    }
}
