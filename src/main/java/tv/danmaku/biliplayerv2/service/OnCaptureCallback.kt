package tv.danmaku.biliplayerv2.service

import android.graphics.Bitmap

fun interface OnCaptureCallback {
    /**
     * The picture of the video at position pos (ms), or null when none could be taken.
     */
    fun onCapture(bitmap: Bitmap?, pos: Long)
}
