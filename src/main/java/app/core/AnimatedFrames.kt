package app.core

interface AnimatedFrames : DanmakuEntry {
    fun getDuration(): Long
    /**
     * Defaults to meta.progress, so it follows the entry's meta unless overridden.
     */
    val progress: Long
        get() = meta.progress
    val index: Int
    fun getFrameCount(): Int
    fun setFrameIndex(index: Int)
    var delay: Long?

    fun getScale2(): Float?

    fun setScale(scale: Float?)

    val label: String?
}
