package app.core

/**
 * Listen to frame progress.
 */
interface FrameProgressListener {
    fun onStart()
    /**
     * Called per frame with that frame's index and its percentage.
     */
    fun onFrame(frame: Int, percentage: Double)
    fun onFinished()
    fun onPause()
}
