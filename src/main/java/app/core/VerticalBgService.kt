/*
 * Player service that, on player state 2, shows a blurred cover behind vertical videos and
 * otherwise hides that background. bindPlayerContainer must come before onStart, because every
 * container call here is null-safe and is skipped until a container is set. onStart registers for
 * state changes and onStop unregisters. When state 2 arrives, the orientation from the current
 * playable params and a config flag decide the branch. The showing branch finds the auto-play
 * card's cid whose videoId matches the current params and passes its firstiGau to AutoPlayUtils.
 */
package app.core

import android.view.View
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.util.AutoPlayUtils
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.DisplayOrientation
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class VerticalBgService : IPlayerService, PlayerStateObserver {

    private var playerContainer: PlayerContainer? = null

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun onStart(playerSharingBundle: PlayerSharingBundle?) {
        // Passes 2, the same state value that onPlayerStateChanged reacts to.
        playerContainer?.playerCoreService?.registerState(this, 2)
    }

    override fun onStop() {
        playerContainer?.playerCoreService?.unregisterState(this)
    }

    override fun onPlayerStateChanged(state: Int, cause: PlayCause) {
        // Any other state is ignored.
        if (state == 2) {
            // A null orientation, as when no params are available, takes the hiding branch.
            if (getDisplayOrientation() == DisplayOrientation.VERTICAL && isVerticalBgEnabled()) {
                applyBlurCover()
            } else {
                playerContainer?.panelContainer?.imageVerticalBgView?.visibility = View.GONE
            }
        }
    }

    private fun isVerticalBgEnabled(): Boolean {
        // A missing config key counts as enabled.
        return BLConfigManager.getBoolean("enable_vertical_bg", true)
    }

    private fun getDisplayOrientation(): DisplayOrientation? {
        return playerContainer
            ?.let { it.videoPlayDirectorService?.currentPlayableParamsV2 }
            ?.displayParams
            ?.displayOrientation
    }

    private fun applyBlurCover() {
        val currentVideo = playerContainer?.videoPlayDirectorService?.currentVideo
        val autoPlayCard = currentVideo?.getExtra() as? AutoPlayCard
        val directorService = playerContainer?.videoPlayDirectorService
        val playableParams = if (directorService != null) {
            // TvPlayableParams has to extend Video.PlayableParams directly
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            // Params of any other type become null, and the method then returns below.
            directorService.currentPlayableParamsV2 as? TvPlayableParams
        } else {
            null
        }

        // Returning here leaves the background view's visibility as it was.
        if (autoPlayCard == null || playableParams == null) return

        val (cidItem, _) = findCidAndIndex(autoPlayCard, playableParams)

        val firsti = cidItem?.firsti
        val firstiGau = cidItem?.firstiGau

        BLog.i("MaskVerticalService", "firsti: $firsti")
        BLog.i("MaskVerticalService", "firsti_gau: $firstiGau")

        val imageBg = playerContainer?.panelContainer?.imageVerticalBgView?.apply {
            visibility = View.VISIBLE
        }
        // Both arguments may be null: imageBg when there is no panel view, and firstiGau when no
        // cid matched.
        AutoPlayUtils.dealBlurCoverRequest(imageBg, firstiGau)
    }

    private fun findCidAndIndex(autoPlayCard: AutoPlayCard, playableParams: TvPlayableParams): Pair<Cid?, Int> {
        val cidList = autoPlayCard.autoPlay?.cidList ?: return null to 0
        // Pairs the first cid that matches the videoId with its position, e.g. ids [5, 7] with
        // videoId 7 give (cid 7, 1); no match gives (null, 0).
        return cidList.asSequence()
            .mapIndexed { index, cid -> index to cid }
            .filter { (_, cid) -> cid.videoId == playableParams.videoId }
            .map { (index, cid) -> cid to index }
            .firstOrNull() ?: (null to 0)
    }
}
