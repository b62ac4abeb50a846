/*
 * Computes how a video frame is scaled and offset inside a canvas to match an ImageView.ScaleType.
 * applyScaleType clears the previous results and then fills the public scale, offset and
 * fitByWidth values, which callers read afterwards. Offsets are in canvas units and apply after
 * scaling.
 */
package app.core

import android.widget.ImageView

class VideoScaleCalculator {

    var offsetX: Float = 0f
        private set
    var offsetY: Float = 0f
        private set
    /**
     * True when the width was matched to the canvas. FIT_XY sets it from whichever axis scale is
     * larger.
     */
    var fitByWidth = false
        private set
    var scaleX = 1.0f
        private set
    var scaleY = 1.0f
        private set

    @Suppress("PropertyName")
    private var s: Float = 1.0f

    private fun reset() {
        offsetX = 0f
        offsetY = 0f
        scaleX = 1.0f
        scaleY = 1.0f
        s = 1.0f
        fitByWidth = false
    }

    fun applyScaleType(
        canvasWidth: Float,
        canvasHeight: Float,
        videoWidth: Float,
        videoHeight: Float,
        scaleType: ImageView.ScaleType
    ) {
        // A zero size would divide by zero below, so the call returns before reset and the
        // previous results stay in place.
        if (canvasWidth == 0f || canvasHeight == 0f
            || videoWidth == 0f || videoHeight == 0f
        ) return

        reset()

        // Centering offsets for the unscaled video; they are negative when the video is larger
        // than the canvas.
        val dx = (canvasWidth - videoWidth) / 2
        val dy = (canvasHeight - videoHeight) / 2

        // bitW greater than boxW means the video is relatively wider than the canvas, and that
        // picks the branch in each case.
        val bitW = videoWidth / videoHeight
        val boxW = canvasWidth / canvasHeight
        val bitHs = canvasHeight / videoHeight
        val bitWs = canvasWidth / videoWidth


        when (scaleType) {
            ImageView.ScaleType.CENTER -> {
                // just need center vertically and horizontally
                offsetX = dx
                offsetY = dy
            }

            ImageView.ScaleType.CENTER_CROP -> {
                // Crop scales by the axis that needs more. E.g. canvas 1920x1080 with video
                // 1440x1080 gives bitW 1.33, under boxW 1.78, so the scale is 1.33 and offsetY =
                // (1080 - 1440) / 2 = -180.
                if (bitW > boxW) {
                    // if bitmap is wider than content, we need to offset horizontally
                    s = bitHs
                    fitByWidth = false
                    scaleX = s
                    scaleY = s
                    offsetX = (canvasWidth - videoWidth * bitHs) / 2
                } else {
                    // if bitmap is taller than content, we need to offset vertically
                    s = bitWs
                    fitByWidth = true
                    scaleX = s
                    scaleY = s
                    offsetY = (canvasHeight - videoHeight * bitWs) / 2
                }
            }

            ImageView.ScaleType.CENTER_INSIDE -> {
                // Only a video strictly smaller on both axes is just centered. Otherwise it is fit
                // like FIT_CENTER, so a video that equals the canvas in one dimension still goes
                // through scaling.
                if (videoWidth < canvasWidth && videoHeight < canvasHeight) {
                    // just need center vertically and horizontally
                    offsetX = dx
                    offsetY = dy
                } else {
                    // if bitmap is wider or taller than content, we need scale and offset
                    if (bitW > boxW) {
                        s = bitWs
                        fitByWidth = true
                        scaleX = s
                        scaleY = s
                        offsetY = (canvasHeight - videoHeight * bitWs) / 2
                    } else {
                        s = bitHs
                        fitByWidth = false
                        scaleX = s
                        scaleY = s
                        offsetX = (canvasWidth - videoWidth * bitHs) / 2
                    }
                }
            }

            ImageView.ScaleType.FIT_CENTER -> {
                // scale to fit, then center along the other axis
                if (bitW > boxW) {
                    s = bitWs
                    fitByWidth = true
                    scaleX = s
                    scaleY = s
                    offsetY = (canvasHeight - videoHeight * bitWs) / 2
                } else {
                    s = bitHs
                    fitByWidth = false
                    scaleX = s
                    scaleY = s
                    offsetX = (canvasWidth - videoWidth * bitHs) / 2
                }
            }

            ImageView.ScaleType.FIT_START -> {
                if (bitW > boxW) {
                    s = bitWs
                    fitByWidth = true
                    scaleX = s
                    scaleY = s
                } else {
                    s = bitHs
                    fitByWidth = false
                    scaleX = s
                    scaleY = s
                }
            }

            ImageView.ScaleType.FIT_END -> {
                // Same scale as FIT_CENTER, but the whole leftover space becomes the offset, so
                // the video sits at the bottom or right edge.
                if (bitW > boxW) {
                    s = bitWs
                    fitByWidth = true
                    scaleX = s
                    scaleY = s
                    offsetY = canvasHeight - videoHeight * bitWs
                } else {
                    s = bitHs
                    fitByWidth = false
                    scaleX = s
                    scaleY = s
                    offsetX = canvasWidth - videoWidth * bitHs
                }
            }

            ImageView.ScaleType.FIT_XY -> {
                // The axes scale independently, so the aspect ratio is not kept.
                s = maxOf(bitWs, bitHs)
                fitByWidth = bitWs > bitHs
                scaleX = bitWs
                scaleY = bitHs
            }

            else -> {
                // Any other scale type, such as MATRIX, is scaled by width only, with no offset.
                s = bitWs
                fitByWidth = true
                scaleX = s
                scaleY = s
            }
        }
    }
}
