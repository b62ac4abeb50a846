/*
 * Turns the launch bundle of the play page into one start path, chosen in readTitle by the first
 * non-empty id in the order season, avid, topic, serial. The season, avid and serial paths first
 * run parseDetailParams to fill the progress, cid, cover and spmid fields. Then requestDetail
 * builds a RequestExtraData and starts the request on the secondary controller; the avid path
 * instead plays the primary's first card when IPrimaryCts has one, and the topic path goes through
 * parseRollParams and acquireTopic. When a detail arrives through playWholeVideo,
 * resolveResumeProgress uses the stored fields to pick the start index and position for
 * view.showAndPlay. Previous, next, continuous play and preloading try the secondary controller
 * first and fall back to the IPrimaryCts cards, while cover, jumpVideoId, searchTrace,
 * spmidReported and userHandle are cleared once consumed.
 */
package app.core

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.cts.IPrimaryCts
import com.galrator.tv.yst.cts.IPrimaryUpdater
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.secondary.ChildContinuousParams
import com.galrator.tv.yst.player.secondary.DetailApiModel
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.player.storage.VideoIndexInfo
import com.galrator.tv.yst.player.storage.VideoIndexInfoStorage
import com.galrator.tv.yst.player.utils.PlayHistoryReader
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.video.IVideoPlaySecondary
import com.vallevan.lib.BundleUtil

import tv.danmaku.android.log.BLog

/**
 * Presenter of the video play page: parses the launch bundle, requests the detail
 * through the secondary controller and drives the host [PlayerView].
 */
class VideoPlayPresenter(override var view: PlayerView) : PlayerPresenter, IVideoPrimary {

    /**
     * When set and cover is not, resolveResumeProgress ignores play history and starts at index 0
     * at outsideProgress.
     */
    private var forceProgress = false

    /**
     * One-shot flag from the bundle: the next resolveResumeProgress call takes the cover branch
     * and clears it, so later details use the normal history rules.
     */
    private var cover = false

    private var defaultSpmid: String? = null

    /**
     * Set from the bundle only when the click spmid is non-empty, fixed to the roll spmid on the
     * topic path, or set through setFromSpmid; it is copied into each RequestExtraData and into
     * report data.
     */
    override var fromSpmid: String? = null
        private set

    /**
     * Filled by buildRequestExtra and handed to the view at most once through consumeSearchTrace.
     */
    private var searchTrace: String? = null

    /**
     * False until the first getReportData call, which alone reports fromSpmid unconditionally.
     */
    private var spmidReported = false

    private var fromAvid: String? = null

    /**
     * Bundle ad flag captured in buildRequestExtra; isFinished returns it.
     */
    private var ad = false

    /**
     * Serial id from the bundle; a non-empty value makes report data carry compilations type 8.
     */
    private var compilationsId: String? = null

    private var hasSearchCopyright: String? = null

    /**
     * Read from the bundle, overwritten by setAutoPlay and returned by isPlaybackPaused.
     */
    private var blockScreenListen = false

    private var kidRegionNew = false

    /**
     * Controller that performs the detail and topic requests; it is given this presenter at
     * construction, and most page events below are forwarded to it.
     */
    private val secondary: IVideoPlaySecondary = DetailSecondaryController(this)

    /**
     * Start position from the bundle, used only by the force and cover branches of
     * resolveResumeProgress.
     */
    private var outsideProgress = 0L

    /**
     * -1 means no cid came with the bundle; on the season path any other value becomes the id
     * passed as epId, and it is the id matched in resolveResumeProgress.
     */
    private var outsideCid = -1L

    /**
     * Target for a jump when there is no play history; set from the jump ep id on the season path
     * and the jump video id on the avid path, and cleared to 0 once resolveResumeProgress uses it.
     */
    private var jumpVideoId = 0L

    /**
     * True until the next getReportData call, which clears it; setUserHandle can set it again.
     */
    private var userHandle = true

    private fun findIndexByVideoId(card: AutoPlayCard, videoId: Long): Int {
        return PlayHistoryReader.findIndexByVideoId(card, videoId)
    }

    /**
     * Returns the first cidList index whose playurl cid equals cidValue, or -1 when cidValue is
     * not positive, the list is null or nothing matches; the return inside forEachIndexed leaves
     * this function because the lambda is inlined.
     */
    private fun findIndexByCid(card: AutoPlayCard, cidValue: Long): Int {
        if (cidValue <= 0) return -1
        card.autoPlay?.cidList?.forEachIndexed { index, cid ->
            if (cid.playurlArgs?.cid == cidValue) return index
        }
        return -1
    }

    /**
     * Same search as findIndexByCid, matched on the playurl objectId instead.
     */
    private fun findIndexByObjectId(card: AutoPlayCard, objectId: Long): Int {
        if (objectId <= 0) return -1
        card.autoPlay?.cidList?.forEachIndexed { index, cid ->
            if (cid.playurlArgs?.objectId == objectId) return index
        }
        return -1
    }

    /**
     * Reads the search and source extras into a new RequestExtraData and, as side effects, stores
     * searchTrace, hasSearchCopyright and ad on this presenter. It copies the current fromSpmid,
     * so parseDetailParams must run first for a bundle-supplied spmid to be included.
     */
    private fun buildRequestExtra(extra: Bundle): DetailApiModel.RequestExtraData {
        searchTrace = BundleUtil.getString(extra, EXTRA_SEARCH_TRACE)
        val keyword = BundleUtil.getString(extra, EXTRA_KEYWORD)
        val term = BundleUtil.getString(extra, EXTRA_KEYWORD_INPUT)
        val keywordFrom = BundleUtil.getString(extra, EXTRA_KEYWORD_FROM)
        val isAd = BundleUtil.getBoolean(extra, KEY_CARD_IS_AD)
        val outCall = BundleUtil.getString(extra, KEY_OUT_CALL)
        val stay = BundleUtil.getString(extra, KEY_STAY)
        hasSearchCopyright =
            BundleUtil.getString(extra, EXTRA_SEARCH_HAS_COPYRIGHT)
        ad = isAd
        return DetailApiModel.RequestExtraData().apply {
            this.fromSpmid = this@VideoPlayPresenter.fromSpmid
            this.searchTrace = this@VideoPlayPresenter.searchTrace
            this.keyword = keyword
            this.term = term
            this.keywordFrom = keywordFrom
            this.isAd = isAd
            // An absent or non-numeric value becomes null instead of throwing: "12" gives 12,
            // "abc" gives null.
            this.comeFromOutside = runCatching { outCall?.toLong() }.getOrNull()
            this.stay = runCatching { stay?.toLong() }.getOrNull()
            // Missing values default to entry scene 1 and playlist play type 0.
            this.entryScene = BundleUtil.getInteger(extra, EXTRA_ENTRY_SCENE, 1)
            this.playlistPlayType = BundleUtil.getInteger(extra, EXTRA_PLAYLIST_PLAY_TYPE, 0)
        }
    }

    /**
     * Returns the saved position for this video and episode, or null when either id is missing or
     * not numeric, or when the view is not an Activity to build the storage from.
     */
    private fun readHistoryProgress(videoId: String?, markEpId: String?): Long? {
        val parsedVideoId = videoId?.toLongOrNull()
        val epId = markEpId?.toLongOrNull()
        if (parsedVideoId == null || epId == null) return null
        val context = view as? Activity ?: return null
        return PlayerHistoryStorage(context).readSingleBangumi(parsedVideoId, epId)?.currentPos
    }

    /**
     * A non-empty trace is returned and cleared, so every later play gets null.
     */
    private fun consumeSearchTrace(): String? {
        val trace = searchTrace
        if (trace.isNullOrEmpty()) return null
        searchTrace = null
        return trace
    }

    /**
     * Looks up a video id cached for the season for a logged-out user; a logged-in user and a
     * cache miss both get null.
     */
    private fun fetchCachedVideoId(seasonId: String?): String? {
        if (seasonId == null) return ""
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            return null
        }
        val cacheKey = VideoIndexInfo(VideoIndexInfoStorage.getCacheKey(seasonId))
        // fetchData fills cacheKey in place; its videoId is read only when fetchData reports
        // success.
        if (!VideoIndexInfoStorage(FoundationAlias.getFapp()).fetchData(cacheKey)) {
            return null
        }
        return cacheKey.videoId
    }

    /**
     * Copies the detail extras into fields read later by requestDetail, resolveResumeProgress and
     * getReportData. Missing cid and jump id default to -1, progress to 0, and the flags to false.
     */
    private fun parseDetailParams(extra: Bundle) {
        val avid = BundleUtil.getString(extra, EXTRA_AVID)
        val seasonId = BundleUtil.getString(extra, EXTRA_SEASON_ID)
        val serialId = BundleUtil.getString(extra, EXTRA_SERIAL_ID)
        // Local value read only for the log line; the jumpVideoId field is set in readTitle.
        val jumpVideoId = BundleUtil.getLong(extra, EXTRA_JUMP_VIDEO_ID, -1L)
        outsideCid = BundleUtil.getLong(extra, EXTRA_CID, -1L)
        forceProgress = BundleUtil.getBoolean(extra, EXTRA_FORCE_PROGRESS, false)
        cover = BundleUtil.getBoolean(extra, EXTRA_IS_COVER, false)
        outsideProgress = BundleUtil.getLong(extra, EXTRA_PROGRESS, 0L)
        val entryScene = BundleUtil.getInteger(extra, EXTRA_ENTRY_SCENE, 1)
        BLog.i(
            TAG,
            "parseDetailParams: avid=$avid, seasonId=$seasonId, serialId=$serialId, " +
                "outsideCid=$outsideCid, jumpVideoId=$jumpVideoId, forceProgress=$forceProgress, " +
                "isCover=$cover, outsideProgress=$outsideProgress, entryScene=$entryScene"
        )
        val clickSpmid = BundleUtil.getString(extra, EXTRA_FROM)
        val spmid = BundleUtil.getString(extra, EXTRA_SPMID_FROM)
        // Only a non-empty click spmid changes fromSpmid and sends the visit report; otherwise
        // fromSpmid keeps its earlier value.
        if (!clickSpmid.isNullOrEmpty()) {
            // The report source is the prefix up to and including the first closing brace: for
            // "{ab}xyz" the brace is at 3, boundary is 4 and from is "{ab}"; with no brace
            // boundary is 0, and a brace at index 0 gives 1, both yielding null.
            val boundary = clickSpmid.indexOf("}") + 1
            val from = if (boundary > 1) clickSpmid.substring(0, boundary) else null
            fromSpmid = applyTextOverride(clickSpmid, spmid)
            InfoEyesReportHelper.reportVisit(INFOC_CODE, from)
        }
        // getReportData falls back to this spmid while the secondary controller supplies none.
        defaultSpmid = ENTERED_DETAIL_SPMID
        hasSearchCopyright = BundleUtil.getString(extra, EXTRA_SEARCH_HAS_COPYRIGHT)
        blockScreenListen = BundleUtil.getBoolean(extra, KEY_BLOCK_SCREEN_LISTEN_SHOW, false)
        fromAvid = BundleUtil.getString(extra, EXTRA_FROM_AVID)
        kidRegionNew = BundleUtil.getBoolean(extra, KEY_KID_REGION, false)
    }

    private fun acquireTopic(topicId: String) {
        secondary.acquireTopic(topicId)
    }

    /**
     * Builds the request extras for one detail and starts the request on the secondary controller
     * with the given video type code and id.
     */
    private fun requestDetail(
        extra: Bundle,
        videoType: String,
        videoId: String,
        epId: String?,
        serialAid: String?,
        perfParams: BusinessPerfParams?,
        mid: String?,
        isRecommend: String?
    ) {
        val requestExtraData = buildRequestExtra(extra).apply {
            // an empty epId falls back to the outside cid for "1", otherwise to null
            this.epId = if (epId.isNullOrEmpty()) {
                if (videoType == "1" && outsideCid > 0) outsideCid.toString() else null
            } else {
                epId
            }
            // History is looked up with videoId and the epId argument as passed, not with the cid
            // fallback chosen above.
            progress = readHistoryProgress(videoId, epId)
        }
        BLog.i(
            TAG,
            "requestDetail: videoType=$videoType, videoId=$videoId, inputEpId=$epId, outsideCid=$outsideCid, " +
                "outsideCidAsVideoIdHint=${videoType == "1"}, outsideCidAsEpIdHint=" +
                "${videoType == "2" || videoType == "3"}, " +
                "jumpVideoId=$jumpVideoId, serialAid=$serialAid, mid=$mid, progress=${requestExtraData.progress}, " +
                "entryScene=${requestExtraData.entryScene}, requestExtraData=$requestExtraData"
        )
        // These are set after the log, so the printed requestExtraData lacks them.
        requestExtraData.serialAid = serialAid
        requestExtraData.mid = mid
        secondary.acquireDetail(videoType, videoId, requestExtraData, perfParams, null, isRecommend)
    }

    /**
     * Chooses the index and position the view starts from, or null. With cover set, it clears
     * cover and returns the index whose video id equals outsideCid with outsideProgress; otherwise
     * forceProgress gives index 0 at outsideProgress, missing history with a jump id gives the
     * jump index at 0, and other cases return playHistory as is. The object-id and cid indexes
     * appear only in log lines.
     */
    private fun resolveResumeProgress(videoDetail: AutoPlayCard, playHistory: Pair<Int, Long>?): Pair<Int, Long>? {
        val cidListTips = videoDetail.autoPlay?.cidList?.map { item ->
            val playurlArgs = item.playurlArgs
            "videoId=${item.videoId},page=${item.page},objectId=${playurlArgs?.objectId},cid=${playurlArgs?.cid}"
        }
        val resolvedIndexByVideoId = findIndexByVideoId(videoDetail, outsideCid)
        val resolvedIndexByObjectId = findIndexByObjectId(videoDetail, outsideCid)
        val resolvedIndexByCid = findIndexByCid(videoDetail, outsideCid)
        if (!cover) {
            if (forceProgress) {
                BLog.i(TAG, "handleProgress[force]: outsideProgress=$outsideProgress, cidList=$cidListTips")
                return Pair(0, outsideProgress)
            }
            // Missing history without a positive jump id takes the else branch and returns null.
            val historyProgress = playHistory
            if (historyProgress == null && jumpVideoId > 0) {
                val currentVideoIndex = PlayHistoryReader.findIndexByVideoId(videoDetail, jumpVideoId)
                BLog.i(
                    TAG,
                    "handleProgress[jumpVideoId]: jumpVideoId=$jumpVideoId, resolvedIndex=$currentVideoIndex, cidList=$cidListTips"
                )
                // Cleared before the lookup result is checked, so a jump id not found in the list
                // is dropped and the method falls through to null.
                jumpVideoId = 0
                if (currentVideoIndex >= 0) {
                    return Pair(currentVideoIndex, 0L)
                }
            } else {
                BLog.i(
                    TAG,
                    "handleProgress[playHistory]: playHistory=$historyProgress, outsideCid=$outsideCid, " +
                        "resolvedIndexByVideoId=$resolvedIndexByVideoId, resolvedIndexByObjectId=$resolvedIndexByObjectId, " +
                        "resolvedIndexByCid=$resolvedIndexByCid, jumpVideoId=$jumpVideoId, cidList=$cidListTips"
                )
                return historyProgress
            }
        } else {
            // One-shot: cleared so the next detail on this page does not reuse the outside
            // progress.
            cover = false
            BLog.i(
                TAG,
                "handleProgress[cover]: outsideCid=$outsideCid, resolvedIndexByVideoId=$resolvedIndexByVideoId, " +
                    "resolvedIndexByObjectId=$resolvedIndexByObjectId, resolvedIndexByCid=$resolvedIndexByCid, " +
                    "outsideProgress=$outsideProgress, cidList=$cidListTips"
            )
            if (resolvedIndexByVideoId >= 0) {
                return Pair(resolvedIndexByVideoId, outsideProgress)
            }
        }
        BLog.i(
            TAG,
            "handleProgress[fallback-null]: outsideCid=$outsideCid, resolvedIndexByVideoId=$resolvedIndexByVideoId, " +
                "resolvedIndexByObjectId=$resolvedIndexByObjectId, resolvedIndexByCid=$resolvedIndexByCid, " +
                "jumpVideoId=$jumpVideoId, playHistory=$playHistory, cidList=$cidListTips"
        )
        return null
    }

    /**
     * Shows the primary's cached first card for avid without a detail request, or leaves the
     * loading view up when there is none.
     */
    private fun playFirstCard(extra: Bundle, avid: String) {
        val videoDetail = IPrimaryCts.getInstance().getFirstCard(avid)
        if (videoDetail != null) {
            // Hands the secondary controller the extras a detail request would have carried.
            secondary.setDetailRequestExtra(buildRequestExtra(extra))
            view.showAndPlay(videoDetail, null, consumeSearchTrace())
            view.hideLoading()
        } else {
            view.showLoading()
        }
    }

    /**
     * Fixes both spmids to the roll spmid and reports the roll visit with the raw from extra.
     */
    private fun parseRollParams(extra: Bundle) {
        defaultSpmid = "ott-platform.ott-roll.0.0"
        fromSpmid = "ott-platform.ott-roll.0.0"

        // 上报 tv_roll_view
        val fromId = BundleUtil.getString(extra, EXTRA_FROM)
        InfoEyesReportHelper.reportVisit("tv_roll_view", fromId)
    }

    /**
     * Picks one start path by the first non-empty id in the order season, avid, topic, serial, and
     * returns the video type code sent with the request: "2" or "3" for a season, "1" for avid,
     * "17" for serial. It returns an empty string for the topic path, for avid with a primary
     * card, and when no id is present.
     */
    override fun readTitle(extra: Bundle): String {
        //STORE BUSINESS PERF
        val perfParams = BusinessPerfParams()
        // The key event node spans the whole parse and request start; the same perfParams goes to
        // requestDetail.
        perfParams.keyEventNode.start()

        //DETAIL
        val seasonId = BundleUtil.getString(extra, EXTRA_SEASON_ID)
        val isClass = BundleUtil.getBoolean(extra, EXTRA_IS_CLASS)
        val avid = BundleUtil.getString(extra, EXTRA_AVID)
        val topicId = BundleUtil.getString(extra, EXTRA_TOPIC_ID)
        val serialId = BundleUtil.getString(extra, EXTRA_SERIAL_ID)
        val mid = BundleUtil.getString(extra, EXTRA_MID)

        val isRecommend = BundleUtil.getString(extra, EXTRA_NEED_RECOMMEND)

        // Stored before branching, so a serial id reaches report data even when another id wins.
        compilationsId = serialId
        // Child continuous entry data goes to the secondary controller before any request; missing
        // ints default to 0.
        if (BundleUtil.getBoolean(extra, EXTRA_CHILD_CONTINUOUS, false)) {
            secondary.markChildContinuousEntry(
                ChildContinuousParams(
                    BundleUtil.getInteger(extra, EXTRA_CHILD_CONTINUOUS_INDEX, 0) ?: 0,
                    BundleUtil.getLong(extra, EXTRA_CHILD_CONTINUOUS_ENTRY_ID, 0L),
                    BundleUtil.getInteger(extra, EXTRA_CHILD_CONTINUOUS_ENTRY_EP, 0) ?: 0,
                    BundleUtil.getInteger(extra, EXTRA_CHILD_CONTINUOUS_ENTRY_PROGRESS, 0) ?: 0
                )
            )
        }
        BLog.i(
            TAG,
            "parseParamsAndRequest seasonId: $seasonId, avid: $avid, topicId: $topicId, mSerialId: $compilationsId"
        )
        var request = ""

        when {
            !seasonId.isNullOrEmpty() -> {
                val jumpEpId = BundleUtil.getLong(extra, EXTRA_JUMP_EP_ID, -1L)
                // The jump episode id fills the field, which parseDetailParams does not touch, so
                // the choice below sees it.
                jumpVideoId = jumpEpId
                parseDetailParams(extra)
                // outsideCid first, then jumpVideoId, then the cached video id
                val videoId = if (outsideCid != -1L) {
                    outsideCid.toString()
                } else if (jumpVideoId > 0) {
                    jumpVideoId.toString()
                } else {
                    fetchCachedVideoId(seasonId)
                }
                request = if (isClass) "3" else "2"
                // The season id is sent as the request id and the chosen id as the epId argument;
                // isClass picks code "3" over "2".
                requestDetail(extra, request, seasonId, videoId, null, perfParams, null, isRecommend)
            }

            !avid.isNullOrEmpty() -> {
                parseDetailParams(extra)

                if (IPrimaryCts.getInstance().hasPrimary()) {
                    playFirstCard(extra, avid)
                } else {
                    // A missing jump id stores -1, which resolveResumeProgress treats as no jump
                    // because only positive ids count.
                    val videoId = BundleUtil.getLong(extra, EXTRA_JUMP_VIDEO_ID, -1L)
                    jumpVideoId = videoId
                    request = "1"
                    requestDetail(extra, request, avid, null, null, perfParams, null, isRecommend)
                }
            }

            !topicId.isNullOrEmpty() -> {
                // 解析漫游传参
                parseRollParams(extra)
                acquireTopic(topicId)
            }
            !serialId.isNullOrEmpty() -> {
                parseDetailParams(extra)
                val videoId = BundleUtil.getLong(extra, EXTRA_JUMP_VIDEO_ID, -1L)
                request = "17"
                // The jump video id is sent as serialAid, as "-1" when the extra is missing.
                requestDetail(extra, request, serialId, null, videoId.toString(), perfParams, mid, isRecommend)
            }
        }

        perfParams.keyEventNode.end()
        return request
    }

    override fun setFromSpmid(spmid: String?) {
        fromSpmid = spmid
    }

    /**
     * Returns the block-screen-listen flag from the bundle or from setAutoPlay.
     */
    override fun isPlaybackPaused(): Boolean = blockScreenListen

    override fun setAutoPlay(show: Boolean) {
        BLog.i("BlockScreenListen", "presenter.setBlockScreenListen(show=$show), old=$blockScreenListen")
        blockScreenListen = show
    }

    /**
     * Returns the secondary controller's back-from-full-screen result.
     */
    override fun isCompleted(): Boolean {
        return secondary.onBackFullScreen()
    }

    /**
     * Returns the ad flag read by buildRequestExtra.
     */
    override fun isFinished(): Boolean {
        return ad
    }

    override fun onAttach() {
        super<PlayerPresenter>.onAttach()
    }

    override fun onDetach() {
        super<PlayerPresenter>.onDetach()
        // The secondary controller is destroyed and the primary updater's data cleared when the
        // presenter detaches.
        secondary.onDestroy()
        IPrimaryUpdater.getInstance().clearData()
    }

    override fun playWholeVideo(videoDetail: AutoPlayCard, playHistory: Pair<Int, Long>?) {
        // The start pair comes from resolveResumeProgress, and the search trace goes only to the
        // first play.
        view.showAndPlay(videoDetail, resolveResumeProgress(videoDetail, playHistory), consumeSearchTrace())
    }

    override fun playWholeLive(
        videoDetail: AutoPlayCard,
        historyCurrentPos: DetailApiModel.RequestExtraData?,
        isRecommend: Boolean
    ) {
        // Live details always start without a resume pair.
        view.showAndPlay(videoDetail, null, consumeSearchTrace())
    }

    override fun playPrev(perfParams: BusinessPerfParams?) {
        // The secondary controller gets the first try; only when it returns false is the primary's
        // previous card played with perfParams attached, and nothing happens when there is no
        // previous card.
        if (!secondary.onPlayPrev(perfParams)) {
            IPrimaryCts.getInstance().getPreCard()?.let {
                it.perfParams = perfParams
                view.showAndPlay(it, null)
            }
        }
    }

    override fun onDetailCardSelect(videoType: String, videoId: String, cid: Long, epId: String?, playByPosition: Int?, perfParams: BusinessPerfParams?) {
        super.onDetailCardSelect(videoType, videoId, cid, epId, playByPosition, perfParams)
    }

    /**
     * Fills one report. fromSpmid is the launch spmid on the first call and whenever the page
     * spmid is the detail spmid, and repeats the page spmid otherwise. autoPlay is empty only on
     * the first call after setUserHandle(true), because each call clears userHandle.
     */
    override fun getReportData(): CommonData.ReportData {
        return CommonData.ReportData().also {
            val spmid = secondary.onPlayerSpmid()
            it.spmid = spmid ?: defaultSpmid
            it.fromSpmid = if (!spmidReported) {
                spmidReported = true
                fromSpmid
            } else if (it.spmid == ENTERED_DETAIL_SPMID) {
                fromSpmid
            } else {
                it.spmid
            }
            it.autoPlay = if (userHandle) "" else "6"
            it.compilationsType = if (compilationsId.isNullOrEmpty()) "" else "8"
            it.compilationsId = compilationsId ?: ""
            it.fromAvid = fromAvid ?: ""
            userHandle = false

            it.hasSearchCopyright = hasSearchCopyright
            it.kidRegionNew = kidRegionNew
        }
    }

    override fun replayCurrentVideo(isSave: Boolean, videoIndex: String?, progress: Int?) {
        view.onResult(isSave, videoIndex, progress)
    }

    override fun recoverPrimaryVideo(primaryCard: AutoPlayCard?, defaultMidStream: Pair<Int, Long>?, responseImmediately: Boolean) {
        super.recoverPrimaryVideo(primaryCard, defaultMidStream, responseImmediately)
    }

    override fun responseSuccess() {
        view.hideLoading()
    }

    /**
     * The secondary controller's preload card wins; the primary's preload card is the fallback.
     */
    override fun getAutoPlayCard(): AutoPlayCard? =
        secondary.onPreloadVideo() ?: IPrimaryCts.getInstance().getPreloadCard()

    /**
     * A response is passed to the view; a null response shows the loading view.
     */
    override fun requestFail(respond: GeneralResponse<Any>?) {
        respond?.let {
            view.onResponse(it)
        } ?: view.showLoading()
    }

    override fun changeVideoEpisode(videoDetail: AutoPlayCard, index: Int) {
        view.onCardChanged(videoDetail, index)
    }

    override fun isRunning(): Boolean {
        return view.isRunning()
    }

    override val childContinuousParams: ChildContinuousParams?
        get() = secondary.childContinuousParams

    override val isMainRecommend: Boolean?
        get() = super.isMainRecommend

    override fun setPlayer(player: ICompatiblePlayer?) {
        secondary.setPlayer(player)
    }

    override fun setUserHandle(userHandle: Boolean) {
        this.userHandle = userHandle
    }

    override fun releasePlayer(player: ICompatiblePlayer?) {
        // Forwards to the secondary controller's video start handler.
        secondary.onVideoStart(player)
    }

    /**
     * Runs continuous play. If the secondary controller declines, the primary's next card is
     * played with perfParams, or with no next card the secondary continuation runs with a null
     * card. If it accepts, a recommended detail or a text-only charging end page clears the view
     * and shows the end page. The result is true on every path.
     */
    override fun isPerfTracked(perfParams: BusinessPerfParams?): Boolean {
        val hasContinousPlay = secondary.onContinuousPlay(perfParams)
        BLog.i(
            TAG,
            "continuousPlay: secondaryHandled=$hasContinousPlay, " +
                "continusDetailCardId=${secondary.continusDetail?.cardId}, continusDetailCardType=${secondary.continusDetail?.cardType}"
        )
        if (!hasContinousPlay) {
            BLog.i(TAG, "onContinuousPlay: false")
            val nextCard = IPrimaryCts.getInstance().getNextCard()
            BLog.i(
                TAG,
                "continuousPlay: fallbackToPrimary nextCardId=${nextCard?.cardId}, " +
                    "nextCardType=${nextCard?.cardType}, nextCardTitle=${nextCard?.title}, " +
                    "hasPerfParams=${perfParams != null}"
            )
            if (nextCard == null) {
                secondary.secondaryContinuous(perfParams, null)
            } else {
                nextCard.perfParams = perfParams
                view.showAndPlay(nextCard, null)
            }
        } else {
            val isRecommend = secondary.continusDetail?.isRecommend == true
            // A null charging extra or end page counts as false.
            val chargingVideoShouldFinish = secondary.requireChargingExt()?.endPage?.shouldShowOnlyText == true
            BLog.i(
                TAG,
                "isRecommend: $isRecommend, charging video should show: $chargingVideoShouldFinish, " +
                    "is call endPage function: ${isRecommend || chargingVideoShouldFinish}"
            )
            if (isRecommend) {
                view.showEmpty()
                secondary.shouldShowEndPage(true)
            } else if (chargingVideoShouldFinish) {
                view.showEmpty()
                // The charging case passes two more arguments, the last taken from the end page's
                // showOnlyText.
                secondary.shouldShowEndPage(
                    true,
                    true,
                    secondary.requireChargingExt()?.endPage?.showOnlyText
                )
            }
        }
        return true
    }

    override fun onActResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return secondary.onActResult(requestCode, resultCode, data)
    }

    /**
     * Bundle keys and fixed spmids; the topic path uses its own literal roll spmid.
     */
    companion object {
        private const val TAG = "VideoPlayPresenter"

        /**
         * Compared in getReportData to decide whether fromSpmid is kept after the first report.
         */
        private const val ENTERED_DETAIL_SPMID = "ott-platform.ott-detail.0.0"
        private const val INFOC_CODE = "tv_detail_view"

        private const val EXTRA_SEARCH_TRACE = "search_trace"
        private const val EXTRA_KEYWORD = "bundle_search_key"
        private const val EXTRA_KEYWORD_INPUT = "bundle_search_input"
        private const val EXTRA_KEYWORD_FROM = "bundle_keyword_from"
        private const val KEY_CARD_IS_AD = "bundle_is_ad"
        private const val KEY_OUT_CALL = "outCall"
        private const val KEY_STAY = "stay"
        private const val EXTRA_SEARCH_HAS_COPYRIGHT = "bundle_search_has_copyright"
        private const val EXTRA_ENTRY_SCENE = "entry_scene"
        private const val EXTRA_PLAYLIST_PLAY_TYPE = "playlist_play_type"
        private const val EXTRA_AVID = "bundle_avid"
        private const val EXTRA_SEASON_ID = "bundle_season_id"
        private const val EXTRA_SERIAL_ID = "bundle_serial_id"
        private const val EXTRA_JUMP_VIDEO_ID = "bundle_jump_video_id"
        private const val EXTRA_JUMP_EP_ID = "bundle_jump_ep_id"
        private const val EXTRA_CID = "bundle_cid"
        private const val EXTRA_FORCE_PROGRESS = "bundle_force_progress"
        private const val EXTRA_IS_COVER = "bundle_cover"
        private const val EXTRA_PROGRESS = "bundle_progress"
        private const val EXTRA_FROM = "from"
        private const val EXTRA_SPMID_FROM = "spmid_from"
        private const val KEY_BLOCK_SCREEN_LISTEN_SHOW = "bundle_block_screen_listen_show"
        private const val EXTRA_FROM_AVID = "bundle_from_avid"
        private const val KEY_KID_REGION = "kid_region_new"
        private const val EXTRA_IS_CLASS = "bundle_is_class"
        private const val EXTRA_TOPIC_ID = "bundle_topic_id"
        private const val EXTRA_MID = "bundle_mid"
        private const val EXTRA_NEED_RECOMMEND = "need_recommend"
        private const val EXTRA_CHILD_CONTINUOUS = "bundle_child_continuous"
        private const val EXTRA_CHILD_CONTINUOUS_INDEX = "bundle_child_continuous_index"
        private const val EXTRA_CHILD_CONTINUOUS_ENTRY_ID = "bundle_child_continuous_entry_id"
        private const val EXTRA_CHILD_CONTINUOUS_ENTRY_EP = "bundle_child_continuous_entry_ep"
        private const val EXTRA_CHILD_CONTINUOUS_ENTRY_PROGRESS = "bundle_child_continuous_entry_progress"
    }
}
