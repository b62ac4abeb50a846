package app.core

import android.os.RemoteException
import com.vallevan.projection.ProjectionParams
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask
import tv.danmaku.biliplayerv2.service.resolve.Task

interface ProjectionControl {
    fun setControls(visible: Boolean, animated: Boolean)
    fun seekTo(position: Int)
    /**
     * Default is a no-op, so implementers need not override pause.
     */
    fun pause() {}
    fun stop()
    fun start()
    fun setMuted(muted: Boolean)
    /**
     * setVolume may throw RemoteException, which callers must handle.
     */
    @Throws(RemoteException::class)
    fun setVolume(volume: Float)
    fun getParams(): ProjectionParams

    fun setLooping(looping: Boolean)
    fun connect(params: ProjectionParams, force: Boolean)
    fun switchParams(beforeParams: ProjectionParams, afterParams: ProjectionParams)
    fun release()

    /** The player moved to another episode of the current params. */
    fun onEpisodeChanged()

    /** The projection played to its end; the manager then finishes or plays the next card. */
    fun onPlayEnd()

    /** After an end the next card was dispatched, and the ended params kept for going back. */
    fun onPlayNextQueued()

    /** The user picked another quality in the player menu (player event 10049). */
    fun switchQuality(quality: Int)

    /** Loads the current params again. */
    fun refresh()

    /**
     * There are two failure overloads: one takes the failed task list, the other a single error
     * info.
     */
    fun onResolveFailed(video: Video, params: Video.PlayableParams, tasks: List<Task<*, *>>)
    fun onResolveFailed(video: Video, params: Video.PlayableParams, info: AbsMediaResourceResolveTask.ErrorInfo)
}
