package app.core

/**
 * Playback events of an SVGAImageView. percentage in onStep is (frame + 1) / frames.
 */
interface SVGACallback {
    fun onPause()
    fun onFinished()
    fun onRepeat()
    fun onStep(frame: Int, percentage: Double)
    fun onStart()
}
