package app.core

import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.IPlayerService

/**
 * Gives the player the audio filter (sound) mode chosen in the settings (TvUtils' stored mode,
 * else the "volume_eq" config), so every player starts with it; the player menu changes it per
 * player afterwards.
 */
class PlayerAudioService : IPlayerService {

    private lateinit var playerContainer: PlayerContainer

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        val mode = TvUtils.getAudioFilterMode(playerContainer.context)
        if (playerContainer.playerCoreService.getAudioFilterMode() != mode) {
            playerContainer.playerCoreService.setAudioFilterMode(mode)
        }
    }
}
