package app.core

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.player.transition.IVideoPlayer
import com.vallevan.projection.ProjectionParams
import java.lang.ref.WeakReference

/**
 * Base implementation for projection services. Binds the service to the host activity,
 * keeps the player and forwards parameter changes and player events.
 */
abstract class BaseProjectionService<P : ProjectionParams>(projectionParams: P) : ProjectionControl {
    var host: FragmentActivity? = null
        private set
    lateinit var player: IVideoPlayer
    lateinit var playerRef: WeakReference<IVideoPlayer>
    private var currentParams: P = projectionParams

    /** The params being projected now. */
    @get:JvmName("currentParams")
    val params: P
        get() = currentParams

    override fun getParams(): P = currentParams

    fun setParams(params: P) {
        currentParams = params
    }
    private var connected = false
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            onServiceBound(iBinder)
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            onServiceLost()
        }
    }

    protected abstract val serviceClass: Class<out Service>

    protected open fun onServiceBound(binder: IBinder) {}

    protected abstract fun onServiceLost()

    /** New params for this handler; isPlaying: the player keeps playing, so this is not a fresh start. */
    protected abstract fun onUpdateSource(params: P, isPlaying: Boolean)

    /** Going back from [new] to [old] params of the same kind. */
    protected abstract fun updateParams(old: P, new: P)

    protected open fun onAttached(activity: Activity, player: IVideoPlayer) {}

    /**
     * Check before reading player; reading it before attach throws.
     */
    fun hasPlayer(): Boolean = ::player.isInitialized

    fun hasPlayerRef(): Boolean = ::playerRef.isInitialized

    fun attach(activity: FragmentActivity, player: IVideoPlayer) {
        host = activity
        this.player = player
        // Holds the same instance as the strong player field.
        playerRef = WeakReference(this.player)
        onAttached(activity, player)
    }

    override fun setLooping(looping: Boolean) {
        connected = looping
    }

    override fun setControls(showControls: Boolean, enableControls: Boolean) {
        host?.let {
            // Does nothing until attach sets host. BIND_AUTO_CREATE creates the service if needed,
            // and callbacks go to onServiceBound and onServiceLost.
            it.bindService(Intent(it, serviceClass), serviceConnection, Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT)
        }
    }

    override fun setMuted(muted: Boolean) {
        try {
            // unbindService throws when not bound. The exception is swallowed and host is still
            // cleared, since the assignment follows the try.
            host?.unbindService(serviceConnection)
        } catch (ignored: Exception) {
        }
        host = null as FragmentActivity? // host cleared
    }

    override fun connect(params: ProjectionParams, reset: Boolean) {
        // The cast to P is unchecked under erasure. A mismatched type fails only where the
        // subclass uses it as P.
        onUpdateSource(params as P, reset)
    }

    override fun switchParams(from: ProjectionParams, to: ProjectionParams) {
        updateParams(from as P, to as P)
    }

    override fun seekTo(position: Int) {
        if (hasPlayer()) {
            player.seekTo(position)
        }
    }

    /** The release path of the manager: unbinds the service as on destroy. */
    override fun release() {
        setMuted(true)
    }

    /** The params follow the player's episode, which starts from the progress the manager gave it. */
    override fun onEpisodeChanged() {
        if (hasPlayer()) {
            params.commonData?.itemIndex = player.currEpisode
        }
        params.setPauseTime(0L)
    }

    /** Played to the end: going back to these params later starts them from the beginning. */
    override fun onPlayEnd() {
        params.setPauseTime(0L)
        params.startPosition = 0
        params.commonData?.progress = 0
    }

    /** The player's top menu shows the items of the card now playing. */
    override fun onPlayNextQueued() {
        if (hasPlayerRef()) {
            playerRef.get()?.refreshTopMenu()
        }
    }

    /** The picked quality is the one the next source load asks for. */
    override fun switchQuality(quality: Int) {
        params.commonData?.userDesireQn = quality
    }

    /** The current params go to the player again; it keeps playing, so it is not a fresh start. */
    override fun refresh() {
        onUpdateSource(currentParams, true)
    }

    fun dispatchEvent(type: Int, vararg args: Any) {
        // Events always go to the current params.
        params.dispatchPlayerEvent(type, *args)
    }
}
