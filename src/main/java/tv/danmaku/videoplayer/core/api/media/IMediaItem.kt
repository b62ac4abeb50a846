/*
 * Base contract for a playable media item. Subclasses supply playback, priority, release and
 * validity, while the id is stored here.
 */
package tv.danmaku.videoplayer.core.api.media

abstract class IMediaItem {
    /**
     * Subclasses must assign this; until they do, getId returns null.
     */
    protected var mId: String? = null

    abstract fun getPlayableDuration(): Long

    abstract fun getPriority(): Int

    abstract fun preload()

    abstract fun release()

    abstract fun setPriority(priority: Int, bufferWhenIdle: Int)

    abstract fun start()

    abstract fun stop()

    abstract fun valid(): Boolean

    fun getId(): String? = mId
}
