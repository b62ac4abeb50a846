/*
 * Deprecated render-control contract covering aspect ratio, rotation, translation, scaling,
 * flipping and frame capture through OnCaptureCallback.
 */
package tv.danmaku.videoplayer.core.commander

import tv.danmaku.videoplayer.core.videoview.AspectRatio

@Deprecated(message = "use biliplayerv2")
interface IRenderCommand {
    fun setAspectRatio(aspect: AspectRatio?)
    fun rotate(degree: Float)
    fun translate(translateX: Float, translateY: Float)
    fun scale(scaleX: Float, scaleY: Float)
    fun flip(enable: Boolean)
    fun getCaptureBitmap(callback: OnCaptureCallback?)
}
