/*
 * Abstract base for a playable asset handed to the core, typed by the real item it wraps and
 * returned by realMediaItem. Subclasses supply size, aspect ratio, codec, priority and lifecycle
 * steps such as start, stop, reset and preload. Asset changes flow outward through an optional
 * listener that may answer with a fresh MediaResource. release(force) consults isHold, so a held
 * item is destroyed only when forced.
 */
package tv.danmaku.videoplayer.core.api

import androidx.annotation.CallSuper
import com.bilibili.lib.media.resource.MediaResource
import tv.danmaku.videoplayer.core.api.live.ICacheDuration
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.videoplayer.core.api.media.AssetUpdateReason

/**
 * A link asset to the `Core`
 *
 */
abstract class MediaItem<out REAL>
{
    companion object {
        const val TAG = "PlaybackV2::MediaItem"
    }

    private var id: String? = null

    fun getId(): String? = id

    fun setId(id: String?) {
        this.id = id
    }

    /**
     * When true, release(false) logs and returns without calling onDestroy.
     */
    var isHold = false

    private var mAssetUpdateListner: IAssetUpdateListner? = null

    var mPerfParams: PlayerPerfParams? = null
        set(params) {
            field = params
        }

    abstract fun getPriority(): Int

    abstract fun getPlayableDuration(): Long

    abstract fun isStartWhenPrepared(): Boolean

    abstract fun isValid(): Boolean

    abstract fun getFrom(): String

    abstract fun getWidth(): Int

    abstract fun getHeight(): Int

    abstract fun getSarNum(): Int

    abstract fun getSarDen(): Int

    abstract fun getCodecId(): Int

    abstract fun realMediaItem(): REAL?

    abstract fun setPriority(priority: Int, startTime: Int)
    abstract fun start()

    abstract fun stop()

    /**
     * A no-op by default, so only subclasses that override it make use of the provider.
     */
    open fun setCacheDurationProvider(provider: ICacheDuration?) {

    }

    abstract fun updatePlayPosition(playPosition: Long)
    abstract fun reset()
    var isActive = false

    abstract fun preload()

    open fun setAssetUpdateListener(listener: IAssetUpdateListner?) {
        mAssetUpdateListner = listener
    }

    /**
     * Returns null when no listener is set, so callers cannot tell that case apart from a listener
     * that returned null.
     */
    protected fun notifyAssetUpdate(reason: AssetUpdateReason): MediaResource? {
        return mAssetUpdateListner?.onAssetUpdate(reason)
    }

    interface IAssetUpdateListner {
        fun onAssetUpdate(reason: AssetUpdateReason): MediaResource?
    }

    open fun notifyBuffering(buffering: Boolean) {
    }

    /**
     * Subclasses overriding this must call super; release is the only path shown that invokes it.
     */
    @CallSuper
    open fun onDestroy() {
    }

    @CallSuper
    fun release(force: Boolean) {
        // For example, isHold true with force false skips destruction, while force true destroys
        // even a held item.
        if (isHold && !force) {
            PlayerLog.i(TAG, "item is hold, should not release")
            return;
        }
        onDestroy()
    }
}
