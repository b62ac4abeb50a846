/*
 * Decides what the fullscreen player plays after the user leaves the primary video: detail
 * content, topic playlists, and a child-mode chain of UGC videos that keeps playing on its own.
 * playMode holds the current scene. detailModel and topicModel send requests and call back into
 * the detail* and topic* responder methods, which start playback through primaryVideo or refresh
 * the player's list. playRecordStack records each card or topic episode left behind along with its
 * progress, so that previous, back and recovery can replay or restore it. bind must run before the
 * voice-control listeners respond and unbind clears them, while onVideoStart or setPlayer must
 * supply the player before any progress can be saved.
 */
package com.galrator.tv.yst.player.secondary

import android.content.Intent
import app.core.AutoPlayStack
import app.core.BackPressHandler
import app.core.StringRes2
import app.core.TopicApiModel
import app.core.TopicResponder
import bolts.Task
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ChargingExt
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.perf.IPlayerStyleController
import com.galrator.tv.yst.player.api.TopicPlayList
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.utils.PlayHistoryReader
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceMediaControlListener
import com.galrator.tv.yst.support.thirdparty.SwitchListener
import com.galrator.tv.yst.ui.gray.ThemeConfigHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.lib.tribe.IChannelReturnConfig
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.videoplayer.core.api.IPerfParams

/**
 * 全屏二级播放控制器
 * 管理在视频播放器全屏后的各种二次播放场景，如内容详情播放、专题活动播放等。
 *
 * 包含功能：
 * - 内容详情播放控制
 * - 专题活动内容播放
 * - 播放状态管理
 * - 播放器功能栈维护
 * - 返回功能
 */
open class VideoSecondaryController(private val primaryVideo: IVideoPrimary) : ISecondaryController, IDetailResponder,
    IVideosPlayDirectorService.PlayListSelectListener, TopicResponder, VideoPrepareListener {

    /**
     * Only PRIMARY_PLAY counts as being outside secondary play; isSecondPlayMode,
     * onBackFullScreen, onPlayPrev and onPlayerSpmid all test against it.
     */
    companion object {
        const val TAG = "VideoSecondaryController"

        // 播放模式
        const val PRIMARY_PLAY = 1 // 播放主视频
        const val SECONDARY_DETAIL_PLAY = 2 // 播放二级详情内容
        const val SECONDARY_TOPIC_PLAY = 3 // 播放专题二级播放器

        /**
         * dispatchChildNextHint dispatches these two ids on the player's event bus, one to hide
         * the child next-video hint and one to show it.
         */
        private const val EVENT_PLAYER_HIDE_KID_UGC_PROMPT = 10067
        private const val EVENT_PLAYER_SHOW_KID_UGC_PROMPT = 10066
        /**
         * Countdown used by dispatchChildNextHint when the theme config has no positive
         * promptBeforeSec.
         */
        private const val DEFAULT_PROMPT_BEFORE_SEC = 5
    }
    
    /**
     * Set by onVideoStart and setPlayer. Every use goes through ?., so before either runs, player
     * calls are skipped and saved records get null episode, progress and duration.
     */
    private var player: ICompatiblePlayer? = null
    
    /**
     * Holds the continuous card picked by the last detail branch of onContinuousPlay. It is
     * cleared when the child chain runs out.
     */
    var mContinusDetail: AutoPlayCard? = null
    // Whether child continuous play was entered via markChildContinuousEntry
    private var childContinuousEnabled = false
    // Card id at which the current child continuous chain started
    private var entryCardId: Long = 0
    // Whether the chain has moved on from its entry card
    private var autoAdvanced = false
    /**
     * Returned by onPlayerSpmid only outside primary mode. onPlayPrev also compares it with the
     * detail spmid to decide whether the previous-continuous list applies.
     */
    private var playerSpmid: String? = null
    /**
     * Both models are built lazily with this controller as their responder, so their results come
     * back through the callbacks below. onDestroy reads detailModel and therefore creates it if
     * nothing else has.
     */
    private val detailModelLazy = lazy { DetailApiModel(this) }
    private val detailModel: DetailApiModel
        get() = detailModelLazy.value

    /**
     * Starts at PRIMARY_PLAY. onDetailCardSelect, onEpCardSelect and an exhausted topic move it to
     * detail mode, and requestTopic moves it to topic mode. Back, upper jump and recoverPrimary
     * return it to primary, but back does so only when not entered from a channel.
     */
    protected var playMode: Int = PRIMARY_PLAY
        
    private val topicModelLazy = lazy { TopicApiModel(this) }
    private val topicModel: TopicApiModel
        get() = topicModelLazy.value
    /**
     * Gates exit from secondary mode. When it reports not ready, onBackFullScreen returns false
     * and waits for another press.
     */
    private val backPressChecker = BackPressHandler()
    /**
     * saveRecord and saveTopicProgress push onto this stack, which also keeps progress per id.
     * onPlayPrev and playChildDiscoverPrev pop it, and every return to the primary video clears
     * it.
     */
    private val playRecordStack = AutoPlayStack()
    // Child-only continuous playback state
    var childContinuousIndex = 1
        private set
    // Index at which the chain started
    private var childContinuousStartIndex = 1
    /**
     * Set by saveEntryScene and copied into the OGV, UGC and serial requests made by
     * onContinuousPlay.
     */
    private var entryScene: Int = 1
    /**
     * The returned string is the reply: a confirmation after the switch, otherwise the refusal
     * text.
     */
    private val voiceMediaControlListener: SelsarixVoiceMediaControlListener = object : SelsarixVoiceMediaControlListener {
        override fun mediaGoToEpisode(episode: Long): String {
            // The Long is narrowed to Int before the bounds check, so a value outside Int range
            // wraps first.
            val position = episode.toInt()
            val card = detailModel.getCurrentDetail() ?: return "啊哦，没有这个集数哦"
            // Only the first episode-type list of the current detail is searched. A missing detail
            // or list gives the refusal.
            val epList = card.playList?.firstOrNull { it.isEpType() }?.listCards ?: return "啊哦，没有这个集数哦"
            // Callers pass the spoken number minus one, so episode is already a zero-based index
            // into the episode list. Any value outside that list only returns the refusal text.
            return if (position >= 0 && position < epList.size) {
                // Example: with 10 episodes, positions 0..9 are accepted, and position 3 plays the
                // fourth one. isOnPlayTo is false, so onEpCardSelect also switches to detail mode.
                onEpCardSelect(position, false)
                "好嘞"
            } else {
                "啊哦，没有这个集数哦"
            }
        }
        
    }

    /**
     * The listeners are stored on a global manager, so the most recently bound controller receives
     * voice commands until unbind clears them.
     */
    override fun bind(keyEventDelegate: PlayerKeyEventDelegate) {
        SelsarixVoiceControlManager.voiceMediaControlListener = voiceMediaControlListener
        SelsarixVoiceControlManager.switchListener = object : SwitchListener {
            override fun playNext() {
                // Each voice next or prev creates a fresh perf object whose key event node is
                // started before the switch call and ended right after it.
                val businessPerfParams = BusinessPerfParams()
                businessPerfParams.keyEventNode.start()
                keyEventDelegate.switchNext(businessPerfParams)
                businessPerfParams.keyEventNode.end()
            }

            override fun playPrev() {
                val businessPerfParams = BusinessPerfParams()
                businessPerfParams.keyEventNode.start()
                keyEventDelegate.switchPrev(businessPerfParams)
                businessPerfParams.keyEventNode.end()
            }
        }
    }

    /**
     * ep_id becomes "0" when there is no current detail and next_ep_id is empty when there is no
     * next card. The index sent is the current chain position.
     */
    private fun buildChildTipReportParams(detailNext: AutoPlayCard?): Map<String, String> {
        val seasonId = ""
        val currentCardId = detailModel.getCurrentDetail()?.cardId ?: 0L
        val nextCardId = detailNext?.cardId?.toString() ?: ""
        val params = mapOf(
            "mode" to "kid",
            "season_id" to seasonId,
            "ep_id" to currentCardId.toString(),
            "next_ep_id" to nextCardId,
            "continuous_play_index" to childContinuousIndex.toString()
        )
        BLog.i(TAG, "buildChildTipReportParams: $params")
        return params
    }

    /**
     * Secondary-level detail playback
     */
    private fun playSecondaryDetail(busiParams: BusinessPerfParams?, playerControl: IPlayerStyleController?) {
        // When the topic has no further card, the mode flips to detail and continuous play goes on
        // from the current detail.
        val detail = topicModel.nextCard()
        if (detail != null) {
            setSpmid("ott-platform.ott-roll.0.0")
            detail.isDetail = true
            detail.fromPage = 8
            detail.perfParams = busiParams
            // The topic card resumes from any progress stored for its card id in the record stack.
            primaryVideo.playWholeVideo(detail, playRecordStack.getProgress(detail.cardId.toString()))
        } else {
            playMode = SECONDARY_DETAIL_PLAY
            onContinuousPlay(busiParams, playerControl)
        }
    }

    /**
     * Returns the first card of the first recommend-type list on the current detail, or null.
     */
    private fun findFirstRecommendCard(): AutoPlayCard? {
        return detailModel.getCurrentDetail()?.playList?.firstOrNull { it.isRecommendType() }?.listCards?.firstOrNull()
    }

    /**
     * The uploader list takes priority; the recommend card is used only when the uploader list
     * yields nothing.
     */
    private fun findNextCard(): AutoPlayCard? {
        findUpSpaceNextCard()?.let { return it }
        return findFirstRecommendCard()
    }

    /**
     * Example: an uploader list [A, B, C] with current card B returns C. A current card of C, or
     * one not in the list, returns null.
     */
    private fun findUpSpaceNextCard(): AutoPlayCard? {
        val detail = detailModel.getCurrentDetail() ?: return null
        val uploaderCards = detail.playList?.firstOrNull { it.isUpSpaceType }?.listCards ?: return null
        uploaderCards.forEachIndexed { index, card ->
            if (card.cardId == detail.cardId) {
                return if (index < uploaderCards.size - 1) uploaderCards[index + 1] else null
            }
        }
        return null
    }

    /**
     * Runs off the UI thread for detailResponseSuccess. OGV cards read server history. Other cards
     * look in the record stack first, keyed by the first cid's videoId for serial cards and by
     * cardId otherwise, and then in local play history.
     */
    private fun resolveProgress(card: AutoPlayCard, extraData: DetailApiModel.RequestExtraData?): Pair<Int, Long>? {
        return if (AutoPlayUtils.isOGV(card.cardType)) {
            PlayHistoryReader.readServer(card)
        } else {
            val id = if (AutoPlayUtils.isSerial(card.cardType)) {
                card.autoPlay?.cidList?.get(0)?.videoId?.toString()
            } else {
                card.cardId.toString()
            }
            return playRecordStack.getProgress(id) ?: PlayHistoryReader.readHistory(card, primaryVideo.isMainRecommend)
        }
    }

    /** 是否启用儿童模式 UGC 内容承接推荐 */
    private fun isChildDiscoverContinuous(): Boolean {
        // All four conditions must hold: child mode, an entry made through
        // markChildContinuousEntry, child recommendations visible, and a UGC current detail. If
        // any fails, continuous play, prev, back, card select and the hint all skip their chain
        // handling.
        val childMode = BiliConfig.isChildMode()
        val recommendVisible = TvPreferenceHelper.getChildModeRecommendationVisible(player?.getPlayerContext())
        val curType = detailModel.getCurrentDetail()?.cardType
        val isUgc = AutoPlayUtils.isUGC(curType)
        val hit = childMode && childContinuousEnabled && recommendVisible && isUgc
        BLog.i(
            TAG,
            "isChildDiscoverContinuous: hit=$hit | isChildMode=$childMode, childContinuousEntry=$childContinuousEnabled, " +
                "recommendVisible=$recommendVisible, curCardType=$curType isUgc=$isUgc"
        )
        return hit
    }

    /**
     * Always returns true, so the continuous-play event is consumed. The current request is saved
     * first so prev can replay it. When there is no next card, the current detail is marked last
     * and the text-only child end page is shown.
     */
    private fun playChildContinuousNext(busiParams: BusinessPerfParams?, playerControl: IPlayerStyleController?): Boolean {
        saveRecord()
        val currentCardId = detailModel.getCurrentDetail()?.cardId
        val next = findNextCard()
        if (next == null) {
            BLog.i(TAG, "child-continuous next: currentCardId=$currentCardId, next=null, chain exhausted")
            detailModel.getCurrentDetail()?.isLastVideo = true
            mContinusDetail = null
            shouldShowEndPage(childOnDemand = true, childModeText = true, videoEndRecommend = null)
            return true
        }
        // The index rises before the request goes out, so logs and later report params already
        // carry the new position. autoAdvanced lets back recover to the entry card.
        childContinuousIndex++
        autoAdvanced = true
        // seasonId is "1" only while child recommendations are visible, otherwise empty; every
        // request in this class repeats the same rule.
        val seasonId = if (TvPreferenceHelper.getChildModeRecommendationVisible(player?.getPlayerContext())) "1" else ""
        BLog.i(
            TAG,
            "child-continuous next: currentCardId=$currentCardId, nextCardId=${next.cardId}, " +
                "title=${next.title}, index=$childContinuousIndex"
        )
        val rollExtra = DetailApiModel.RequestExtraData("ott-platform.ott-detail.auto-play.all")
        // The next card is always requested as video type "1" with the auto-play spmid and without
        // pre-play.
        requestDetail(
            videoType = "1",
            contentId = next.cardId.toString(),
            extra = rollExtra,
            usePrePlay = false,
            busiParams = busiParams,
            playerControl = playerControl,
            seasonId = seasonId
        )
        return true
    }

    /**
     * Replays the previous record of the child continuous chain. Without such a record the key press
     * is still consumed, so playback stays at the chain head.
     */
    private fun playChildDiscoverPrev(busiParams: BusinessPerfParams?, playerControl: IPlayerStyleController?, seasonId: String?): Boolean {
        // Only a popped record with mode 2 is replayed, the same mode onPlayPrev treats as a
        // detail record. Any other popped record is dropped and nothing is requested.
        val prev = playRecordStack.pop()
        if (prev != null && prev.mode == 2) {
            // Example: with start index 2 and current index 4 this gives 3; with current index 2
            // it stays 2.
            childContinuousIndex = maxOf(childContinuousStartIndex, childContinuousIndex - 1)
            BLog.i(TAG, "onChildDiscoverPrev: replay cardId=${prev.subtitle}, index=$childContinuousIndex")
            val prevExtra = DetailApiModel.RequestExtraData("ott-platform.ott-detail.auto-play.all")
            // The record's subtitle is used as the content id and is always replayed as video type
            // "1".
            requestDetail(
                videoType = "1",
                contentId = prev.subtitle,
                extra = prevExtra,
                usePrePlay = false,
                busiParams = busiParams,
                playerControl = playerControl,
                seasonId = seasonId
            )
            return true
        }
        BLog.i(TAG, "onChildDiscoverPrev: no prev record, stay at chain head")
        return true
    }

    /**
     * Requests the entry card of the child continuous chain again.
     * Returns false when no entry card is known or the entry card is already the current one.
     */
    private fun recoverChildContinuous(): Boolean {
        // Uses the entry id from markChildContinuousEntry. When that is 0, it falls back to the
        // card of the stack pair that back would restore as the primary video.
        var entryId = if (entryCardId != 0L) entryCardId else playRecordStack.getCurrentCardPair()?.first?.cardId
        if (entryId == null) {
            BLog.i(TAG, "child-continuous recover: no entryCardId")
            return false
        }
        val currentCardId = detailModel.getCurrentDetail()?.cardId
        if (currentCardId == entryId) {
            BLog.i(TAG, "child-continuous recover: alreadyAtEntry=true, cardId=$entryId")
            return false
        }
        // The index restarts at 1 and autoAdvanced is cleared, so the next back press that the
        // checker lets through exits instead of recovering again.
        childContinuousIndex = 1
        autoAdvanced = false
        val seasonId = if (TvPreferenceHelper.getChildModeRecommendationVisible(player?.getPlayerContext())) "1" else ""
        val rollExtra = DetailApiModel.RequestExtraData("ott-platform.ott-detail.auto-play.all")
        BLog.i(
            TAG,
            "child-continuous recover: currentCardId=$currentCardId, entryCardId=$entryId, " +
                "progress=${playRecordStack.getProgress(entryId.toString())}, nextIndex=$childContinuousIndex"
        )
        // resolveProgress later finds the entry id in the record stack, which
        // markChildContinuousEntry seeded. Unlike the other chain requests, no perf params or
        // player control are passed.
        requestDetail(
            videoType = "1",
            contentId = entryId.toString(),
            extra = rollExtra,
            usePrePlay = false,
            busiParams = null,
            playerControl = null,
            seasonId = seasonId
        )
        return true
    }

    /**
     * Saves the current detail information
     */
    private fun saveRecord() {
        // Pushes the current request pair together with the player's episode index, progress and
        // duration and the current detail; without a player those three values are null.
        val current = detailModel.getCurrentRequest()
        playRecordStack.pushCard(
            current.first,
            current.second,
            player?.getEpIndex(),
            player?.getProgress(),
            player?.getDuration(),
            detailModel.getCurrentDetail()
        )
        if (childContinuousEnabled) {
            BLog.i(
                TAG,
                "child-continuous saveRecord: cardId=${detailModel.getCurrentDetail()?.cardId}, " +
                    "request=${current.first}/${current.second}, index=$childContinuousIndex, " +
                    "stackSize=${playRecordStack.size()}"
            )
        }
    }

    /**
     * Save the playback progress for the current detail
     */
    private fun saveCurrentProgress() {
        // Nothing is saved without a player or when the play data is not an AutoPlayCard. The key
        // matches resolveProgress: the first cid's videoId for serial cards, cardId otherwise.
        val currentPlayer = player ?: return
        (currentPlayer.getPlayCardData() as? AutoPlayCard)?.let { data ->
            val id = if (AutoPlayUtils.isSerial(data.cardType)) {
                data.autoPlay?.cidList?.get(0)?.videoId?.toString()
            } else {
                data.cardId.toString()
            }
            playRecordStack.putProgress(id, currentPlayer.getEpIndex(), currentPlayer.getProgress(), currentPlayer.getDuration())
        }
    }

    /**
     * Records the topic position from topicModel.topicState. The playing card id and its progress
     * are added only when the play data is an AutoPlayCard.
     */
    private fun saveTopicProgress() {
        val state = topicModel.topicState
        val card = player?.getPlayCardData()
        if (card is AutoPlayCard) {
            playRecordStack.pushEpisode(
                state.first,
                state.second,
                card.cardId.toString(),
                player?.getEpIndex(),
                player?.getProgress(),
                player?.getDuration()
            )
        } else {
            playRecordStack.pushEpisode(state.first, state.second, null, null, null, null)
        }
    }

    /**
     * Set the spmid for fullscreen and sub-screen playback
     */
    private fun setSpmid(spm: String?) {
        // Only stores the value; nothing else reacts to the change.
        if (playerSpmid != spm) {
            playerSpmid = spm
        }
    }

    /**
     * Ignored once the primary video stops running. For auto-play, an empty card whose cardId is
     * videoType parsed as a number (0 when null) is passed to refreshPlayList; otherwise the
     * primary video gets a request failure.
     */
    override fun detailRequestError(videoType: String?, isAutoPlay: Boolean?) {
        if (!primaryVideo.isRunning()) return
        BLog.e(TAG, "detailRequestError")
        if (isAutoPlay == true) {
            val detail = AutoPlayCard()
            detail.cardId = videoType?.toLong() ?: 0
            player?.refreshPlayList(detail)
        } else {
            primaryVideo.requestFail(null)
        }
    }

    /**
     * Follows the same rules as detailRequestError, except that a non-auto-play failure passes the
     * response on to the primary video.
     */
    override fun detailResponseFail(
        response: GeneralResponse<AutoPlayCard>?,
        videoType: String?,
        isAutoPlay: Boolean?
    ) {
        if (!primaryVideo.isRunning()) return
        BLog.e(TAG, "detailResponseFail $response")
        if (isAutoPlay == true) {
            val detail = AutoPlayCard()
            detail.cardId = videoType?.toLong() ?: 0
            player?.refreshPlayList(detail)
        } else {
            val responseData = response as? GeneralResponse<Any>
            primaryVideo.requestFail(responseData)
        }
    }

    override fun detailResponseSuccess(videoDetail: AutoPlayCard, extra: DetailApiModel.RequestExtraData?) {
        if (!primaryVideo.isRunning()) return
        // Used only to build the log line below.
        fun formatCidListSnapshot(): List<String>? {
            val cidList = videoDetail.autoPlay?.cidList ?: return null
            return cidList.map { cid ->
                val playurlArgs = cid.playurlArgs
                "videoId=${cid.videoId},page=${cid.page},cardId=${cid.cardId},aid=${cid.aid},objectId=${playurlArgs?.objectId},cid=${playurlArgs?.cid}"
            }
        }
        BLog.i(
            TAG,
            "detailResponseSuccess: " +
                "cardId=${videoDetail.cardId}, " +
                "cardType=${videoDetail.cardType}, " +
                "outsideEpId=${extra?.epId}, " +
                "pageCount=${videoDetail.pageCount}, " +
                "cidListSize=${videoDetail.autoPlay?.cidList?.size}, " +
                "cidList=${formatCidListSnapshot()}"
        )
        // Every successful detail gets this fromPage before the branch.
        videoDetail.fromPage = 16
        // A null extra, or one with playDetail, means full playback. Live cards start at once.
        // Other cards first resolve saved progress in the background, then start on the UI thread.
        // Otherwise only the play list is refreshed.
        if (extra == null || extra.playDetail) {
            setSpmid("ott-platform.ott-detail.0.0")
            videoDetail.isDetail = true
            if (AutoPlayUtils.isLive(videoDetail.cardType)) {

                primaryVideo.responseSuccess()
                primaryVideo.playWholeLive(videoDetail, extra, false)
            } else {
                // If the background lookup fails, it.result is null and playback starts without
                // progress. Exceptions and errors thrown while starting are logged and not
                // rethrown.
                Task.callInBackground {
                    resolveProgress(videoDetail, extra)
                }.continueWith({
                    try {
                        primaryVideo.responseSuccess()
                        primaryVideo.playWholeVideo(videoDetail, it.result)
                    } catch (e: Exception) {
                        BLog.e(TAG, "detailResponseSuccess: fail, ${e.message}")
                    } catch (e: Error) {
                        BLog.e(TAG, "detailResponseSuccess: fail, ${e.message}")
                    }
                }, Task.UI_THREAD_EXECUTOR)
            }
        } else {
            primaryVideo.responseSuccess()
            player?.refreshPlayList(videoDetail)
        }
    }

    /**
     * Finds the playing cid in the current detail's cid list by videoId and selects the next
     * episode. Example: a match at index 2 selects 3, and no match (-1) selects 0. A missing card,
     * detail or cid list does nothing.
     */
    override fun enterSecondaryAndPlayNext() {
        val playCard = player?.getPlayCardData() as? AutoPlayCard
        val currentCid = playCard?.autoPlay?.cidList?.firstOrNull()
        val mainData = detailModel.getCurrentDetail()
        val index = if (currentCid != null && mainData != null) {
            mainData.autoPlay?.cidList?.indexOfFirst { currentCid.videoId == it.videoId }
        } else {
            null
        }
        if (index != null) {
            onEpCardSelect(index + 1, false)
        }
    }

    /**
     * OGV details compare mainVideoId and UGC details compare secondVideoId; any other type
     * returns false.
     */
    override fun isLastEp(mainVideoId: Long?, secondVideoId: Long?): Boolean {
        val mainDetail = detailModel.getCurrentDetail()
        val videoId = when {
            AutoPlayUtils.isOGV(mainDetail?.cardType) -> mainVideoId
            AutoPlayUtils.isUGC(mainDetail?.cardType) -> secondVideoId
            else -> null
        }
        return videoId?.let { id ->
            val cids = mainDetail?.autoPlay?.cidList
            val index = cids?.indexOfFirst { id == it.videoId }
            // Example: with three cids, a match at index 2 returns true, while a match at index 0
            // or no match returns false. A single-cid list therefore always returns false.
            if (cids != null && (index == null || index != 0)) index == cids.size - 1 else false
        } ?: false
    }

    override fun isSecondPlayMode(): Boolean {
        return playMode == SECONDARY_DETAIL_PLAY || playMode == SECONDARY_TOPIC_PLAY
    }

    /**
     * Handled entirely by the helper, using the current player and primary video.
     */
    override fun onActResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return SecondaryControllerHelper.onActResult(player, primaryVideo, requestCode, resultCode, data)
    }

    /**
     * In primary mode, back is always reported as handled. In secondary mode, false means stay:
     * the checker wants another press, or the child chain was recovered. Otherwise progress is
     * saved, the primary video is restored from the stack and the stack is cleared.
     */
    override fun onBackFullScreen(): Boolean {
        BLog.i("BaseActivityExit","play mode: $playMode")
        return if (playMode != PRIMARY_PLAY) {
            val exitReady = backPressChecker.handleBackPressed(player)
            val currentCardId = detailModel.getCurrentDetail()?.cardId
            BLog.i(
                TAG,
                "child-continuous back: playMode=$playMode, enabled=${childContinuousEnabled}, " +
                    "currentCardId=$currentCardId, index=$childContinuousIndex, exitReady=$exitReady"
            )
            if (!exitReady) {
                BLog.i(TAG, "child-continuous back: waitForSecondPress=true")
                return false
            }
            val childContinuous = isChildDiscoverContinuous()
            // Recovery is tried only after the chain has moved past its entry card. If
            // recoverChildContinuous finds it already at the entry, back goes on to exit.
            val recovered = if (childContinuous && autoAdvanced) recoverChildContinuous() else false
            BLog.i(TAG, "child-continuous back: childContinuous=$childContinuous, autoAdvanced=$autoAdvanced, recovered=$recovered")
            if (recovered) return false
            // Save the progress before leaving
            if (playMode == SECONDARY_DETAIL_PLAY) {
                saveRecord()
            }
            BLog.i("BaseActivityExit","Blrouter: ${IChannelReturnConfig.get()}")
            val channelParams: IChannelReturnConfig? = IChannelReturnConfig.get()
            BLog.i("BaseActivityExit","mIsFromChannel: ${channelParams?.mIsFromChannel.toString()}")
            // When entered from a channel, playMode stays secondary even though the primary video
            // is restored and the stack cleared below.
            if (IChannelReturnConfig.get()?.mIsFromChannel != true) {
                playMode = PRIMARY_PLAY
            }
            val pair = playRecordStack.getCurrentCardPair()
            BLog.i(
                TAG,
                "child-continuous back: exitToPrimary=true, primaryCardId=${pair?.first?.cardId}, stackSize=${playRecordStack.size()}"
            )
            // The last argument is true only when exactly one record remains; in detail mode that
            // count includes the record just saved.
            primaryVideo.recoverPrimaryVideo(pair?.first, pair?.second, playRecordStack.size() == 1)
            playRecordStack.clear()
            true
        } else {
            true
        }
    }

    /**
     * Returns false only in primary or unknown modes. In detail mode the event is consumed but
     * ignored while a detail or topic load is in flight.
     */
    override fun onContinuousPlay(busiParams: BusinessPerfParams?, playerControl: IPlayerStyleController?): Boolean {
        BLog.i(
            TAG,
            "onContinuousPlay: playMode=$playMode, entryScene=$entryScene, " +
                "currentDetailCardId=${detailModel.getCurrentDetail()?.cardId}, " +
                "currentDetailCardType=${detailModel.getCurrentDetail()?.cardType}, " +
                "currentDetailTitle=${detailModel.getCurrentDetail()?.title}"
        )
        when (playMode) {
            SECONDARY_DETAIL_PLAY -> {
                if (detailModel.isRequesting() || topicModel.isLoading) {
                    BLog.i(TAG, "detailModel.isRequesting...")
                    return true
                }
                if (isChildDiscoverContinuous()) {
                    BLog.i(TAG, "onContinuousPlay: hit child discover continuous, index=$childContinuousIndex")
                    return playChildContinuousNext(busiParams, playerControl)
                }
                // The pair gives the next card and the listContinuousPlay value that the UGC
                // branch forwards.
                val pair = detailModel.getContinuousDetail()
                val first = pair?.first
                mContinusDetail = first
                BLog.i(
                    TAG,
                    "onContinuousPlay[detail]: pairSecondListContinuous=${pair?.second}, " +
                        "continuousDetailCardId=${first?.cardId}, " +
                        "continuousDetailCardType=${first?.cardType}, " +
                        "continuousDetailTitle=${first?.title}, " +
                        "isRecommend=${first?.isRecommend}"
                )
                if (first != null) {
                    // Recommend cards are not auto-played; the current detail is marked last
                    // instead.
                    if (first.isRecommend) {
                        BLog.i(TAG, "onContinuousPlay isRecommend")
                        detailModel.getCurrentDetail()?.isLastVideo = true
                        return true
                    }
                    // Saved before every type branch so prev can come back here. A card of none of
                    // the listed types still gets a saved record but no request.
                    saveRecord()
                    val seasonId = if (TvPreferenceHelper.getChildModeRecommendationVisible(player?.getPlayerContext())) "1" else ""
                    // Video types sent: OGV "2", UGC "1", live "15" for card type 15 and "4"
                    // otherwise, serial "17". A topic card loads its first jump id as a topic name
                    // and does nothing without jumps.
                    if (AutoPlayUtils.isOGV(first.cardType)) {
                        val extra = DetailApiModel.RequestExtraData("ott-platform.ott-detail.auto-play.all").apply {
                            entryScene = this@VideoSecondaryController.entryScene
                        }
                        requestDetail("2", first.cardId.toString(), extra, false, busiParams, playerControl, seasonId)
                    } else if (AutoPlayUtils.isUGC(first.cardType)) {
                        val extra = DetailApiModel.RequestExtraData("ott-platform.ott-detail.auto-play.all").apply {
                            listContinuousPlay = pair!!.second
                            entryScene = this@VideoSecondaryController.entryScene
                        }
                        requestDetail("1", first.cardId.toString(), extra, false, busiParams, playerControl, seasonId)
                    } else if (AutoPlayUtils.isLive(first.cardType)) {
                        val videoType = if (first.cardType == 15) {
                            "15"
                        } else {
                            "4"
                        }
                        requestDetail(videoType, first.cardId.toString(), DetailApiModel.RequestExtraData("ott-platform.detail-competition.0.0"), false, busiParams, playerControl, seasonId)
                    } else if (AutoPlayUtils.isTopic(first.cardType)) {
                        first.jumps?.takeIf { it.isNotEmpty() }?.let { jumpList ->
                            requestTopic(jumpList[0].jumpId.toString())
                        }
                    } else if (AutoPlayUtils.isSerial(first.cardType)) {
                        // The serial id is the first serial-type jump id, or "0" when there is
                        // none. When jumps is null and bottomListSerialId is positive, that id is
                        // used instead. No perf params are passed here.
                        val videoId = first.jumps?.firstOrNull { it.isSerialJumpType() }?.jumpId?.toString() ?: "0"
                        val epId = if (first.jumps == null && first.bottomListSerialId > 0) {
                            first.bottomListSerialId.toString()
                        } else videoId
                        val serialExtra = DetailApiModel.RequestExtraData("ott-platform.ott-detail.auto-play.all")
                        serialExtra.serialAid = first.cardId.toString()
                        serialExtra.entryScene = this@VideoSecondaryController.entryScene
                        requestDetail("17", epId, serialExtra, false, null, playerControl, seasonId)
                    }
                } else if (BiliConfig.isChildMode()) {
                    BLog.i(TAG, "onContinuousPlay: no continuous detail, child mode show text-only end page")
                    shouldShowEndPage(childOnDemand = true, childModeText = true, videoEndRecommend = null)
                }
                return true
            }
            SECONDARY_TOPIC_PLAY -> {
                // Topic progress is saved before moving to the next topic card or falling back to
                // detail continuation.
                saveTopicProgress()
                playSecondaryDetail(busiParams, playerControl)
                return true
            }
            else -> return false
        }
    }

    override fun onDetailCardSelect(
        videoType: String,
        contentId: String,
        aid: Long,
        avid: String?,
        listType: Int?,
        perfParams: IPerfParams?,
        isManual: Boolean?,
        playPosition: Long?,
        listContinuousPlay: Long?,
        cardPosition: Long?,
        rootList: Boolean?,
        sallyObj: JSONObject?
    ) {
        val lastPlayMode = playMode
        // listType 2 gives play-enter 2; anything else, null included, gives 1.
        player?.setPlayEnter(if (listType == 2) {
            2
        } else {
            1
        })
        // Manual switches inside the child continuous chain advance the index; list type 11 does not count as advancing.
        if (isChildDiscoverContinuous()) {
            childContinuousIndex++
            autoAdvanced = listType != null && listType != 11
            BLog.i(TAG, "onDetailCardSelect: child continuous manual switch, listType=$listType, index=$childContinuousIndex")
        }
        // Saved before the mode changes, so the record keeps the content being left. Both primary
        // and topic mode then become detail mode.
        saveRecord()
        if (playMode == PRIMARY_PLAY) {
            playMode = SECONDARY_DETAIL_PLAY
        } else if (playMode == SECONDARY_TOPIC_PLAY) {
            playMode = SECONDARY_DETAIL_PLAY
        }
        primaryVideo.setUserHandle(true)
        primaryVideo.onDetailCardSelect(videoType, contentId, aid, avid, listType, perfParams as? BusinessPerfParams)
        
        // The track id is cleared only when detail mode was already active before this selection.
        if (lastPlayMode == SECONDARY_DETAIL_PLAY) {
            player?.setTrackId("")
        }
        // listType 6 clones the playing card and sets its room id and card id from contentId (0 if
        // not numeric), then plays it as live with no detail request. Without play data, nothing
        // plays.
        if (listType == 6) {
            val playerCardData = player?.getPlayCardData() as? AutoPlayCard
            val clonedCard = (playerCardData?.clone() as? AutoPlayCard)
            clonedCard?.esportExt?.roomId = contentId.toLongOrNull() ?: 0
            clonedCard?.cardId = contentId.toLongOrNull() ?: 0
            clonedCard?.perfParams = perfParams as? BusinessPerfParams
            clonedCard?.let { primaryVideo.playWholeLive(it, null, true) }
        } else {
            val extra = DetailApiModel.RequestExtraData(avid)
            if (isManual != null) {
                extra.forbid = isManual
            }
            // For video type "2", a nonzero aid is sent as epId.
            if (videoType == "2" && aid != 0L) {
                extra.epId = aid.toString()
            }
            if (IChannelReturnConfig.get()?.mIsFromChannel == true) {
                // A stay value that fails to parse becomes null; comeFromOutside is still set.
                val stay = try { IChannelReturnConfig.get()?.mStay?.toLong() } catch (e: Exception) { null }
                extra.stay = stay
                extra.comeFromOutside = 1
            }
            val seasonId = if (TvPreferenceHelper.getChildModeRecommendationVisible(player?.getPlayerContext())) "1" else ""
            // Requested as serial "17" with serialAid = aid when listType is 10, or when listType
            // is 4 under the new fullscreen style and isManual is not true. Example: listType 4,
            // new style and isManual null gives "17"; isManual true keeps videoType.
            if (listType != 10 &&
                !(listType == 4 &&
                    BiliConfig.isNewFullScreenStyle == true &&
                    isManual != true)) {
                requestDetail(videoType, contentId, extra, false, perfParams as? BusinessPerfParams, null, seasonId)
            } else {
                extra.serialAid = aid.toString()
                requestDetail("17", contentId, extra, false, perfParams as? BusinessPerfParams, null, seasonId)
            }
        }
    }

    /**
     * Outside secondary mode no spmid is reported.
     */
    override fun onPlayerSpmid(): String? = if (playMode != PRIMARY_PLAY) playerSpmid else null

    override fun onEpCardSelect(position: Int, isOnPlayTo: Boolean) {
        val originalPlayMode = playMode
        // With isOnPlayTo true, the episode change and mode switch are skipped and only
        // user-handle and report data are updated.
        if (!isOnPlayTo) {
            val cardData = detailModel.getCurrentDetail()
            if (cardData != null) {
                playMode = SECONDARY_DETAIL_PLAY
                setSpmid("ott-platform.ott-detail.0.0")
                cardData.isDetail = true
                primaryVideo.changeVideoEpisode(cardData, position)
            }
        }
        primaryVideo.setUserHandle(true)
        val currentPlayer = player
        currentPlayer?.setPlayEnter(1)
        val tracker = primaryVideo.getReportData()
        tracker?.let {
            currentPlayer?.setFromSpmid(it.fromSpmid)
            // The track id is copied only when this call started in primary mode.
            if (originalPlayMode == PRIMARY_PLAY) {
                currentPlayer?.setTrackId(it.trackId)
            }
        }
    }

    /**
     * Returns false only in primary mode. The order is: in-flight guard, progress save, child
     * chain, then the detail-list previous card, and finally the record stack.
     */
    override fun onPlayPrev(busiParams: BusinessPerfParams?, playerControl: IPlayerStyleController?): Boolean {
        return if (playMode != PRIMARY_PLAY) {
            if (detailModel.isRequesting() || topicModel.isLoading) {
                return true
            }
            saveCurrentProgress()
            
            val seasonId = if (TvPreferenceHelper.getChildModeRecommendationVisible(player?.getPlayerContext())) "1" else ""
            val isChildDiscover = isChildDiscoverContinuous()
            if (isChildDiscover) {
                val continusPlay = playChildDiscoverPrev(busiParams, playerControl, seasonId)
                return continusPlay
            }
            // Applies only with the detail spmid and a serial or UGC model. It returns true even
            // without a previous card, so the stack is not popped in that case.
            if (playerSpmid == "ott-platform.ott-detail.0.0" && detailModel.isSerialOrUGC) {
                val preDetail = detailModel.getPreContinuous()
                val preCard = preDetail?.first
                if (preCard != null) {
                    if (AutoPlayUtils.isUGC(preCard.cardType)) {
                        requestDetail(
                            "1",
                            preCard.cardId.toString(),
                            DetailApiModel.RequestExtraData("ott-platform.ott-detail.auto-play.all").apply {
                                listContinuousPlay = preDetail!!.second
                            },
                            false,
                            busiParams,
                            playerControl,
                            seasonId
                        )
                    } else if (AutoPlayUtils.isSerial(preCard.cardType)) {
                        val videoId = preCard.jumps?.firstOrNull { it.isSerialJumpType() }?.jumpId?.toString() ?: "0"
                        val epId = if (preCard.jumps == null && preCard.bottomListSerialId > 0) {
                            preCard.bottomListSerialId.toString()
                        } else videoId
                        val serialExtra = DetailApiModel.RequestExtraData("ott-platform.ott-detail.auto-play.all")
                        serialExtra.serialAid = preCard.cardId.toString()
                        requestDetail("17", epId, serialExtra, false, null, playerControl, seasonId)
                    }
                }
                return true
            }
            // A mode 2 record is requested again with title as video type and subtitle as content
            // id, plus serialAid for serial types. A mode 3 record reloads its topic. An empty
            // stack does nothing but still returns true.
            val curPair = playRecordStack.pop()
            if (curPair != null) {
                if (curPair.mode == 2) {
                    playMode = SECONDARY_DETAIL_PLAY
                    val extra = if (AutoPlayUtils.isSerial(curPair.title?.toInt())) {
                        DetailApiModel.RequestExtraData().apply {
                            serialAid = curPair.extra
                        }
                    } else null
                    requestDetail(
                        curPair.title,
                        curPair.subtitle,
                        extra,
                        false,
                        busiParams,
                        playerControl,
                        seasonId
                    )
                } else if (curPair.mode == 3) {
                    // The stored id is lowered by one before the reload; topicResponseSuccess then
                    // plays topicModel.nextCard().
                    requestTopic(curPair.name, curPair.id - 1)
                }
            }
            true
        } else {
            false
        }
    }

    /**
     * Returns the card each mode would move to next, without changing any state here.
     */
    override fun onPreloadVideo(): AutoPlayCard? {
        return when (playMode) {
            SECONDARY_DETAIL_PLAY -> {
                detailModel.getContinuousDetail()?.first
            }
            SECONDARY_TOPIC_PLAY -> {
                topicModel.nextCard(false)
            }
            else -> {
                null
            }
        }
    }

    /**
     * Mirrors onUpperJumpClick: save in detail mode, return to primary, restore with false, clear
     * the stack.
     */
    override fun recoverPrimary() {
        if (playMode != PRIMARY_PLAY) {
            if (playMode == SECONDARY_DETAIL_PLAY) {
                saveRecord()
            }
            playMode = PRIMARY_PLAY
            val pair = playRecordStack.getCurrentCardPair()
            primaryVideo.recoverPrimaryVideo(pair?.first, pair?.second, false)
            playRecordStack.clear()
        }
    }

    /**
     * Request topic activity playback
     */
    protected fun requestTopic(name: String?, id: Int = -1) {
        playMode = SECONDARY_TOPIC_PLAY
        topicModel.loadTopic(name, id)
    }

    override fun topicRequestError() {
        // Ignored after the primary video stops; otherwise reported as a request failure with no
        // response.
        if (!primaryVideo.isRunning()) return
        BLog.e(TAG, "topicRequestError")
        primaryVideo.requestFail(null)
    }

    /**
     * Clears the global listeners even if another controller set them.
     */
    override fun unbind() {
        SelsarixVoiceControlManager.voiceMediaControlListener = null
        SelsarixVoiceControlManager.switchListener = null
    }

    /**
     * Only detail requests are stopped; topic loads are left alone.
     */
    override fun onDestroy() {
        detailModel.stopRequest()
    }

    override fun onPrepared(isOnPlayTo: Boolean) {
    }

    /**
     * Starts the topic with the default id.
     */
    override fun onTopicCardSelect(topicName: String) {
        requestTopic(topicName)
    }

    override fun onUpperJumpClick() {
        // Same sequence as recoverPrimary: save in detail mode, then restore the primary with
        // false and clear the stack.
        if (playMode != PRIMARY_PLAY) {
            if (playMode == SECONDARY_DETAIL_PLAY) {
                saveRecord()
            }
            playMode = PRIMARY_PLAY
            val pair = playRecordStack.getCurrentCardPair()
            primaryVideo.recoverPrimaryVideo(pair?.first, pair?.second, false)
            playRecordStack.clear()
        }
    }

    /**
     * The loaded list is not read here. Playback starts from topicModel.nextCard() through
     * playSecondaryDetail, without perf params.
     */
    override fun topicResponseSuccess(pl: TopicPlayList?) {
        if (!primaryVideo.isRunning()) return
        primaryVideo.responseSuccess()
        player?.setPlayEnter(2)
        playSecondaryDetail(null, null)
    }

    override fun onVideoStart(player: ICompatiblePlayer?) {
        val playCardData = player?.getPlayCardData()
        // Outside detail mode, a playing AutoPlayCard with no play list triggers a pre-play detail
        // request. The checks run in order, so OGV and UGC take precedence over the raw types 4
        // and 15. Other types only refresh the list with the card itself.
        if (SECONDARY_DETAIL_PLAY != playMode && playCardData is AutoPlayCard) {
            playCardData.let {
                if (it.playList.isNullOrEmpty()) {
                    val listType = when {
                        AutoPlayUtils.isOGV(it.cardType) -> "2"
                        AutoPlayUtils.isUGC(it.cardType) -> "1"
                        it.cardType == 4 -> "4"
                        it.cardType == 15 -> "15"
                        AutoPlayUtils.isSerial(it.cardType) -> "17"
                        else -> {
                            player?.refreshPlayList(playCardData)
                            return@let
                        }
                    }
                    // Reads this.player, which is only replaced further down, so on the first
                    // start the context comes from the earlier player or is null.
                    val seasonId = if (TvPreferenceHelper.getChildModeRecommendationVisible(this.player?.getPlayerContext())) "1" else ""
                    val extra = DetailApiModel.RequestExtraData(false).apply {
                        val curCid = it.autoPlay?.cidList?.firstOrNull()
                        curCid?.apply {
                            epId = videoId.toString()
                        }
                    }
                    requestDetail(listType, it.cardId.toString(), extra, true, null, null, seasonId)
                }
            }
        }
        // The listener and the stored player are updated on every start, whatever the mode.
        player?.setOnPlayListSelectListener(this)
        // 全屏二级播放器
        this.player = player
        BLog.i(
            TAG,
            "onVideoStart: playMode=$playMode, entryScene=$entryScene, " +
                "isChildMode=${BiliConfig.isChildMode()}, curCardType=${detailModel.getCurrentDetail()?.cardType}, " +
                "playListTypes=${detailModel.getCurrentDetail()?.playList?.map { it.listType }}"
        )
        // The child hint is re-evaluated each time a video starts.
        dispatchChildNextHint()
    }

    override fun retryRequestViewIfNeeded() {
        detailModel.retryRequestViewIfNeeded()
    }

    /**
     * Shows the next-video hint of the child continuous chain while the last regular episode plays,
     * otherwise hides it.
     */
    private fun dispatchChildNextHint() {
        // The hint is shown only while the player's episode index equals the last non-recommend
        // cid index. Example: cids [a, b, rec] give index 1, so playing 1 shows the hint and
        // playing 0 hides it.
        if (!isChildDiscoverContinuous()) {
            return
        }
        val eventBus = player?.getPlayerEventBus() ?: return
        val autoPlayList = detailModel.getCurrentDetail()?.autoPlay?.cidList ?: emptyList()
        val lastNonRecommendIndex = autoPlayList.indexOfLast { !it.isRecommend }
        val curIndex = player?.getEpIndex() ?: -1
        if (curIndex != lastNonRecommendIndex) {
            eventBus.dispatchEvent(EVENT_PLAYER_HIDE_KID_UGC_PROMPT)
            return
        }
        // The hint is only shown when the next card comes from the recommend list, not from the uploader list.
        val nextCard = if (findUpSpaceNextCard() != null) null else findFirstRecommendCard()
        if (nextCard == null) {
            eventBus.dispatchEvent(EVENT_PLAYER_HIDE_KID_UGC_PROMPT)
            return
        }
        val cfg = ThemeConfigHelper.getKidUgcContinuationConfig()
        // Example: a config with promptBeforeSec 0 or missing uses 5 seconds.
        val promptSeconds = cfg?.promptBeforeSec?.takeIf { it > 0 } ?: DEFAULT_PROMPT_BEFORE_SEC
        // Server-provided copy takes priority; otherwise the default hint string is used.
        val text = cfg?.promptText?.takeIf { it.isNotEmpty() }
            ?: (player?.getPlayerContext()?.getString(StringRes2.detail_child_next_video_hint) ?: "")
        eventBus.dispatchEvent(
            EVENT_PLAYER_SHOW_KID_UGC_PROMPT,
            text,
            nextCard.title ?: "",
            promptSeconds,
            buildChildTipReportParams(nextCard)
        )
    }

    /**
     * Unlike the other detail callbacks, this one refreshes the list even when the primary video
     * is not running.
     */
    override fun detailResponseSuccess2(videoDetail: AutoPlayCard) {
        player?.refreshPlayList(videoDetail)
    }

    fun getChargingExt(): ChargingExt? = detailModel.getChargingExt()

    /**
     * Returns child-only continuous playback parameters; returns null if child continuous play was not entered.
     */
    val childContinuousParams: ChildContinuousParams? get() {
        if (!childContinuousEnabled) {
            BLog.i(TAG, "child-continuous getParams: disabled")
            return null
        }
        val currentCardId = detailModel.getCurrentDetail()?.cardId ?: 0L
        val entryId = entryCardId.takeIf { it != 0L }
            ?: playRecordStack.getCurrentCardPair()?.first?.cardId
            ?: currentCardId
        val record = playRecordStack.getProgress(entryId.toString())
        val epIndex: Int
        val progressSec: Int
        if (entryId == currentCardId || record == null) {
            epIndex = player?.getEpIndex() ?: 0
            progressSec = playRecordStack.normalizeProgress(
                player?.getProgress() ?: 0,
                player?.getDuration() ?: 0
            )
        } else {
            epIndex = record.first
            // The stored progress is narrowed from Long to Int.
            progressSec = record.second.toInt()
        }
        val params = ChildContinuousParams(
            childContinuousIndex + 1,
            entryId,
            epIndex,
            progressSec
        )
        BLog.i(
            TAG,
            "child-continuous getParams: currentCardId=$currentCardId, entryCardId=$entryId, currentIndex=$childContinuousIndex, " +
                "record=$record, result=$params"
        )
        return params
    }

    /**
     * Marks the start of a child-only continuous playback chain.
     */
    fun markChildContinuousEntry(params: ChildContinuousParams) {
        BLog.i(TAG, "markChildContinuousEntry: child discover continuous enabled, params=$params")
        childContinuousEnabled = true
        autoAdvanced = params.entryCardId != 0L
        childContinuousIndex = params.startIndex.coerceAtLeast(1)
        childContinuousStartIndex = childContinuousIndex
        entryCardId = params.entryCardId
        if (params.entryCardId != 0L) {
            playRecordStack.putRawProgress(
                params.entryCardId.toString(),
                params.entryEpIndex,
                params.entryProgressSec
            )
        }
    }

    /**
     * Set the entry path identifier
     */
    fun saveEntryScene(scene: Int) {
        // Used by later onContinuousPlay requests; it does not affect a request already sent.
        entryScene = scene
    }

    /**
     * Every detail request in this class passes through this open method, so an override sees all
     * of them.
     */
    protected open fun requestDetail(
        videoType: String?,
        contentId: String?,
        extra: DetailApiModel.RequestExtraData? = null,
        usePrePlay: Boolean = false,
        busiParams: BusinessPerfParams? = null,
        playerControl: IPlayerStyleController?,
        seasonId: String? = null
    ) {
        detailModel.requestDetail(videoType, contentId, extra, usePrePlay, busiParams, playerControl, seasonId)
    }

    /**
     * Only stores the player; unlike onVideoStart, it registers no listener and sends no hint.
     */
    override fun setPlayer(player: ICompatiblePlayer?) {
        this.player = player
    }

    /**
     * Does nothing while no player is set.
     */
    override fun shouldShowEndPage(childOnDemand: Boolean, childModeText: Boolean, videoEndRecommend: String?) {
        player?.shouldShowEndPage(childOnDemand, childModeText, videoEndRecommend)
    }
}
