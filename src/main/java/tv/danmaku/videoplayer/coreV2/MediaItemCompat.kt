/*
 * Lets a V2 MediaItem be used where the older IMediaItem type is expected by forwarding each call
 * to the wrapped item.
 */
package tv.danmaku.videoplayer.coreV2

import tv.danmaku.videoplayer.core.media.IMediaItem

open class MediaItemCompat (val realItem: MediaItem<*>) : IMediaItem() {
    init {
        // The id is copied once here, so later changes to the wrapped item's id are not seen.
        this.mId = realItem.id
    }

    override fun stop() {
        realItem.stop()
    }

    override fun start() {
        realItem.start()
    }

    override fun preload() {
        realItem.preload()
    }

    override fun getPlayableDuration(): Long {
        return realItem.getPlayableDuration()
    }

    override fun reset() {
        realItem.reset()
    }

    override fun getPriority(): Int {
        return realItem.getPriority()
    }

    override fun release() {
        // Always passes true to the wrapped item's release.
        realItem.release(true)
    }

    override fun setOwner(isPlayer: Boolean) {
        // Inverts the flag: the item is held only when the owner is not the player.
        realItem.setHold(!isPlayer)
    }

    override fun setPriority(priority: Int, bufferWhenIdle: Int) {
        realItem.setPriority(priority, bufferWhenIdle)
    }

    override fun valid(): Boolean {
        return realItem.isValid()
    }
}
