/*
 * Functional callback receiving a captured frame, which may be a null Bitmap.
 */
package tv.danmaku.videoplayer.core.commander

import android.graphics.Bitmap

fun interface OnCaptureCallback {
    fun onCapture(bitmap: Bitmap?)
}
