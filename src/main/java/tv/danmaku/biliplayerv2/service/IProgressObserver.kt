package tv.danmaku.biliplayerv2.service

/**
 * Both overloads have empty defaults, so implementers override only the one they need. The second
 * also carries buffered values.
 */
interface IProgressObserver {
    /**
     * progress changed the progress is in adjusted progress.
     */
    fun onProgressChanged(adjustedPosition: Int, duration: Int, percent: Float) {
    }

    /**
     * progress changed the progress is in adjusted progress.
     */
    fun onProgressChanged(
        adjustedPosition: Int,
        duration: Int,
        adjustedBufferedPosition: Int,
        bufferedDuration: Int,
        percent: Float
    ) {
    }
}
