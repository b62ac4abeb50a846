/*
 * A secondary controller for live cards. When a player is handed over, it reads the current card
 * and requests that card's detail through a DetailApiModel built on first use. The detail comes
 * back to this object through its IDetailResponder callbacks. A blocked live that still matches
 * the playing card ends on the live end page and runs liveBlock. The player reference, set by
 * setPlayer and onVideoStart, is the state that the request, the response handling and onActResult
 * all share.
 */
package com.galrator.tv.yst.player.secondary

import android.content.Intent
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.perf.IPlayerStyleController
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import tv.danmaku.android.log.BLog

class LiveSecondaryController(
    private val videoPrimary: IVideoPrimary,
    private val liveBlock: () -> Unit
) : ISecondaryController, IDetailResponder {

    private var player: ICompatiblePlayer? = null
    /**
     * Built lazily, so no DetailApiModel exists until the first requestDetail call. It is
     * constructed with this controller.
     */
    private val detailApiLazy = lazy { DetailApiModel(this) }

    override fun bind(keyEventDelegate: PlayerKeyEventDelegate) {
    }

    override fun unbind() {
    }

    override fun setPlayer(player: ICompatiblePlayer?) {
        // The player is stored before any check, so later callbacks see it even when no request is
        // made.
        this.player = player
        // Returns without a request when there is no player or its card data is not an
        // AutoPlayCard.
        val current = player?.getPlayCardData() as? AutoPlayCard ?: return
        // Types 4 and 15 are sent as they are. Any other type is sent as "4" only when
        // AutoPlayUtils says the card is a live ad; otherwise no request is made. For example,
        // cardType 15 requests with "15".
        val cardType = when {
            current.cardType == 4 -> "4"
            current.cardType == 15 -> "15"
            AutoPlayUtils.isLiveAd(current) -> "4"
            else -> return
        }
        requestDetail(
            cardType = cardType,
            cardId = current.cardId.toString(),
            data = DetailApiModel.RequestExtraData(playDetail = false).apply {
                // Only the first entry of the cid list is used. With no autoPlay data or an empty
                // list, epId keeps its default.
                current.autoPlay?.cidList?.firstOrNull()?.let { epId = it.videoId.toString() }
            },
            shouldJump = true,
            controller = null
        )
    }

    override fun onContinuousPlay(
        params: BusinessPerfParams?,
        controller: IPlayerStyleController?
    ): Boolean {
        return false
    }

    override fun onPlayPrev(
        params: BusinessPerfParams?,
        controller: IPlayerStyleController?
    ): Boolean {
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
        return SecondaryControllerHelper.onActResult(player, videoPrimary, requestCode, resultCode, data)
    }

    override fun detailResponseSuccess(
        videoDetail: AutoPlayCard,
        data: DetailApiModel.RequestExtraData?
    ) {
        // The end-page handling below runs only when the detail says the live is blocked.
        if (AutoPlayUtils.isTvBlock(videoDetail)) {
            val playCardData = player?.getPlayCardData() as? AutoPlayCard
            if (playCardData != null) {
                // Compares the detail with the card the player holds when the response arrives, so
                // a detail for a different card does not end the current live.
                if (playCardData.cardId == videoDetail.cardId) {
                    BLog.i(
                        "VideoSecondaryController",
                        "detailResponseSuccess: live is block, cardid=${videoDetail.cardId}",
                    )
                    player?.handleLiveEndPage(true)
                    // Runs the block callback from the constructor after the player has shown the
                    // live end page.
                    liveBlock()
                }
            }
        }
        // The playlist is refreshed with the detail whether or not the live was blocked. When no
        // player is set, nothing happens.
        player?.refreshPlayList(videoDetail)
    }

    /**
     * Failures and errors change no state, so the current playback continues untouched.
     */
    override fun detailResponseFail(
        response: GeneralResponse<AutoPlayCard>?,
        message: String?,
        hasMsg: Boolean?
    ) {
    }

    override fun detailRequestError(message: String?, hasMsg: Boolean?) {
    }

    private fun getDetailApi(): DetailApiModel {
        return detailApiLazy.value
    }

    fun requestDetail(
        cardType: String?,
        cardId: String?,
        data: DetailApiModel.RequestExtraData? = null,
        shouldJump: Boolean = false,
        params: BusinessPerfParams? = null,
        controller: IPlayerStyleController?,
    ) {
        // The detail type and id are passed straight through, and shouldJump is sent as
        // fromInteraction.
        getDetailApi().requestDetail(
            type = cardType,
            id = cardId,
            extraData = data,
            fromInteraction = shouldJump,
            perfParams = params,
            controller = controller,
            needRecommend = if (TvPreferenceHelper.getChildModeRecommendationVisible(player?.getPlayerContext())) {
                "1"
            } else {
                ""
            }
        )
    }

    override fun onVideoStart(player: ICompatiblePlayer?) {
        this.player = player
    }

    override fun onUpperJumpClick() {
        // Runs the interface default, which does nothing.
        super.onUpperJumpClick()
    }

    override fun enterSecondaryAndPlayNext() {
    }

    override fun isLastEp(epId: Long?, nextEpId: Long?): Boolean {
        return false
    }
}
