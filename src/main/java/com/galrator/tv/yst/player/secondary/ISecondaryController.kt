/*
 * The contract a player uses to drive a secondary controller beside the primary video. It covers
 * key binding, handing over the player, continuous and previous play, preloading, the end page,
 * activity results and episode checks. onVideoStart and onUpperJumpClick have do-nothing defaults.
 */
package com.galrator.tv.yst.player.secondary

import android.content.Intent
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.perf.IPlayerStyleController
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer

interface ISecondaryController {
    fun bind(keyEventDelegate: PlayerKeyEventDelegate)
    fun unbind()
    fun setPlayer(player: ICompatiblePlayer?)

    /**
     * Callers may leave out the style controller, which then defaults to null; implementations
     * receive it as a nullable value.
     */
    fun onContinuousPlay(
        params: BusinessPerfParams?,
        controller: IPlayerStyleController? = null
    ): Boolean

    fun onPlayPrev(
        params: BusinessPerfParams?,
        controller: IPlayerStyleController? = null
    ): Boolean

    fun onPreloadVideo(): AutoPlayCard?
    fun onPlayerSpmid(): String?
    fun recoverPrimary()
    fun retryRequestViewIfNeeded()
    fun onDestroy()
    fun onBackFullScreen(): Boolean
    fun isSecondPlayMode(): Boolean
    /**
     * Callers may pass only showEnd; forceReset then defaults to false and reason to null.
     */
    fun shouldShowEndPage(showEnd: Boolean, forceReset: Boolean = false, reason: String? = null)
    fun onActResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    fun onVideoStart(player: ICompatiblePlayer?) {
    }
    fun onUpperJumpClick() =
        Unit

    fun enterSecondaryAndPlayNext()

    fun isLastEp(epId: Long?, nextEpId: Long?): Boolean
}
