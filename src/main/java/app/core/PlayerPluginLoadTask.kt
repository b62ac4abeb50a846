package app.core

import tv.danmaku.biliplayerv2.service.resolve.Task
import tv.danmaku.ijk.media.player.services.ijkLibLoad

/**
 * Loads the player engine's native libraries (ijkLibLoad's IJK set, which brings the basic set
 * with it) as a resolve step. MediaCacheManagerImpl runs it first on x86 devices and makes the
 * play-url resolve wait for it. The result is true once loaded; a library that does not load is
 * the error.
 */
class PlayerPluginLoadTask : Task<Boolean, Throwable>() {
    @Volatile
    private var canceled = false
    private var loaded: Boolean? = null
    private var failure: Throwable? = null

    override fun run() {
        if (canceled) {
            return
        }
        dispatchTaskStart()
        try {
            ijkLibLoad.loadLibraries(null, ijkLibLoad.libChoice.IJK)
            loaded = true
            dispatchTaskSucceed()
        } catch (t: Throwable) {
            // UnsatisfiedLinkError for a library missing from this build
            failure = t
            dispatchTaskError()
        }
    }

    override fun cancel() {
        canceled = true
    }

    override fun getResult(): Boolean? = loaded

    override fun getError(): Throwable? = failure

    override fun getDescription(): String = "PlayerPluginLoadTask"
}
