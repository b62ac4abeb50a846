/*
 * Adapts a MediaItem to the IMediaItem contract by forwarding each operation, unchanged, to the
 * wrapped item.
 */
package tv.danmaku.videoplayer.core.api

import tv.danmaku.videoplayer.core.api.media.IMediaItem

/**
 * 该类统一了：
 * [IMediaItem]对外暴露的方法接口
 * [MediaItem]内部创建和管理的的辅助接口
 */
open class MediaItemCompat(val realItem: MediaItem<*>) : IMediaItem() {
    /**
     * The id is copied only once, at construction, so getId keeps that value even if the wrapped
     * item's id changes later.
     */
    init {
        mId = realItem.getId()
    }

    override fun getPlayableDuration(): Long = realItem.getPlayableDuration()

    override fun getPriority(): Int = realItem.getPriority()

    override fun preload() {
        realItem.preload()
    }

    /**
     * Always passes false to the wrapped item's release, so callers of this adapter cannot choose
     * the other mode.
     */
    override fun release() {
        realItem.release(false)
    }

    override fun setPriority(priority: Int, bufferWhenIdle: Int) {
        realItem.setPriority(priority, bufferWhenIdle)
    }

    override fun start() {
        realItem.start()
    }

    override fun stop() {
        realItem.stop()
    }

    /**
     * Validity is reported from the wrapped item's isValid.
     */
    override fun valid(): Boolean = realItem.isValid()
}
