/*
 * Fetches extra detail data for an AutoPlayCard and feeds the result into the current player's
 * play list. There are two flows. The feed-card view request starts when controls show or after a
 * configured delay once playback starts. Skip checks, the card's viewV2CallState and
 * requestingCardId keep it from repeating for a card. The episode view request stamps each call
 * with a rising token, and answers that no longer match pendingEpRequest are dropped. On success,
 * both flows call refreshPlayList on the player returned by playerProvider and then notify a
 * listener.
 */
package com.galrator.tv.yst.player.secondary

import com.bilibili.base.util.HandlerThreads
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.util.AutoPlayUtils
import tv.danmaku.android.log.BLog

/**
 * playerProvider is called again at each use, so every step sees whichever player is current, and
 * a null player simply skips the refresh and lookups.
 */
class PlayControlCardViewHelper(
    private val playerProvider: () -> ICompatiblePlayer?,
) {
    /**
     * Called only on feed-card view success, with the returned detail, after the player's play
     * list has been refreshed.
     */
    var onPlayListRefreshed: ((AutoPlayCard) -> Unit)? = null

    /**
     * The last non-null card given to onPlayStart or requestFeedCardView (null after release or a
     * null play start); autoRequest falls back to it.
     */
    private var currentCard: AutoPlayCard? = null
    /**
     * Id of the card whose feed-card request is in flight; set when a request starts and cleared
     * by every feed callback, by release and by a card change in onPlayStart.
     */
    private var requestingCardId: Long? = null
    /**
     * The card that error callbacks mark as viewV2Failed; it is replaced by the next request
     * rather than cleared.
     */
    private var requestingCard: AutoPlayCard? = null
    /**
     * Id of the card the delayed auto call was scheduled for; null means no auto call is pending.
     */
    private var pendingCardId: Long? = null

    /**
     * 选集 ep 视图请求成功回调
     */
    var onEpViewReady: ((AutoPlayCard) -> Unit)? = null
    /**
     * timeout is true only from detailRequestError; errorMessage is the response message or the
     * local invalid-identity text.
     */
    var onEpViewFailed: ((timeout: Boolean, errorMessage: String?) -> Unit)? = null

    /** 当前选集 ep 请求，回调时用 token、seasonId、epId 校验防串 */
    private var pendingEpRequest: PendingEpRequest? = null
    /**
     * Grows by one per accepted requestEpView and is never reset, so a token can't repeat during
     * this helper's life.
     */
    private var requestToken: Long = 0L

    /**
     * Prefers the player's own card instance when its id equals pendingCardId. For example, with
     * pendingCardId 5 and the player on card 5 that instance is used; if the player has moved to
     * card 6, currentCard is requested instead.
     */
    private fun autoRequest() {
        val player = playerProvider()
        val card =
            (player?.getPlayCardData() as? AutoPlayCard)?.takeIf {
                val pending = pendingCardId
                pending != null && it.cardId == pending
            } ?: currentCard
        requestFeedCardView(card, trigger = "auto")
    }

    private val autoCallRunnable = Runnable { autoRequest() }

    /**
     * Cancelling first stops a scheduled auto call from firing after this control-triggered
     * request.
     */
    fun onControlShow(card: AutoPlayCard?) {
        cancelPendingAutoCall()
        requestFeedCardView(card, trigger = "control")
    }

    fun onPlayStart(playCard: AutoPlayCard?) {
        BLog.d(
            "ContinuousPlayIdentity",
            "viewV2 onPlayStart card=${playCard.describeCard()}, previousRequestCard=${currentCard.describeCard()}, requestingCardId=$requestingCardId, playerCard=${
                getPlayerCard().describeCard()
            }",
        )
        cancelPendingAutoCall()
        // The guard is reset only on an id change, so restarting the same card can't send a second
        // request while one is in flight, but a new card can request at once.
        if (currentCard?.cardId != playCard?.cardId) {
            requestingCardId = null
        }
        currentCard = playCard
        if (playCard == null) return
        // Cards that the config excludes from auto calling keep currentCard set but schedule
        // nothing.
        if (!PlayControl186Config.shouldAutoCallFeedCardView(playCard)) return
        pendingCardId = playCard.cardId
        // The earlier cancelPendingAutoCall removed any previous post of this same runnable, so at
        // most one auto call is queued.
        HandlerThreads.postDelayed(
            0,
            autoCallRunnable,
            PlayControl186Config.feedCardViewAutoCallTime,
        )
    }

    /**
     * Clearing pendingEpRequest makes any episode answer still in flight fail isCurrentEpRequest
     * and be dropped.
     */
    fun release() {
        cancelPendingAutoCall()
        requestingCardId = null
        currentCard = null
        pendingEpRequest = null
    }

    private fun cancelPendingAutoCall() {
        pendingCardId = null
        HandlerThreads.remove(0, autoCallRunnable)
    }

    private fun requestFeedCardView(
        playCard: AutoPlayCard?,
        trigger: String,
    ) {
        if (playCard == null) {
            BLog.d(
                "ContinuousPlayIdentity",
                "viewV2 request skipped trigger=$trigger, reason=nullCard, currentRequestCard=${currentCard.describeCard()}, playerCard=${
                    getPlayerCard().describeCard()
                }",
            )
            return
        }
        // currentCard is updated before the skip checks. A skipped card still becomes the fallback
        // for autoRequest.
        currentCard = playCard
        val useUgcPlayControl = AutoPlayUtils.isEffectAdUseUgcPlayControl(playCard)
        val isExpGroup2 = PlayControl186Config.isExpGroup2(playCard)
        PlayControl186Config.isOgvExpGroup2ForCard(playCard.cardType)
        // The first matching reason wins. A card is skipped if it is a detail card, not in
        // experiment group 2 without UGC play control, live, marked failed, already has a play
        // list, was already started (state set to 1 below), or is the card now in flight.
        val skipReason =
            when {
                playCard.isDetail -> "isDetail"
                !useUgcPlayControl && !isExpGroup2 -> "notExpGroup2"
                AutoPlayUtils.isLive(playCard.cardType) -> "isLive"
                playCard.viewV2Failed -> "viewV2Failed"
                !playCard.playList.isNullOrEmpty() -> "playListNotEmpty"
                playCard.viewV2CallState != 0 -> "viewV2CallState=${playCard.viewV2CallState}"
                requestingCardId == playCard.cardId -> "alreadyRequestingSameCard"
                else -> null
            }
        if (skipReason != null) {
            BLog.d(
                "ContinuousPlayIdentity",
                "viewV2 request skipped trigger=$trigger, reason=$skipReason, card=${playCard.describeCard()}, requestingCardId=$requestingCardId, playerCard=${
                    getPlayerCard().describeCard()
                }",
            )
            return
        }
        // Ads using UGC play control map to "1" before any card-type check; other types map to OGV
        // "2", UGC "1" or serial "17". Unsupported types return before viewV2CallState is set.
        val type =
            when {
                useUgcPlayControl -> "1"
                AutoPlayUtils.isOGV(playCard.cardType) -> "2"
                AutoPlayUtils.isUGC(playCard.cardType) -> "1"
                AutoPlayUtils.isSerial(playCard.cardType) -> "17"
                else -> {
                    BLog.d(
                        "ContinuousPlayIdentity",
                        "viewV2 request skipped trigger=$trigger, reason=unsupportedCardType, card=${playCard.describeCard()}, playerCard=${
                            getPlayerCard().describeCard()
                        }",
                    )
                    return
                }
            }
        BLog.d(
            "ContinuousPlayIdentity",
            "viewV2 request start trigger=$trigger, type=$type, card=${playCard.describeCard()}, previousRequestingCardId=$requestingCardId, playerCard=${
                getPlayerCard().describeCard()
            }",
        )
        // Marking the state before the call means the viewV2CallState check blocks this card
        // instance from a later request, whatever the outcome.
        playCard.viewV2CallState = 1
        requestingCardId = playCard.cardId
        requestingCard = playCard
        // fromPage 11 gives entryScene 2; every other page gives 1.
        val isPlayerPage = if (playCard.fromPage == 11) 2 else 1
        // Serial cards use the first cid's objectId and UGC-control ads use the ad's avid; either
        // may be null. All other cards use cardId.
        val id =
            when {
                AutoPlayUtils.isSerial(playCard.cardType) -> playCard.autoPlay?.cidList?.firstOrNull()?.playurlArgs?.objectId?.toString()
                useUgcPlayControl -> playCard.adExt?.video?.avid?.toString()
                else -> playCard.cardId.toString()
            }
        if (AutoPlayUtils.isSerial(playCard.cardType)) {
            // The serial endpoint takes the card's own id as id and the derived id as serialAid.
            detailApiModel.requestDetailIndividuationUgcSerial(
                id = playCard.cardId.toString(),
                serialAid = id,
                entryScene = isPlayerPage,
            )
        } else {
            detailApiModel.requestDetailSecondOnly(
                cardType = type,
                id = id,
                entryScene = isPlayerPage,
            )
        }
    }

    /**
     * One shared model serves all feed-card requests. Its callbacks act on requestingCard and
     * requestingCardId as they are when the answer arrives, and requestTag is only logged.
     */
    private val detailApiModel by lazy {
        DetailApiModel(
            object : IDetailResponder {
                override fun detailRequestError(
                    requestTag: String?,
                    isTimeOut: Boolean?,
                ) {
                    BLog.d(
                        "ContinuousPlayIdentity",
                        "viewV2 error callbackCardId=$requestTag, requestingCardId=${requestingCardId}, currentRequestCard=${
                            currentCard.describeCard()
                        }, playerCard=${getPlayerCard().describeCard()}",
                    )
                    // Setting viewV2Failed makes the "viewV2Failed" skip reason block later
                    // requests for this card instance.
                    requestingCard?.viewV2Failed = true
                    requestingCardId = null
                }

                override fun detailResponseFail(
                    response: GeneralResponse<AutoPlayCard>?,
                    requestTag: String?,
                    isTimeOut: Boolean?,
                ) {
                    BLog.d(
                        "ContinuousPlayIdentity",
                        "viewV2 fail callbackCardId=$requestTag, requestingCardId=${requestingCardId}, currentRequestCard=${
                            currentCard.describeCard()
                        }, playerCard=${getPlayerCard().describeCard()}",
                    )
                    requestingCard?.viewV2Failed = true
                    requestingCardId = null
                }

                override fun detailResponseSuccess2(videoDetail: AutoPlayCard) {
                    BLog.d(
                        "ContinuousPlayIdentity",
                        "viewV2 success videoDetail=${videoDetail.describeCard()}, requestingCardId=$requestingCardId, currentRequestCard=${
                            currentCard.describeCard()
                        }, playerCard=${getPlayerCard().describeCard()}",
                    )
                    requestingCardId = null
                    // 按 listType 分组计数，结果未使用
                    videoDetail.playList?.groupingBy { it.listType }?.eachCount()?.toSortedMap()
                    // The title is stored as a tag only when currentCard still has the returned
                    // cardId and is OGV; blank titles are ignored.
                    videoDetail.title?.takeIf { it.isNotBlank() }?.let { title ->
                        currentCard?.let { card ->
                            if (card.cardId == videoDetail.cardId && AutoPlayUtils.isOGV(card.cardType)) {
                                card.putTag("ogv_continuous_play_title", title)
                            }
                        }
                    }
                    // The player is refreshed before the listener runs, so the listener sees the
                    // updated list.
                    playerProvider()?.refreshPlayList(videoDetail)
                    onPlayListRefreshed?.invoke(videoDetail)
                }

                // The feed-card flow handles success only through detailResponseSuccess2; this
                // override does nothing.
                override fun detailResponseSuccess(
                    videoDetail: AutoPlayCard,
                    extraData: DetailApiModel.RequestExtraData?,
                ) {
                }
            },
        )
    }

    private fun getPlayerCard(): AutoPlayCard? = playerProvider()?.getPlayCardData() as? AutoPlayCard

    /**
     * identityHashCode tells apart distinct instances that share a cardId, which the logs use to
     * follow which object is being requested.
     */
    private fun AutoPlayCard?.describeCard(): String {
        if (this == null) return "null"
        val state = continuousPlayState
        val stateDesc =
            state?.let {
                "identity=${System.identityHashCode(it)}, " +
                    "currentItemId=${it.currentItemId}, " +
                    "currentTitle=${it.currentTitle}, " +
                    "currentCover=${it.currentCoverUrl}"
            } ?: "null"
        return "identity=${System.identityHashCode(this)}, " +
            "cardId=$cardId, " +
            "title=$title, " +
            "cover=${getCardCover()}, " +
            "viewV2CallState=$viewV2CallState, " +
            "viewV2Failed=$viewV2Failed, " +
            "state={$stateDesc}"
    }

    /**
     * 请求选集 ep 视图，结果通过 onEpViewReady / onEpViewFailed 回调
     */
    fun requestEpView(ep: AutoPlayCard) {
        val isOgv = AutoPlayUtils.isOGV(ep.cardType)
        val seasonId = ep.cardId
        // For OGV, the episode id comes from the first cid's videoId, or 0 when missing; otherwise
        // it is the card id.
        val epId = if (isOgv) (ep.autoPlay?.cidList?.firstOrNull()?.videoId ?: 0L) else ep.cardId
        // An OGV episode with no cid gives epId 0 and fails here without touching requestToken or
        // the earlier pending request.
        if (seasonId <= 0L || epId <= 0L) {
            onEpViewFailed?.invoke(false, "invalid episode identity")
            return
        }
        requestToken += 1
        val pending = PendingEpRequest(requestToken, seasonId, epId, isOgv)
        BLog.i("PlayControlCardViewHelper", "requestEpView seasonId=$seasonId, epId=$epId, isOgv=$isOgv")
        // Replacing the pending request makes answers to any earlier request stale.
        pendingEpRequest = pending
        val extraData =
            if (isOgv) {
                // OGV requests send the epId in extraData; the success handler requires it to come
                // back unchanged.
                DetailApiModel.RequestExtraData().apply { this.epId = pending.epId.toString() }
            } else {
                null
            }
        // Each call builds its own model whose responder holds this pending value, so every answer
        // can be checked against the request that made it.
        createDetailApi(pending).requestDetail(if (isOgv) "2" else "1", pending.seasonId.toString(), extraData = extraData)
    }

    private fun createDetailApi(pending: PendingEpRequest): DetailApiModel {
        return DetailApiModel(
            object : IDetailResponder {
                override fun detailRequestError(
                    requestTag: String?,
                    isTimeOut: Boolean?,
                ) {
                    BLog.w("PlayControlCardViewHelper", "requestEpView error(timeout), seasonId=${pending.seasonId}, epId=${pending.epId}")
                    // Stale answers are logged but change no state and fire no callback.
                    if (!isCurrentEpRequest(pending)) return
                    pendingEpRequest = null
                    // This path always reports timeout as true; the isTimeOut argument is not
                    // read.
                    onEpViewFailed?.invoke(true, null)
                }

                override fun detailResponseFail(
                    response: GeneralResponse<AutoPlayCard>?,
                    requestTag: String?,
                    isTimeOut: Boolean?,
                ) {
                    BLog.w("PlayControlCardViewHelper", "requestEpView fail, seasonId=${pending.seasonId}, epId=${pending.epId}")
                    if (!isCurrentEpRequest(pending)) return
                    pendingEpRequest = null
                    onEpViewFailed?.invoke(false, response?.message)
                }

                override fun detailResponseSuccess(
                    videoDetail: AutoPlayCard,
                    extraData: DetailApiModel.RequestExtraData?,
                ) {
                    BLog.i("PlayControlCardViewHelper", "requestEpView success, seasonId=${pending.seasonId}, epId=${pending.epId}")
                    if (!isCurrentEpRequest(pending)) return
                    // An OGV answer whose echoed epId differs, or is missing, is dropped and
                    // leaves pendingEpRequest in place.
                    if (pending.isOgv && extraData?.epId?.toLongOrNull() != pending.epId) return
                    pendingEpRequest = null
                    playerProvider()?.refreshPlayList(videoDetail)
                    onEpViewReady?.invoke(videoDetail)
                }
            },
        )
    }

    /**
     * Only clears local state; answers that arrive later fail isCurrentEpRequest and are ignored.
     */
    fun cancelEpView() {
        pendingEpRequest = null
    }

    private fun isCurrentEpRequest(pending: PendingEpRequest): Boolean {
        // With no pending request, every answer counts as stale.
        val cur = pendingEpRequest ?: return false
        return cur.token == pending.token && cur.seasonId == pending.seasonId && cur.epId == pending.epId
    }

    private data class PendingEpRequest(
        val token: Long,
        val seasonId: Long,
        val epId: Long,
        val isOgv: Boolean,
    )

    companion object
}
