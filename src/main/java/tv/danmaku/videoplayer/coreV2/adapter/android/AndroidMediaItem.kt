/*
 * Wraps an IMediaSource as a MediaItem, forwarding start and stop to the source and reading codec,
 * size and start settings from the source's video source and media config params. Each instance
 * takes a process-wide id used only to tag log lines. Preload starts the source only when two
 * remote config switches allow it. A held item ignores stop, while onDestroy marks the item
 * released and stops the source directly, bypassing the hold check.
 */
package tv.danmaku.videoplayer.coreV2.adapter.android

import com.bilibili.lib.config.BLConfigManager
import tv.danmaku.videoplayer.core.api.MediaItem
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.videoplayer.core.api.media.resource.IMediaSource
import tv.danmaku.videoplayer.core.api.media.resource.IVideoSource

class AndroidMediaItem(private val mediaSource: IMediaSource) : MediaItem<IMediaSource>() {

    companion object {
        private const val TAG = "PlaybackV2::MediaItem"

        /**
         * Shared by every instance; the first id handed out is 1.
         */
        private var itemCount: Long = 0

        /**
         * Synchronized on the companion so items built on different threads never receive the same
         * id.
         */
        @Synchronized
        private fun generateItemId(): Long {
            itemCount += 1
            return itemCount
        }
    }

    private var mId = generateItemId()
    private var mReleased = false

    /**
     * A missing video source makes the item invalid, and is logged, even before release; otherwise
     * validity only flips after onDestroy.
     */
    override fun isValid(): Boolean {
        if (realMediaItem()?.videoSource == null) {
            PlayerLog.w(TAG, "[AndroidItem#$mId] is invalid: videoSource == null")
            return false
        }
        return !mReleased
    }

    override fun onDestroy() {
        PlayerLog.i(TAG, "[AndroidItem#$mId]release")
        super.onDestroy()
        mReleased = true
        mediaSource.stop()
    }

    /**
     * Both switches are read on every call and default to true when unset, so preload starts the
     * source unless one of them is turned off.
     */
    override fun preload() {
        val config = BLConfigManager
        val enableDthV2: Boolean = config.getBoolean("enable_dth_v2", true)
        val enableSystemPreload: Boolean =
            config.getBoolean("enable_system_preload", true)
        PlayerLog.i(
            TAG,
            "[AndroidItem#$mId]preload, mediaItem id is: ${this.getId()}, enableDthV2: $enableDthV2"
        )
        if (enableDthV2 && enableSystemPreload) {
            mediaSource.start()
        }
    }

    /**
     * Nothing is cleared here; configuration stays in the source's params.
     */
    override fun reset() {
        // no-op
    }

    /**
     * 同IjkItem
     */
    override fun setPriority(priority: Int, bufferWhenIdle: Int) {
        // The raw integer is stored without clamping, and getPriority reads the same field back.
        mediaSource.getMediaConfigParams().mPriority = priority
        mediaSource.getMediaConfigParams().mBufferWhenIdle = bufferWhenIdle
    }

    /**
     * 同IjkItem
     */
    override fun updatePlayPosition(position: Long) {
        mediaSource.getMediaConfigParams().mStartPosition = position
    }

    override fun start() {
        PlayerLog.i(TAG, "[AndroidItem#$mId]start")
        mediaSource.start()
    }

    override fun stop() {
        PlayerLog.i(TAG, "[AndroidItem#$mId]stop")

        // isHold comes from the base item; a held item keeps loading until onDestroy.
        if (isHold) {
            PlayerLog.i(TAG, "[AndroidItem#$mId]item is hold, should not stop")
            return
        }

        mediaSource.stop()
    }

    override fun realMediaItem(): IMediaSource? {
        return mediaSource
    }

    override fun getCodecId(): Int {
        // Only H265 yields 12; any other codec, or a missing video source, yields 7.
        val codecType = when (mediaSource.videoSource?.codec) {
            IVideoSource.Codec.CODEC_H265 -> 12
            else -> 7
        }
        return codecType
    }

    override fun getHeight(): Int {
        // 0 when there is no video source, as for width.
        return mediaSource.videoSource?.height ?: 0
    }

    override fun getWidth(): Int {
        return mediaSource.videoSource?.width ?: 0
    }

    override fun getFrom(): String {
        // Falls back to "vupload" when the config params or their mFrom are null.
        return realMediaItem()?.mediaConfigParams?.mFrom ?: "vupload"
    }

    override fun getPlayableDuration(): Long {
        // No buffering information is read from the source; the maximum long is always reported.
        return Long.MAX_VALUE
    }

    override fun getPriority(): Int {
        return mediaSource.getMediaConfigParams().mPriority
    }

    override fun getSarNum(): Int {
        // Numerator and denominator are both fixed at 1 for this item.
        return 1
    }

    override fun getSarDen(): Int {
        return 1
    }

    override fun isStartWhenPrepared(): Boolean {
        return mediaSource.getMediaConfigParams().mStartWhenPrepared
    }

}
