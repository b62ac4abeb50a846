package app.core

import android.graphics.Point
import com.galrator.tv.yst.support.TvUtils

/**
 * Image sizes are asked in the layouts' design pixels (the px dimens of a 1920-wide screen); the
 * image server is asked for the size on this screen, scaled like the rest of the UI
 * ([TvUtils.dxAdaptation]: screen width / 1920).
 */
object ImageSizeCalculator {

    fun transformSize(size: Int): Int = TvUtils.dxAdaptation(size)

    /**
     * [unit] (the caller's size category) does not change the scale.
     */
    @Suppress("UNUSED_PARAMETER")
    fun transformSize(width: Int, height: Int, unit: Int): Point =
        Point(TvUtils.dxAdaptation(width), TvUtils.dxAdaptation(height))
}
