/*
 * Defines the base for a playable media item. Subclasses report validity, priority and playable
 * duration, and may override lifecycle hooks that do nothing here. Callers attach a tracker
 * listener and an update listener, and release() clears both. An item counts as owned by the
 * player until setOwner changes that. The companion keys name entries in an extra map, which the
 * getExtra helpers read with an unchecked cast.
 */
package tv.danmaku.videoplayer.core.media

import com.bilibili.lib.media.resource.MediaResource
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkNetworkUtils

abstract class IMediaItem {
    /**
     * This is the callback an item uses to report updates. Since the url hook has a default,
     * implementers only have to supply onItemUpdate.
     */
    interface OnItemUpdateListener {
        fun onItemUpdate(
            reason: Int,
            type: IjkNetworkUtils.NetWorkType?
        ): Any?

        fun onMeteredNetworkUrlHook(
            url: String,
            type: IjkNetworkUtils.NetWorkType?
        ): String? = url
    }

    protected var mTrackerListener: IMediaPlayer.OnTrackerListener? = null
    protected var mUpdateListener: OnItemUpdateListener? = null
    /**
     * This starts true, so an item counts as player-owned until setOwner(false) is called.
     */
    private var mOwnByPlayer: Boolean = true

    protected var mId: String? = null

    abstract fun valid(): Boolean

    abstract fun setPriority(priority: Int, bufferWhenIdle: Int)

    abstract val priority: Int

    abstract val playableDuration: Long

    open fun setStartPosition(millisecond: Long) = Unit

    open fun reset() {}

    open fun preload() {}

    open fun start() {}

    open fun stop() {}

    open fun setRenderAfterPrepared(autoRender: Boolean) = Unit

    /**
     * This drops both listeners so no later callbacks reach them. An override that skips super
     * leaves them attached.
     */
    open fun release() {
        mUpdateListener = null
        mTrackerListener = null
    }

    open fun setOwner(isPlayer: Boolean) {
        mOwnByPlayer = isPlayer
    }

    open fun updateMediaResourceStreams(
        oldMediaResource: MediaResource?,
        newMediaResource: MediaResource?
    ) = Unit

    val id: String?
        get() = mId

    fun setItemTrackerListener(l: IMediaPlayer.OnTrackerListener?) {
        mTrackerListener = l
    }

    fun setItemUpdateListener(l: OnItemUpdateListener?) {
        mUpdateListener = l
    }

    /**
     * The cast is unchecked, so a value of another type is not caught here and fails only where
     * the caller uses it as T. A null map or a missing key gives null.
     */
    protected fun <T> getExtra(extra: Map<String, Any>?, key: String): T? {
        val `object` = extra?.get(key)
        return `object` as T?
    }

    /**
     * A null map, a missing key and a key mapped to null all give defVal. For example, a map of
     * "a" to null with key "a" returns defVal.
     */
    protected fun <T> getExtra(extra: HashMap<String, Any?>?, key: String, defVal: T): T {
        val value = extra?.get(key) ?: defVal
        return value as T
    }

    val isOwnByPlayer: Boolean
        get() = mOwnByPlayer

    /**
     * Most key names end in their expected value type, e.g. _long or _int. Callers of getExtra
     * must match that type, since the cast is unchecked.
     */
    companion object {
        //media item extra key
        @JvmField
        val MEDIA_STREAM_EXTRA_URL = "media_stream_extra_url_string"

        @JvmField
        val MEDIA_STREAM_EXTRA_USER_INFO = "media_stream_extra_user_info_string"

        @JvmField
        val MEDIA_STREAM_EXTRA_CACHE_TIME = "media_stream_extra_cache_time_long"

        @JvmField
        val MEDIA_STREAM_EXTRA_SCHEME = "media_stream_extra_scheme_int"

        @JvmField
        val MEDIA_STREAM_EXTRA_ENABLE_HW_CODEX = "media_stream_extra_enableHwCodec_boolean"

        @JvmField
        val MEDIA_STREAM_EXTRA_QUALITY_CURRENT = "media_stream_extra_quality_int"

        @JvmField
        val MEDIA_STREAM_EXTRA_HDR = "media_stream_extra_hdr_int"

        @JvmField
        val MEDIA_STREAM_EXTRA_ID = "media_stream_extra_id_string"

        @JvmField
        val MEDIA_STREAM_EXTRA_IJK_START_ON_PREPARED = "media_stream_extra_ijk_start_on_prepared"

        @JvmField
        val MEDIA_STREAM_EXTRA_STREAM = "media_stream_extra_scheme_object"

        @JvmField
        val MEDIA_STREAM_EXTRA_TRACKER_AVID =
            "media_stream_extra_scheme_tracker_avid_long"

        @JvmField
        val MEDIA_STREAM_EXTRA_TRACKER_CID =
            "media_stream_extra_scheme_tracker_cid_long"

        @JvmField
        val MEDIA_STREAM_EXTRA_TRACKER_MODE =
            "media_stream_extra_scheme_tracker_mode_int"

        @JvmField
        val MEDIA_STREAM_EXTRA_HDR_SUPPORT = "media_stream_extra_hdr_support"
    }
}
