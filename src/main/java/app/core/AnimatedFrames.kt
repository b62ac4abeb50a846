package app.core

interface AnimatedFrames : DanmakuEntry {
    fun getDuration(): Long
    /**
     * Defaults to meta.progress, so it follows the entry's meta unless overridden.
     */
    val progress: Long
        get() = meta.progress
    val index: Int
    val frameCount: Int
    fun setFrameIndex(index: Int)
    val delay: Long?
    fun setDelay(time: Long?)

    /**
     * The stored x position, or null while none is set.
     */
    val scale2: Float?

    fun setScale(scale: Float?)

    val label: String?
}
