/*
 * A secondary controller that adds no behaviour of its own beside the primary video. It keeps the
 * player handed to setPlayer or onVideoStart, and uses it only when passing activity results on to
 * SecondaryControllerHelper together with the primary. Every other call is either an empty body or
 * a fixed answer: no continuous or previous play, no preload card, no spmid, never second play
 * mode and never a last episode. onBackFullScreen answers true.
 */
package com.galrator.tv.yst.player.secondary

import android.content.Intent
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.perf.IPlayerStyleController
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer

class EmptySecondaryController(
    private val videoPrimary: IVideoPrimary
) : ISecondaryController {

    private var player: ICompatiblePlayer? = null

    override fun bind(keyEventDelegate: PlayerKeyEventDelegate) {
    }

    override fun unbind() {
    }

    override fun setPlayer(player: ICompatiblePlayer?) {
        // The player may be null here; onActResult then passes null on to the helper.
        this.player = player
    }

    override fun onContinuousPlay(
        params: BusinessPerfParams?,
        controller: IPlayerStyleController?
    ): Boolean {
        return false
    }

    override fun onPlayPrev(params: BusinessPerfParams?, controller: IPlayerStyleController?): Boolean {
        return false
    }

    override fun onPreloadVideo(): AutoPlayCard? {
        return null
    }

    override fun onPlayerSpmid(): String? {
        return null
    }

    override fun recoverPrimary() {
    }

    override fun retryRequestViewIfNeeded() {
    }

    override fun onDestroy() {
    }

    override fun onBackFullScreen(): Boolean {
        return true
    }

    override fun isSecondPlayMode(): Boolean {
        return false
    }

    override fun shouldShowEndPage(showEnd: Boolean, forceReset: Boolean, reason: String?) {
    }

    override fun onActResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Uses whichever player was stored last, whether it came from setPlayer or from
        // onVideoStart.
        return SecondaryControllerHelper.onActResult(player, videoPrimary, requestCode, resultCode, data)
    }

    override fun onVideoStart(player: ICompatiblePlayer?) {
        // Overwrites the reference stored by setPlayer, so the most recent call of either method
        // wins.
        this.player = player
    }

    override fun onUpperJumpClick() {
        super.onUpperJumpClick()
    }

    override fun enterSecondaryAndPlayNext() {
    }

    override fun isLastEp(epId: Long?, nextEpId: Long?): Boolean {
        return false
    }
}
