package tv.danmaku.biliplayerimpl.render

import android.graphics.Point
import android.graphics.Rect
import tv.danmaku.videoplayer.core.api.videoview.AspectRatio

/**
 * Fits a video into a view port by an aspect ratio.
 */
object ViewLayoutUtils {

    /**
     * Writes into [out] the size the video takes in [viewPort]: fitted inside keeping its shape
     * (ADJUST_CONTENT), stretched over the view port (ADJUST_SCREEN, FULL_SCREEN), fitted as a 4:3
     * or 16:9 picture, or covering the view port keeping its shape (CENTER_CROP). The video's shape
     * is its size corrected by the sample aspect ratio [sarNum]:[sarDen] (unknown when not
     * positive). With [clipToViewPort] the size never exceeds the view port, for views whose
     * content the parent can't clip.
     */
    @JvmStatic
    fun calculate(
        out: Point,
        ratio: AspectRatio,
        viewPort: Rect,
        videoWidth: Int,
        videoHeight: Int,
        sarNum: Int,
        sarDen: Int,
        clipToViewPort: Boolean
    ) {
        val portWidth = viewPort.width()
        val portHeight = viewPort.height()
        if (portWidth <= 0 || portHeight <= 0 || videoWidth <= 0 || videoHeight <= 0) {
            out.set(Math.max(portWidth, 0), Math.max(portHeight, 0))
            return
        }
        val sar = if (sarNum > 0 && sarDen > 0) sarNum.toDouble() / sarDen else 1.0
        val videoRatio = videoWidth * sar / videoHeight
        val portRatio = portWidth.toDouble() / portHeight
        when (ratio) {
            AspectRatio.RATIO_ADJUST_SCREEN, AspectRatio.RATIO_FULL_SCREEN -> out.set(portWidth, portHeight)
            AspectRatio.RATIO_4_3_INSIDE -> fitInside(out, 4.0 / 3.0, portWidth, portHeight, portRatio)
            AspectRatio.RATIO_16_9_INSIDE -> fitInside(out, 16.0 / 9.0, portWidth, portHeight, portRatio)
            AspectRatio.RATIO_CENTER_CROP -> {
                if (videoRatio > portRatio) {
                    out.set((portHeight * videoRatio).toInt(), portHeight)
                } else {
                    out.set(portWidth, (portWidth / videoRatio).toInt())
                }
            }
            else -> fitInside(out, videoRatio, portWidth, portHeight, portRatio)
        }
        if (clipToViewPort) {
            out.set(Math.min(out.x, portWidth), Math.min(out.y, portHeight))
        }
    }

    private fun fitInside(out: Point, shape: Double, portWidth: Int, portHeight: Int, portRatio: Double) {
        if (shape > portRatio) {
            out.set(portWidth, (portWidth / shape).toInt())
        } else {
            out.set((portHeight * shape).toInt(), portHeight)
        }
    }
}
