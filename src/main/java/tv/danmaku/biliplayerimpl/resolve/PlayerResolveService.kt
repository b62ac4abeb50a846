package tv.danmaku.biliplayerimpl.resolve

import android.os.Looper
import app.core.MediaResolveManager
import com.bilibili.droid.thread.BThreadPoolExecutor
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.resolve.IPlayerResolveService
import tv.danmaku.biliplayerv2.service.resolve.ResolveEntry

/**
 * The resolve service of a player container: runs the tasks of each entry on a worker pool and
 * reports them on the main thread, through a MediaResolveManager.
 */
class PlayerResolveService : IPlayerResolveService {

    private lateinit var playerContainer: PlayerContainer
    private val executor by lazy { BThreadPoolExecutor("player_resolve") }
    private val manager by lazy { MediaResolveManager(Looper.getMainLooper(), executor) }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        manager.start()
    }

    override fun onStop() {
        manager.stop()
    }

    override fun resolve(reslovaEntry: ResolveEntry): String = manager.resolve(reslovaEntry)

    override fun resolveSync(reslovaEntry: ResolveEntry, timeout: Long): String =
        manager.resolveSync(reslovaEntry, timeout)

    override fun cancel(key: String) {
        manager.cancel(key)
    }
}
