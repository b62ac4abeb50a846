/*
 * Adapts IPlayerResolveService to a MediaResolveManager tied to the player's work looper.
 * bindPlayerContainer must run first, because resolve reads the lateinit container. Start, stop,
 * cancel and resolveSync go to the current resolver, and they do nothing or return an empty string
 * when no resolver exists. resolve also checks the work looper on each call and rebuilds the
 * resolver when the looper has changed.
 */
package app.core

import android.os.Looper
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.resolve.IPlayerResolveService
import tv.danmaku.biliplayerv2.service.resolve.ResolveEntry
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.videoplayer.coreV2.thread.ThreadFactoryManager

/**
 * 默认播放解析服务，负责管理异步解析任务的生命周期与线程绑定。
 */
class DefaultPlayerResolveService : IPlayerResolveService {
    private lateinit var mPlayerContainer: PlayerContainer
    /**
     * Stays null if the work looper was null at bind time; resolve creates it later.
     */
    private var resolver: MediaResolveManager? = null
    private var looper: Looper? = null

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.mPlayerContainer = playerContainer
        this.looper = playerContainer.playerCoreService.getWorkLooper()
        this.looper?.let {
            resolver = MediaResolveManager(it, ThreadFactoryManager.playerWorkThreadFactory)
        }
    }

    override fun cancel(entryId: String) {
        PlayerLog.i("PlayerResolveService", "cancel()")
        resolver?.cancel(entryId)
    }

    override fun onStart(params: PlayerSharingBundle?) {
        PlayerLog.d("PlayerResolveService", "onStart()")
        resolver?.start()
    }

    override fun onStop() {
        PlayerLog.d("PlayerResolveService", "onStop()")
        resolver?.stop()
    }

    override fun resolve(entry: ResolveEntry): String {
        PlayerLog.i("PlayerResolveService", "resolve()")
        // The work looper may change; rebuild the resolver on the new one.
        val looper = mPlayerContainer.playerCoreService.getWorkLooper()
        if (looper != this.looper) {
            this.looper = looper
            // The old resolver is stopped before being replaced, so its work does not keep running
            // on the old looper.
            resolver?.stop()
            resolver = MediaResolveManager(looper, ThreadFactoryManager.playerWorkThreadFactory)
        }
        return resolver?.resolve(entry) ?: ""
    }

    override fun resolveSync(entry: ResolveEntry, timeoutMs: Long): String {
        PlayerLog.i("PlayerResolveService", "resolveSync()")
        // Unlike resolve, this does not check the looper, so it uses whatever resolver exists.
        return resolver?.resolveSync(entry, timeoutMs) ?: ""
    }

    companion object
}
