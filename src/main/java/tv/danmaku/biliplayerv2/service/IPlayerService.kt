package tv.danmaku.biliplayerv2.service

import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.widget.IWidget

/**
 * A player service: created and bound to its container by the PlayerServiceManager, started with
 * the bundle shared from a previous container (or null), stopped when it is no longer bound.
 */
interface IPlayerService : IWidget {
    fun onStart(bundle: PlayerSharingBundle?) {}

    fun onStop() {}

    /**
     * Called when the container resets its player, before a new video is played.
     */
    fun onPlayerReset() {}

    fun serviceConfig(): PlayerServiceManager.ServiceConfig = PlayerServiceManager.ServiceConfig.obtain(false)

    /**
     * Puts the state this service hands to the next container into the bundle.
     */
    fun onCollectSharedParams(bundle: PlayerSharingBundle) {}

    fun onCollectSharedParams(type: PlayerSharingType, bundle: PlayerSharingBundle) {
        onCollectSharedParams(bundle)
    }
}
