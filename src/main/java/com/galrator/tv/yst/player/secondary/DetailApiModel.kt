/*
 * Loads the detail card for the playback screen and keeps the current result for later questions
 * about what to play next. Each request goes through requestView2, which picks gRPC or HTTP and
 * attaches a DetailCallback, optionally wrapped in a RetryCallback. Results come back through the
 * callback into onDetailResponse or onDetailRequestError, which update currentDetail and notify
 * the responder. Split loading works in stages: a separate=1 response that has no play list
 * triggers a second request with separate=2. That second response is merged into the stored card,
 * and the "resident" play lists and tabs captured from an earlier card are carried over onto later
 * responses. The requesting flag, the last request type and id, the retry arguments and the
 * remembered season play are shared state that these paths read and reset in a fixed order.
 */
package com.galrator.tv.yst.player.secondary

import android.os.Build
import android.util.Log
import com.alibaba.fastjson.JSON
import com.fenrafen.bilibili.tv.CardViewMoss
import com.fenrafen.bilibili.tv.CardViewV2Req
import com.fenrafen.bilibili.tv.MockMetaDataReq
import com.fenrafen.bilibili.tv.PlaylistPlayType
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ChargingExt
import com.galrator.tv.yst.api.Play
import com.galrator.tv.yst.api.PlayListTab
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.perf.IPlayerStyleController
import com.galrator.tv.yst.player.api.VideoPlayApiService
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.DeviceGetter
import com.galrator.tv.yst.util.SearchCache
import com.vallevan.lib.util.GrpcEnable
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import tv.danmaku.android.log.BLog
import tv.danmaku.app.EnvConfig

/**
 * Holds all request state for one responder. Success and failure are reported only through
 * IDetailResponder, never by return value.
 */
class DetailApiModel(
    private val responder: IDetailResponder,
) {
    /**
     * Volatile because the gRPC path writes it inside a task posted to HandlerThreads id 2, while
     * requestView2 and getCurrentRequest read it on the caller's thread.
     */
    @Volatile
    private var lastRequestType: String? = null

    @Volatile
    private var lastRequestId: String? = null

    /**
     * Set only by the HTTP path and cleared at the start of every requestView2. After a gRPC
     * request it stays null, so retryRequestViewIfNeeded then does nothing.
     */
    private var retryArgs: RetryBean? = null // 重试用的请求参数

    /**
     * Only the HTTP path stores its call and callback here, so stopRequest and the next
     * requestView2 can cancel them.
     */
    private var currentCall: BiliCall<GeneralResponse<AutoPlayCard>>? = null
    private var currentCallback: BiliApiCallback<GeneralResponse<AutoPlayCard>>? = null

    /**
     * Replaced by every separate 0/1 response, and set to null on request error. A separate=2
     * response only patches fields into it, and does nothing if it is null.
     */
    private var currentDetail: AutoPlayCard? = null
    /**
     * Set true only after an HTTP enqueue. It is set false by onDetailResponse, by
     * onDetailRequestError and at the end of either separate=2 callback branch.
     */
    private var requesting: Boolean = false
    /**
     * Once true, tryCaptureResidentList captures nothing more until clearResidentList resets these
     * four fields together.
     */
    private var residentListAndTab = false
    private var residentPlayList: List<Play>? = null
    private var residentPlayListTabs: List<PlayListTab>? = null
    /**
     * The card the resident lists were taken from. hasResidentCard treats it as a match.
     */
    private var residentSourceCardId: Long? = null

    /**
     * Receives the outcome before the model updates its own state. The HTTP and gRPC timing
     * callbacks are passed in this role.
     */
    internal interface FinishListener {

        // success表示是否成功，message为错误信息
        fun onFinish(success: Boolean, message: String)
    }

    /**
     * Mutable bag of optional query values. Each request path reads it field by field, so a null
     * field is simply sent as null, empty or 0 depending on the transport.
     */
    class RequestExtraData() {

        var forbid: Boolean = false

        // 是否查询详情
        var playDetail: Boolean = true
        var fromSpmid: String? = null
        var searchTrace: String? = null
        var keyword: String? = null
        var term: String? = null
        var keywordFrom: String? = null
        /**
         * The gRPC path sends an empty string when this is null, while HTTP passes the null
         * through.
         */
        var autoPlay: String? = "0"
        var epId: String? = null // v2的video_id字段
        var progress: Long? = null
        var isAd: Boolean = false
        var serialAid: String? = null
        var listContinuousPlay: Boolean = false
        var mobileVersion: String? = null
        var projCode: String? = null
        var comeFromOutside: Long? = null
        var stay: Long? = null
        var extra: Any? = null
        var mid: String? = null // 对应up_mid字段
        var goodsCid: String? = null
        /**
         * When extraData is null, the callers fall back to 1 for this value.
         */
        var entryScene: Int = 1 // 入口场景
        /**
         * HTTP sends this only when it is greater than 0. gRPC maps 1 to the single type and every
         * other value to unknown.
         */
        var playlistPlayType: Int = 0

        /**
         * Each secondary constructor runs the no-arg primary one first and then overrides one
         * field, leaving all the others at their defaults.
         */
        constructor(playDetail: Boolean) : this() {
            this.playDetail = playDetail
        }

        constructor(fromSpmid: String?) : this() {
            this.fromSpmid = fromSpmid
        }

        /**
         * Serializes the extra object to a JSON string. Returns null when extra is null, and the
         * gRPC path then sends "" instead.
         */
        fun extraToString(): String? {
            return extra?.let { JSON.toJSONString(it) }
        }

        /**
         * Logs only a subset of fields, so serialAid, mid, progress sources and similar values
         * must be checked in the request logs instead.
         */
        override fun toString(): String {
            return "RequestExtraData(playDetail=$playDetail, fromSpmid=$fromSpmid, searchTrace=$searchTrace, " +
                "keyword=$keyword, term=$term, keywordFrom=$keywordFrom, autoPlay=$autoPlay, epId=$epId, " +
                "progress=$progress, playlistPlayType=$playlistPlayType, extra=$extra)"
        }
    }

    /**
     * Resets the captured lists so that the next eligible response can be captured again.
     */
    private fun clearResidentList() {
        residentListAndTab = false
        residentPlayList = null
        residentPlayListTabs = null
        residentSourceCardId = null
    }

    /**
     * Retries a failed or non-zero-code request up to retriesLeft extra times, each time on a
     * fresh clone of the stored call. For example, with 3 the sequence can be the original call
     * plus three clones, four attempts in all, before the wrapped callback gets the last error or
     * response.
     */
    private class RetryCallback(
        private val call: BiliCall<GeneralResponse<AutoPlayCard>>,
        private val callback: DetailCallback,
        private var retriesLeft: Int = 3,
    ) : BiliApiCallback<GeneralResponse<AutoPlayCard>>() {
        private var currentCall: BiliCall<GeneralResponse<AutoPlayCard>>? = null

        /**
         * The delay comes from config in milliseconds and falls back to 300 when the value is
         * missing or not a number. The retry is posted to HandlerThreads id 2.
         */
        private fun scheduleRetry() {
            BLog.d(TAG, "retryRequest: ")
            val delay = ConfigManager.config().get("yst.view_api_retry_delay")?.toLongOrNull() ?: 300L
            HandlerThreads.postDelayed(2, retryRunnable, delay)
        }

        /**
         * The counter drops only when a retry actually runs, so a retry cancelled by cancelRetry
         * costs nothing. A clone is needed because a call that was already enqueued cannot be
         * enqueued again.
         */
        private fun retryCall() {
            retriesLeft--
            // 克隆原请求重新发起
            currentCall = call.clone()
            currentCall?.enqueue(this)
        }

        private val retryRunnable = Runnable { retryCall() }

        /**
         * Removes a retry that is still waiting and cancels a clone already in flight. The
         * original call is cancelled separately by the owner.
         */
        fun cancelRetry() {
            HandlerThreads.remove(2, retryRunnable)
            currentCall?.cancel()
        }

        /**
         * Transport failures are retried while any retries remain. Only the last failure reaches
         * DetailCallback.
         */
        override fun onError(t: Throwable?) {
            if (retriesLeft > 0) {
                scheduleRetry()
            } else {
                callback.onError(t)
            }
        }

        /**
         * A response with code 0 passes straight through. Any other code, including a null
         * response, is retried first, and once retries run out it is handed over as a success so
         * that onDetailResponse can judge it.
         */
        override fun onSuccess(response: GeneralResponse<AutoPlayCard>?) {
            if (response?.code == 0) {
                callback.onSuccess(response)
            } else {
                if (retriesLeft > 0) {
                    scheduleRetry()
                } else {
                    callback.onSuccess(response)
                }
            }
        }
    }

    /**
     * Routes one response into the model according to separate. With 2 the response is merged into
     * the current card; with any other value it replaces the card. Note that requestType receives
     * the sourceCardId argument at both places where it is built.
     */
    private class DetailCallback(
        private val model: DetailApiModel,
        private val requestType: String?,
        private val requestExtra: RequestExtraData?,
        private val perfParams: BusinessPerfParams?,
        private val listener: FinishListener?,
        private val separate: Int,
        private val pageType: String,
        private val requestId: String?,
        private val accessKey: String?,
        private val needRetry: Boolean,
        private val type: String?,
        private val controller: IPlayerStyleController?,
    ) : BiliApiCallback<GeneralResponse<AutoPlayCard>>() {

        /**
         * Carries the captured resident lists over onto a new response by editing data.playList
         * and data.playListTabs in place before the model stores them.
         */
        private fun replaceResidentList(
            playListTabs: List<PlayListTab>?,
            playList: List<Play>?,
            data: AutoPlayCard?
        ) {
            // The experiment flag is read from the new response, so it can differ from the flag
            // that was active when the lists were captured.
            val enableResident = PlayControl186Config.isExpGroup2(data)
            // Nothing is carried over unless both a resident play list and resident tabs were
            // captured.
            if (playListTabs.isNullOrEmpty() || playList.isNullOrEmpty()) {
                return
            } else if (enableResident && !model.hasResidentCard(data?.cardId)) {
                model.clearResidentList()
                return
            }
            val currentTabs = data?.playListTabs?.joinToString(prefix = "[", postfix = "]") { "${it.listType}:${it.title}" }
            val currentPlayList = data?.playList?.joinToString(prefix = "[", postfix = "]") { "${it.listType}:${it.listName}" }
            val residentPlayListNames = playList.joinToString(prefix = "[", postfix = "]") { "${it.listType}:${it.listName}" }
            val residentTabNames = playListTabs.joinToString(prefix = "[", postfix = "]") { "${it.listType}:${it.title}" }
            Log.w(
                "ViewV2Chain",
                "DetailCallback.replaceResidentList(before): cardId=${data?.cardId}, " +
                    "modelVideoDetailCardId=${model.currentDetail?.cardId}, " +
                    "residentListAndTab=${model.residentListAndTab}, " +
                    "residentSourceCardId=${model.residentSourceCardId}, " +
                    "residentPlayList=$residentPlayListNames, currentPlayList=$currentPlayList, " +
                    "residentListTab=$residentTabNames, currentPlayListTabs=$currentTabs",
            )
            (data?.playList as? MutableList<Play>)?.let {
                // In the experiment group, each entry is swapped for the first resident entry with
                // the same listType, keeping its position. Entries with no resident match stay as
                // they are.
                if (enableResident) {
                    (0..<it.size).forEach { index ->
                        val residentPlay =
                            playList.find { play -> play.listType == it[index].listType }
                        if (residentPlay != null) {
                            it[index] = residentPlay
                        }
                    }
                } else {
                    // Outside the group, season and up-space entries are removed and the resident
                    // entries are placed first. For example, [season A, other R] with resident
                    // [up-space U] becomes [U, R].
                    it.removeAll { play -> play.isUgcSeasonType || play.isUpSpaceType }
                    it.addAll(0, playList)
                }
            }
            (data?.playListTabs as? MutableList<PlayListTab>)?.let {
                if (enableResident) {
                    (0..<it.size).forEach { index ->
                        val residentPlayListTab =
                            playListTabs.find { playListTab -> playListTab.listType == it[index].listType }
                        if (residentPlayListTab != null) {
                            it[index] = residentPlayListTab
                        }
                    }
                } else {
                    // The tabs get the same treatment as the plays. Here the removal key is
                    // listType 4 or 11, the same listTypes tryCaptureResidentList keeps.
                    it.removeAll { tab -> tab.listType == 4L || tab.listType == 11L }
                    it.addAll(0, playListTabs)
                }
            }
            Log.w(
                "ViewV2Chain",
                "DetailCallback.replaceResidentList(after): cardId=${data?.cardId}, " +
                    "playList=${data?.playList?.joinToString(prefix = "[", postfix = "]") { "${it.listType}:${it.listName}" }}, " +
                    "playListTabs=${data?.playListTabs?.joinToString(prefix = "[", postfix = "]") { "${it.listType}:${it.title}" }}",
            )
        }

        /**
         * The listener hears about the failure first, then model state is updated.
         */
        override fun onError(t: Throwable?) {
            BLog.e(TAG, "DetailCallback onError: $t")
            listener?.onFinish(false, t?.message ?: "")
            if (separate != 2) {
                // For separate 0/1, the second argument is true only when playDetail was
                // explicitly false. A separate=2 failure leaves currentDetail untouched and only
                // clears requesting.
                model.onDetailRequestError(requestType, !(requestExtra?.playDetail ?: true))
            } else {
                model.setRequesting(false)
            }
        }

        /**
         * All 0/1 handling goes through onDetailResponse, while 2 is merged into the current card
         * without replacing it.
         */
        override fun onSuccess(response: GeneralResponse<AutoPlayCard>?) {
            // The separate value is stored on the card so that onDetailResponse can log it and
            // pass it to tryCaptureResidentList.
            response?.data?.separate = separate
            Log.w(
                "ViewV2Chain",
                "DetailCallback.onSuccess: separate=$separate, cardId=${response?.data?.cardId}, " +
                    "cardType=${response?.data?.cardType}, playList.size=${response?.data?.playList?.size}, " +
                    "purchaseEntry=${response?.data?.purchaseEntry != null}, " +
                    "mVideoDetail.cardId=${model.currentDetail?.cardId}",
            )
            BLog.i(TAG, "get data onSuccess $response")
            listener?.onFinish(true, "")
            // Merge order matters here. Resident lists are applied and continuous play is fixed up
            // before the play lists are copied into currentDetail, so the stored card receives the
            // adjusted lists.
            if (separate == 2) {
                response?.data?.perfParams?.viewApiNode?.end()
                replaceResidentList(
                    model.residentPlayListTabs,
                    model.residentPlayList,
                    response?.data,
                )
                // The charging info and the continuous-play replacement are updated from this
                // partial response before its lists overwrite those of the current card.
                model.mergeChargingExt(response?.data)
                model.updateListContinuousPlay(
                    requestExtra?.listContinuousPlay,
                    response?.data,
                )
                // 合并分集信息
                model.currentDetail?.playList = response?.data?.playList
                model.currentDetail?.playListTabs = response?.data?.playListTabs
                // Capture uses the UGC card-type test here, because the source is not
                // "detailResponse".
                model.tryCaptureResidentList(
                    cardDetail = response?.data,
                    separate = separate,
                    source = "separate2",
                )
                response?.data?.let {
                    // Only the cid list of autoPlay is copied; the rest of currentDetail.autoPlay
                    // stays from the first response.
                    model.currentDetail?.autoPlay?.cidList = it.autoPlay?.cidList
                    Log.w(
                        "ViewV2Chain",
                        "DetailCallback: separate=2 calling detailResponseSuccess2, " +
                            "cardId=${it.cardId}, mVideoDetail==null:${model.currentDetail == null}",
                    )
                    model.responder.detailResponseSuccess2(it)
                }
                // requesting is cleared even when the response carried no data.
                model.setRequesting(false)
            } else {
                // The caller's perf params replace those in the response, so that onDetailResponse
                // ends the same view-API node that requestView2 started.
                response?.data?.perfParams = perfParams
                replaceResidentList(
                    model.residentPlayListTabs,
                    model.residentPlayList,
                    response?.data,
                )
                // Resident lists are applied before onDetailResponse, so the responder and
                // currentDetail see the carried-over lists.
                model.onDetailResponse(response, requestType, requestExtra)
                // 只有一个第一个返回的时候才继续独立请求，分离的合并请求不用自己发请求
                if (separate == 1) {
                    // A follow-up request goes out only for separate=1 and only when the list is
                    // absent. An empty but non-null list does not trigger it.
                    if (response?.data?.playList == null) {
                        // 独立请求分集、推荐
                        model.requestView2(
                            pageType, type, requestId, accessKey, requestExtra,
                            needRetry, perfParams, controller, 2,
                            null, requestExtra?.entryScene ?: 1,
                        )
                    }
                }
            }
        }
    }

    /**
     * Records, once per reset, the season and up-space plays and their tabs from an eligible card,
     * so later responses can carry them over.
     */
    private fun tryCaptureResidentList(
        cardDetail: AutoPlayCard?,
        separate: Int?,
        source: String,
    ) {
        val enableResident = PlayControl186Config.isExpGroup2(cardDetail)
        // A full response is eligible only for a serial card type, while a separate=2 merge is
        // eligible only for a UGC card type.
        val isEligibleCardType = when (source) {
            "detailResponse" -> AutoPlayUtils.isSerial(cardDetail?.cardType)
            else -> AutoPlayUtils.isUGC(cardDetail?.cardType)
        }
        // Only the first play's orderIds are checked. A card whose first list has none is skipped,
        // even if later lists have some.
        val hasOrderIds = cardDetail?.playList?.firstOrNull()?.orderIds?.isNotEmpty() == true
        // Capture happens only once. A second eligible card is logged as skipped until
        // clearResidentList runs.
        if (!residentListAndTab && isEligibleCardType && hasOrderIds) {
            residentListAndTab = true
            residentSourceCardId = cardDetail?.cardId
            // Outside the experiment group, a separate=2 capture keeps only up-space plays and
            // listType 11 tabs. Full responses and the group keep season plays and listType 4 tabs
            // as well.
            residentPlayList = if (enableResident || source == "detailResponse") {
                cardDetail?.playList?.filter { it.isUgcSeasonType || it.isUpSpaceType }
            } else {
                cardDetail?.playList?.filter { it.isUpSpaceType }
            }
            residentPlayListTabs = if (enableResident || source == "detailResponse") {
                cardDetail?.playListTabs?.filter { it.listType == 4L || it.listType == 11L }
            } else {
                cardDetail?.playListTabs?.filter { it.listType == 11L }
            }
            val residentPlayListNames = residentPlayList?.joinToString(prefix = "[", postfix = "]") {
                "${it.listType}:${it.listName}"
            }
            val residentTabNames = residentPlayListTabs?.joinToString(prefix = "[", postfix = "]") {
                "${it.listType}:${it.title}"
            }
            Log.w(
                "ViewV2Chain",
                "DetailApiModel.tryCaptureResidentList(capture): source=$source, separate=$separate, " +
                    "cardId=${cardDetail?.cardId}, cardType=${cardDetail?.cardType}, " +
                    "residentPlayList=$residentPlayListNames, residentListTab=$residentTabNames",
            )
        } else {
            Log.w(
                "ViewV2Chain",
                "DetailApiModel.tryCaptureResidentList(skip): source=$source, separate=$separate, " +
                    "cardId=${cardDetail?.cardId}, cardType=${cardDetail?.cardType}, " +
                    "residentListAndTab=$residentListAndTab, residentSourceCardId=$residentSourceCardId, " +
                    "isEligible=$isEligibleCardType, hasOrderIds=$hasOrderIds",
            )
        }
    }

    /**
     * Does nothing when currentDetail is null or when the new card has no chargingExt. An existing
     * object is kept and only its endPage is overwritten, even with null.
     */
    private fun mergeChargingExt(new: AutoPlayCard?) {
        // 要缓存ChargingExt之前的值, 保证当separate = 1 和 separate = 2先后返回的时候, 有值的缓存不会被没值的替换
        if (new == null) return
        if (new.chargingExt == null) return
        if (currentDetail?.chargingExt == null) {
            currentDetail?.chargingExt = new.chargingExt
        } else {
            currentDetail?.chargingExt?.apply {
                endPage = new.chargingExt?.endPage
            }
        }
    }

    /**
     * The first season, serial or up-space play seen on a UGC card. It is cleared by
     * requestViewByHttp2 whenever the new request is not list-continuous.
     */
    private var ugcSeasonPlay: Play? = null

    /**
     * Either restores the remembered list on a list-continuous request or remembers a new one from
     * a UGC card. Both cases never happen in the same call.
     */
    private fun updateListContinuousPlay(listContinuousPlay: Boolean?, new: AutoPlayCard?) {
        val independentPlay = ugcSeasonPlay
        if (listContinuousPlay == true && independentPlay != null) {
            val firstPlay = new?.playList?.firstOrNull()
            if (firstPlay != null) {
                if (firstPlay.isUgcSeasonType || firstPlay.isSerialType || firstPlay.isUpSpaceType) {
                    // 第一个列表类型与记录的不同时, 用ugcSeasonPlay替换第一项
                    if (!(ugcSeasonPlay != null && firstPlay.listType == ugcSeasonPlay?.listType)) {
                        // The swap changes position 0 only when the list is an ArrayList. Example:
                        // remembered listType X, new first play is a season of listType Y, so X's
                        // play replaces it; if Y equals X nothing changes.
                        new.playList?.let {
                            (it as? ArrayList<Play>)?.set(0, independentPlay)
                        }
                    }
                }
            }
        } else if (AutoPlayUtils.isUGC(new?.cardType)) {
            // 记录UGC卡片的第一个列表
            val firstPlay = new?.playList?.firstOrNull()
            if (firstPlay != null) {
                if (firstPlay.isUgcSeasonType || firstPlay.isSerialType || firstPlay.isUpSpaceType) {
                    ugcSeasonPlay = firstPlay
                }
            }
        }
    }

    /**
     * Handles every separate 0/1 result. Here sourceCardId is the id the caller passed, not the
     * type.
     */
    private fun onDetailResponse(
        response: GeneralResponse<AutoPlayCard>?,
        sourceCardId: String?,
        data: RequestExtraData?,
    ) {
        BLog.d(TAG, "get data onDetailResponse $response $data")
        val cardDetail = response?.data
        // A missing type is recorded as 0 on the card.
        cardDetail?.requestPlaylistPlayType = data?.playlistPlayType ?: 0
        cardDetail?.perfParams?.viewApiNode?.end()
        updateListContinuousPlay(data?.listContinuousPlay, cardDetail)
        tryCaptureResidentList(
            cardDetail = cardDetail,
            separate = cardDetail?.separate,
            source = "detailResponse",
        )
        // The card is stored before the failure check, so a -403 or -689 response still becomes
        // currentDetail when it carries data.
        currentDetail = cardDetail
        // A null card and the two listed codes go to detailResponseFail. Any other code with data
        // counts as a success, including codes left non-zero after RetryCallback gives up.
        if (cardDetail == null || response?.code == -403 || response?.code == -689) {
            BLog.i(TAG, "onDetailResponse response: $response")
            responder.detailResponseFail(
                response,
                sourceCardId,
                !(data?.playDetail ?: true),
            )
        } else {
            Log.w(
                "OrderSwitchTrace",
                "DetailApiModel.onDetailResponse(success): separate=${cardDetail.separate}, " +
                    "sourceCardId=$sourceCardId, responseCardId=${cardDetail.cardId}, " +
                    "cardType=${cardDetail.cardType}, orderSummary=${
                        cardDetail.playList
                            ?.mapIndexed { index, play ->
                                "idx=$index,listType=${play.listType},groupId=${play.groupId}," +
                                    "name=${play.listName}," +
                                    "orderIds=${play.orderIds?.joinToString { "${it.type}:${it.order}" }}"
                            }
                    }",
            )
            responder.detailResponseSuccess(cardDetail, data)
        }
        // Cleared after the responder runs, so the responder still sees isRequesting() as true.
        requesting = false
    }

    /**
     * Clears the current card before notifying, so getContinuousDetail and isSerialOrUGC return
     * nothing during the responder call.
     */
    private fun onDetailRequestError(sourceCardId: String?, requestContinue: Boolean?) {
        currentDetail = null
        responder.detailRequestError(sourceCardId, requestContinue)
        requesting = false
    }

    /**
     * Single entry point for all requests. It resolves the target, cancels the previous HTTP call
     * and any pending retry, works out the capability and style values, and then dispatches.
     */
    private fun requestView2(
        pageType: String,
        type: String?,
        id: String?,
        accessKey: String?,
        extraData: RequestExtraData?,
        needRetry: Boolean,
        perfParams: BusinessPerfParams?,
        controller: IPlayerStyleController?,
        separate: Int,
        needRecommend: String?,
        entryScene: Int,
    ) {
        BLog.i(TAG, "requestView() called with: pageType = $pageType, type = $type, id = $id, extraData = $extraData")
        retryArgs = null
        // type和id都为空时使用上次请求的参数
        val finalType = if (type.isNullOrEmpty() && id.isNullOrEmpty()) {
            // Only when both type and id are null or empty does it reuse the last pair; if either
            // is given, both are taken from the arguments. For example, type "1" with a null id
            // sends type "1" and id null.
            lastRequestType
        } else {
            type
        }
        val finalId = if (type.isNullOrEmpty() && id.isNullOrEmpty()) {
            lastRequestId
        } else {
            id
        }
        // 仍然为空时不请求
        if (finalType.isNullOrEmpty() && finalId.isNullOrEmpty()) {
            // Returns before cancelling anything, so an earlier call in flight keeps running.
            return
        }
        // Only HTTP calls are held in these fields, so an ongoing gRPC request is not cancelled
        // here.
        currentCall?.cancel()
        (currentCallback as? RetryCallback)?.cancelRetry()
        // The node is started on the caller's object, so a DetailCallback given the same params
        // ends the timing it started.
        val params = perfParams ?: BusinessPerfParams()
        params.viewApiNode.start()
        // These values are "1" or "0" in the new full-screen style, otherwise null.
        val support4k = if (BiliConfig.isNewFullScreenStyle) {
            if (TvUtils.isSupport4K()) "1" else "0"
        } else {
            // 旧手势模式，不上报
            null
        }
        val support8k = if (BiliConfig.isNewFullScreenStyle) {
            if (TvUtils.isSupport8K()) "1" else "0"
        } else {
            // 旧手势模式，不上报
            null
        }
        // Style 2 needs the new full-screen style and a non-projection page. Either the controller
        // or the forbid flag forces it back to 1.
        var tempPlayStyle = if (BiliConfig.isNewFullScreenStyle &&
            pageType != "2"
        ) 2 else 1
        if (controller?.forbidNewStyle() == true) {
            tempPlayStyle = 1
        }
        if (extraData?.forbid == true) {
            // 强制原来的手势模式
            tempPlayStyle = 1
        }

        // Both branches get the resolved type and id for the query, and the raw id as sourceCardId
        // for callbacks.
        if (shouldUseGrpc(pageType)) {
            requestViewByGrpc2(
                pageType,
                finalType,
                finalId,
                accessKey,
                extraData,
                support4k,
                support8k,
                tempPlayStyle,
                needRetry,
                id,
                params,
                type,
                controller,
                separate,
                needRecommend,
                entryScene,
            )
        } else {
            requestViewByHttp2(
                pageType,
                finalType,
                finalId,
                accessKey,
                extraData,
                support4k,
                support8k,
                tempPlayStyle,
                needRetry,
                id,
                params,
                type,
                controller,
                separate,
                needRecommend,
                entryScene,
            )
        }
        // Runs after dispatch, regardless of which transport was chosen.
        mockMetaDataIfEnabled()
    }

    /**
     * Takes start times on the caller's thread, then runs the whole gRPC exchange in a task posted
     * to HandlerThreads id 2.
     */
    private fun requestViewByGrpc2(
        pageType: String,
        requestType: String?,
        requestId: String?,
        accessKey: String?,
        data: RequestExtraData?,
        support4k: String?,
        support8k: String?,
        style: Int,
        needRetry: Boolean,
        sourceCardId: String?,
        perfParams: BusinessPerfParams?,
        type: String?,
        controller: IPlayerStyleController?,
        separate: Int,
        needRecommend: String?,
        entryScene: Int,
    ) {
        BLog.i("cardview", "requestViewByGrpc() called")
        // These refs are filled in later by startGrpcRequest. The listener holds the same objects,
        // so it reads the costs measured there.
        val apiCost = Ref.LongRef()
        val modelConvertCost = Ref.LongRef()
        val startTime = System.currentTimeMillis()
        val listener = GrpcCardViewCallback(startTime, apiCost, modelConvertCost, pageType)
        // Unlike the HTTP path, nothing here sets requesting, currentCall or retryArgs.
        HandlerThreads.post(2) {
            startGrpcRequest(
                pageType, accessKey, requestType, requestId, data, separate, needRecommend,
                entryScene, support4k, support8k, style, this, needRetry, sourceCardId, perfParams,
                listener, type, controller, apiCost, startTime, modelConvertCost,
            )
        }
    }

    /**
     * Builds and enqueues the HTTP call, then records the target, the requesting flag and the
     * retry arguments.
     */
    private fun requestViewByHttp2(
        pageType: String,
        requestType: String?,
        requestId: String?,
        accessKey: String?,
        data: RequestExtraData?,
        support4k: String?,
        support8k: String?,
        style: Int,
        needRetry: Boolean,
        sourceCardId: String?,
        perfParams: BusinessPerfParams?,
        type: String?,
        controller: IPlayerStyleController?,
        separate: Int,
        needRecommend: String?,
        entryScene: Int,
    ) {
        BLog.i("cardview", "requestViewByHttp() called")
        BLog.i(
            TAG,
            "requestViewByHttp(params): pageType=$pageType, requestType=$requestType, " +
                "requestId=$requestId, extra.epId=${data?.epId}, extra.progress=${data?.progress}, " +
                "extra.serialAid=${data?.serialAid}, extra.mid=${data?.mid}, " +
                "extra.fromSpmid=${data?.fromSpmid}, separate=$separate, needRecommend=$needRecommend, " +
                "entryScene=$entryScene",
        )
        val retrofitStartTime = System.currentTimeMillis()
        // Stored before enqueueing, so stopRequest can cancel it at once.
        currentCall = getRequestViewCall(
            pageType,
            requestType,
            requestId,
            accessKey,
            data,
            support4k,
            support8k,
            style,
            separate,
            needRecommend,
            entryScene,
        )
        val retrofitCallback = HttpCardViewCallback(retrofitStartTime, pageType)
        // Retries need both the caller's flag and the remote config value "1". Otherwise
        // DetailCallback is used directly and a failure is final.
        currentCallback = if (needRetry && ConfigManager.config().get("yst.enable_view_api_retry2") == "1") {
            RetryCallback(
                currentCall!!,
                DetailCallback(
                    this,
                    sourceCardId,
                    data,
                    perfParams,
                    retrofitCallback,
                    separate,
                    pageType,
                    requestId,
                    accessKey,
                    needRetry,
                    type,
                    controller,
                ),
            )
        } else {
            DetailCallback(
                this,
                sourceCardId,
                data,
                perfParams,
                retrofitCallback,
                separate,
                pageType,
                requestId,
                accessKey,
                needRetry,
                type,
                controller,
            )
        }
        // The last type and id are recorded after enqueueing. They are the resolved values, so a
        // later call with empty arguments repeats this same target.
        currentCall!!.enqueueSafe(currentCallback!!)
        lastRequestType = requestType
        lastRequestId = requestId
        requesting = true
        // 记录传入参数， 重试用
        retryArgs = RetryBean(pageType, type, sourceCardId, accessKey, data, perfParams)
        // Ending a list-continuous chain forgets the remembered season play, so the next UGC card
        // records a fresh one.
        if (data?.listContinuousPlay != true) {
            ugcSeasonPlay = null
        }
    }

    /**
     * False whenever currentDetail is null, which includes right after a request error.
     */
    val isSerialOrUGC: Boolean
        get() = AutoPlayUtils.isUGC(currentDetail?.cardType) ||
            AutoPlayUtils.isSerial(currentDetail?.cardType)

    /**
     * Returns null for card types other than UGC and serial. Otherwise it always returns a pair
     * whose card may be null, with false as the second value.
     */
    fun getPreContinuous(): Pair<AutoPlayCard?, Boolean>? {
        return if (isSerialOrUGC) {
            val card = AutoPlayUtils.getPreSeason(currentDetail)
            Pair(card, false)
        } else {
            null
        }
    }

    /**
     * Chooses the next item: the next item in the season or collection for UGC and serial cards,
     * otherwise the first card of the first recommend list found in play-list order.
     */
    fun getContinuousDetail(): Pair<AutoPlayCard?, Boolean>? {
        BLog.i(
            TAG,
            "getContinuousDetail: currentCardId=${currentDetail?.cardId}, " +
                "currentCardType=${currentDetail?.cardType}, title=${currentDetail?.title}, " +
                "isNewFullScreenStyle=${BiliConfig.isNewFullScreenStyle}, " +
                "playListTypes=${currentDetail?.playList?.map { it.listType }}",
        )
        // UGC或连载卡片优先取合集中的下一个
        if (AutoPlayUtils.isUGC(currentDetail?.cardType) ||
            AutoPlayUtils.isSerial(currentDetail?.cardType)
        ) {
            val season = AutoPlayUtils.getContinuousSeason(currentDetail)
            if (season != null) {
                // Only the season branch can return true, and only in the old full-screen style.
                val listContinuous = !BiliConfig.isNewFullScreenStyle
                BLog.i(
                    TAG,
                    "getContinuousDetail: hitSeasonContinuous nextCardId=${season.cardId}, " +
                        "nextCardType=${season.cardType}, nextTitle=${season.title}, " +
                        "listContinuous=$listContinuous",
                )
                return Pair(season, listContinuous)
            }
        }
        // Plays are scanned in order, and the first one that has cards and a recommend or
        // more-recommend type wins.
        if (!currentDetail?.playList.isNullOrEmpty()) {
            for (play in currentDetail!!.playList!!) {
                // The chosen card is marked as a recommendation in place, and that change stays on
                // the shared currentDetail.
                if (play.isRecommendType() && !play.listCards.isNullOrEmpty()) {
                    play.listCards!![0].isRecommend = true
                    BLog.i(
                        TAG,
                        "getContinuousDetail: hitRecommendType nextCardId=${play.listCards!![0].cardId}, " +
                            "nextCardType=${play.listCards!![0].cardType}, nextTitle=${play.listCards!![0].title}",
                    )
                    return Pair(play.listCards!![0], false)
                }
                if (play.isMoreRecommendType() && !play.listCards.isNullOrEmpty()) {
                    play.listCards!![0].isRecommend = true
                    BLog.i(
                        TAG,
                        "getContinuousDetail: hitMoreRecommendType nextCardId=${play.listCards!![0].cardId}, " +
                            "nextCardType=${play.listCards!![0].cardType}, nextTitle=${play.listCards!![0].title}",
                    )
                    return Pair(play.listCards!![0], false)
                }
            }
        }
        BLog.i(TAG, "getContinuousDetail: no continuous detail")
        return null
    }

    fun getChargingExt(): ChargingExt? {
        return currentDetail?.chargingExt
    }

    fun getCurrentDetail(): AutoPlayCard? {
        return currentDetail
    }

    /**
     * Reflects only the HTTP path and the callbacks. A gRPC request in flight leaves it as it was.
     */
    fun isRequesting(): Boolean {
        return requesting
    }

    fun setRequesting(requesting: Boolean) {
        this.requesting = requesting
    }

    /**
     * True when the id is the capture source or appears in the cards of any resident season or
     * up-space play. A null id is never resident.
     */
    private fun hasResidentCard(cardId: Long?): Boolean {
        if (cardId == null) return false
        if (residentSourceCardId == cardId) return true
        return (residentPlayList ?: emptyList()).any { play ->
            if (play.isUgcSeasonType || play.isUpSpaceType) {
                // 找到分集播放列表卡片
                return@any play.listCards?.any { card ->
                    // 找到分集列表中有卡片与传入 card的cardId一致
                    card.cardId == cardId
                } ?: false
            } else {
                return@any false
            }
        }
    }

    /**
     * Starts a normal page request. The card type and id are passed through; fromInteraction
     * decides whether retries are allowed.
     */
    fun requestDetail(
        type: String?,
        id: String?,
        extraData: RequestExtraData? = null,
        fromInteraction: Boolean = false,
        perfParams: BusinessPerfParams? = null,
        controller: IPlayerStyleController? = null,
        needRecommend: String? = null,
    ) {
        // Child mode always forces a single unsplit request, with separate set to 0.
        val separate = if (TvUtils.ab169Divide && !BiliConfig.isChildMode()) 1 else 0
        BLog.i(
            TAG,
            "requestDetail(entry): type=$type, id=$id, extra.epId=${extraData?.epId}, " +
                "extra.progress=${extraData?.progress}, extra.serialAid=${extraData?.serialAid}, " +
                "extra.mid=${extraData?.mid}, fromSpmid=${extraData?.fromSpmid}, separate=$separate, " +
                "needRecommend=$needRecommend, entryScene=${extraData?.entryScene}",
        )
        requestView2(
            "1",
            type,
            id,
            BiliAccount.get(FoundationAlias.getFapp()).accessKey,
            extraData,
            fromInteraction,
            perfParams,
            controller,
            separate,
            needRecommend,
            extraData?.entryScene ?: 1,
        )
    }

    /**
     * Sends a separate=2 request with card type "17". Its response is only merged into the current
     * card; it does not replace it.
     */
    fun requestDetailIndividuationUgcSerial(id: String?, serialAid: String?, entryScene: Int) {
        val data = RequestExtraData()
        data.serialAid = serialAid
        requestView2(
            "1",
            "17",
            id,
            BiliAccount.get(FoundationAlias.getFapp()).accessKey,
            data,
            false,
            null,
            null,
            2,
            null,
            entryScene,
        )
    }

    /**
     * Same stage-two request, with the caller's card type and no extra data, so no playlist type,
     * fromSpmid and similar values are sent.
     */
    fun requestDetailSecondOnly(cardType: String?, id: String?, entryScene: Int) {
        requestView2(
            "1",
            cardType,
            id,
            BiliAccount.get(FoundationAlias.getFapp()).accessKey,
            null,
            false,
            null,
            null,
            2,
            null,
            entryScene,
        )
    }

    /**
     * Projection request with page type "2". It never retries, never splits and uses entry scene
     * 1. Its access key is also sent as the mobile key.
     */
    fun requestProjectionDetail(
        cardType: String,
        id: String?,
        accessKey: String?,
        extraData: RequestExtraData? = null,
        perfParams: BusinessPerfParams?,
    ) {
        requestView2(
            "2",
            cardType,
            id,
            accessKey,
            extraData,
            false,
            perfParams,
            null,
            0,
            null,
            1,
        )
    }

    /**
     * Repeats the last HTTP request, without retries and unsplit, when the config enables it. The
     * caller's controller and needRecommend are not kept.
     */
    fun retryRequestViewIfNeeded() {
        if (ConfigManager.config().get("yst.enable_view_api_retry") == "1") {
            retryArgs?.let {
                // Skipped when the current card already has the requested id. For example, id
                // "123" matches cardId 123, while a non-numeric id never matches.
                currentDetail?.let { detail ->
                    if (detail.cardId == it.id?.toLongOrNull()) {
                        return
                    }
                }
                requestView2(
                    it.pageType,
                    it.type,
                    it.id,
                    it.accessKey,
                    it.extraData,
                    false,
                    it.perfParams,
                    null,
                    0,
                    null,
                    1,
                )
            }
        }
    }

    /**
     * Converts the child-lock state into the 1/0 form the gRPC request expects.
     */
    private fun isChildLocked(): Int = if (ChildModeManager.isChildLock()) 1 else 0

    /**
     * Builds a call without sending it. The HTTP path enqueues it, and the gRPC path keeps it for
     * retries and comparison.
     */
    private fun getRequestViewCall(
        pageType: String?,
        type: String?,
        id: String?,
        accessKey: String?,
        extraData: RequestExtraData?,
        // 只有新手势模式上报, 旧手势模式不上报
        support4k: String?,
        support8k: String?,
        playStyle: Int,
        separate: Int,
        needRecommend: String?,
        entryScene: Int,
    ): BiliCall<GeneralResponse<AutoPlayCard>> {
        // The suggestion source is looked up by keyword only when the keyword came from
        // suggestions; otherwise an empty string is sent.
        val sugFrom = if (extraData?.keywordFrom == "suggest") {
            SearchCache.getInstance().sugFromMap[extraData.keyword]
        } else {
            ""
        }
        val service = ServiceGenerator.createService(VideoPlayApiService::class.java)
        // The epId from the extra data is sent as the video id.
        val videoId = extraData?.epId
        // 只有投屏类型才传mobiAccessKey
        val tempAccessKey = if (pageType == "2") accessKey else ""
        BLog.i(
            TAG,
            "getRequestViewCall(query): viewType=$pageType, cardType=$type, objectId=$id, " +
                "query.videoId=$videoId, extra.epId=${extraData?.epId}, extra.progress=${extraData?.progress}, " +
                "extra.serialAid=${extraData?.serialAid}, fromSpmid=${extraData?.fromSpmid}, " +
                "autoPlay=${extraData?.autoPlay}, separate=$separate, needRecommend=$needRecommend, " +
                "entryScene=$entryScene",
        )
        // Unlike the gRPC request, these values are sent as the strings or nullable numbers they
        // are, without defaulting to 0.
        return service.requestView(
            pageType,
            type,
            id,
            accessKey,
            extraData?.fromSpmid,
            extraData?.autoPlay,
            extraData?.searchTrace,
            extraData?.keyword,
            extraData?.term,
            extraData?.keywordFrom,
            sugFrom,
            TvUtils.getBuvid(),
            extraData?.extraToString(),
            videoId,
            extraData?.progress,
            extraData?.isAd,
            extraData?.serialAid,
            support4k,
            support8k,
            extraData?.mid?.toLongOrNull(),
            playStyle,
            extraData?.mobileVersion,
            extraData?.comeFromOutside,
            extraData?.stay,
            TvUtils.isProjectionNew(),
            tempAccessKey,
            extraData?.projCode,
            HwIdHelper.getDid(FoundationAlias.getFapp()),
            Build.DEVICE,
            separate,
            extraData?.goodsCid ?: "",
            needRecommend,
            entryScene,
            extraData?.playlistPlayType?.takeIf { it > 0 },
        )
    }

    /**
     * Cancels only the HTTP call and its pending retry. A gRPC task that is already running still
     * delivers its result.
     */
    fun stopRequest() {
        currentCall?.cancel()
        (currentCallback as? RetryCallback)?.cancelRetry()
    }

    /**
     * Returns the resolved type and id of the last dispatched request, which requestView2 reuses
     * when it is called with both empty.
     */
    fun getCurrentRequest(): Pair<String?, String?> {
        return Pair(lastRequestType, lastRequestId)
    }

    /**
     * 判断 cardview v2 使用 gRPC 还是 HTTP
     * 条件:
     * 1. cardview_grpc_enable 为 true
     * 2. 投屏类型时, projection_grpc_enable 为 true
     * 3. 非release且非upgrade包，并且 forceHttp == true 时会强制使用 Http
     */
    private fun shouldUseGrpc(pageType: String): Boolean {
        // For example, a release build always goes on to the gRPC flags, and pageType "1" then
        // uses gRPC whenever card-view gRPC is on.
        if (!EnvConfig.isBuildRelease() && !EnvConfig.isUpgrade() &&
            EnvConfig.forceHttp(FoundationAlias.getFapp())
        ) {
            return false
        }

        // 判断是否开启 grpc
        return if (GrpcEnable.isEnable() && GrpcEnable.cardviewGrpcEnable) {
            // 投屏类型时，判断是否开启 投屏 grpc
            if (pageType == "2") {
                GrpcEnable.projectionGrpcEnable
            } else {
                true
            }
        } else {
            false
        }
    }

    /**
     * Runs only when the A/B value is exactly true. The call is posted to HandlerThreads id 2, and
     * its failures are only logged.
     */
    private fun mockMetaDataIfEnabled() {
        if (ConfigManager.ab().get("flowcontrol_grpc_mock_enable") == true) {
            // The timeout is given in seconds and defaults to 10 when the config has no value.
            val timeout = ConfigManager.config().get("cardview_grpc_timeout", "10")?.toLong() ?: 10L
            val option = CallOptions().withTimeout(timeout, TimeUnit.SECONDS)
            val metaReq = MockMetaDataReq.newBuilder().setBuvid(TvUtils.getBuvid()).build()
            HandlerThreads.post(2) {
                mockMetaData(option, metaReq)
            }
        }
    }

    /**
     * Several codes share a value, for example "17" for SERIAL_TYPE and UNION_TYPE, so a value
     * alone cannot tell them apart.
     */
    companion object {
        const val TAG = "DetailApiModel"

        const val UGC_TYPE = "1"
        const val PGC_TYPE = "2"
        const val PUGV_TYPE = "3"
        const val EG_LIVE_TYPE = "15"
        const val LIST_TYPE = "9"
        const val CLASS_TYPE = "3"
        const val SERIAL_TYPE = "17"
        const val GOODS_TYPE = "30"
        const val PROJECTION_TYPE = "2"
        const val NORMAL_LIVE_TYPE = "4"
        const val COMMON_TYPE = "1"
        const val UNION_TYPE = "17"

        /**
         * Runs on HandlerThreads id 2. It builds the proto request, makes a synchronous gRPC call
         * and converts the reply, then posts the result to HandlerThreads id 0 through a
         * RetryCallback whose retries clone the equivalent HTTP call.
         */
        private fun startGrpcRequest(
            pageType: String,
            accessKey: String?,
            requestType: String?,
            requestId: String?,
            data: RequestExtraData?,
            separate: Int,
            needRecommend: String?,
            entryScene: Int,
            support4k: String?,
            support8k: String?,
            style: Int,
            model: DetailApiModel,
            needRetry: Boolean,
            sourceCardId: String?,
            perfParams: BusinessPerfParams?,
            listener: GrpcCardViewCallback,
            type: String?,
            controller: IPlayerStyleController?,
            apiCost: Ref.LongRef,
            startTime: Long,
            modelConvertCost: Ref.LongRef,
        ) {
            // 只有投屏类型才传mobiAccessKey
            val tempAccessKey = if (pageType == "2") accessKey else ""

            // Read on every request, in seconds, with 10 as the fallback.
            val timeoutValue =
                ConfigManager.config().get("cardview_grpc_timeout", "10")?.toLong() ?: 10L
            BLog.i(
                TAG,
                "requestViewByGrpc(params): pageType=$pageType, requestType=$requestType, " +
                    "requestId=$requestId, extra.epId=${data?.epId}, extra.progress=${data?.progress}, " +
                    "extra.serialAid=${data?.serialAid}, extra.mid=${data?.mid}, " +
                    "extra.fromSpmid=${data?.fromSpmid}, separate=$separate, needRecommend=$needRecommend, " +
                    "entryScene=$entryScene",
            )

            // Mirrors the HTTP suggestion lookup. A keyword missing from the cache becomes ""
            // below.
            val finalSugFrom = if (data?.keywordFrom == "suggest") {
                SearchCache.getInstance().sugFromMap[data.keyword]
            } else {
                ""
            }

            // Every numeric string goes through toLongOrNull or toIntOrNull, so a null or
            // non-numeric value is sent as 0. For example, requestId "abc" gives object id 0.
            val request = CardViewV2Req.newBuilder()
                .setViewType(pageType.toLongOrNull() ?: 0)
                .setCardType(requestType?.toLongOrNull() ?: 0)
                .setObjectId(requestId?.toLongOrNull() ?: 0)
                .setFromSpmid(data?.fromSpmid ?: "")
                .setAutoPlay(data?.autoPlay ?: "")
                .setSearchTrace(data?.searchTrace?.toLongOrNull() ?: 0)
                .setKeyword(data?.keyword ?: "")
                .setTerm(data?.term ?: "")
                .setKeywordFrom(data?.keywordFrom ?: "")
                .setExtra(data?.extraToString() ?: "")
                .setAccessKey(accessKey ?: "")
                .setSugFrom(finalSugFrom ?: "")
                .setIsAd(data?.isAd ?: false)
                .setVideoId(data?.epId?.toLongOrNull() ?: 0)
                .setProgress(data?.progress ?: 0)
                .setSerialAid(data?.serialAid?.toLongOrNull() ?: 0)
                .setFourk(support4k?.toIntOrNull() ?: 0)
                .setEightk(support8k?.toIntOrNull() ?: 0)
                .setUpMid(data?.mid?.toLongOrNull() ?: 0)
                .setPlayStyle(style.toLong())
                .setComeFromOutside(data?.comeFromOutside?.toInt() ?: 0)
                .setStay(data?.stay?.toInt() ?: 0)
                .setChildLock(model.isChildLocked())
                .setDevice(DeviceGetter.getDevice())
                .setProjNew(TvUtils.isProjectionNew())
                .setMobiAccessKey(tempAccessKey)
                .setProjCode(data?.projCode ?: "")
                .setDeviceId(HwIdHelper.getDid(FoundationAlias.getFapp()) ?: "")
                .setDeviceName(Build.DEVICE ?: "")
                .setSeparate(separate)
                .setGoodsCid(data?.goodsCid ?: "")
                .setNeedRecommend(needRecommend?.toIntOrNull() ?: 0)
                .setEntryScene(entryScene)
                .setPlaylistPlayType(
                    if (data?.playlistPlayType == 1) {
                        // Only the value 1 maps to the single type. The HTTP path would send 2 as
                        // the number 2, but here 2 becomes unknown.
                        PlaylistPlayType.PLAYLIST_PLAY_TYPE_SINGLE
                    } else {
                        PlaylistPlayType.PLAYLIST_PLAY_TYPE_UNKNOWN
                    },
                )
                .build()

            val options = CallOptions().withTimeout(timeoutValue, TimeUnit.SECONDS)
            // This HTTP call is never enqueued here. It serves as the retry template and the
            // comparison source.
            val retrofitCall = model.getRequestViewCall(
                pageType = pageType,
                type = requestType,
                id = requestId,
                accessKey = accessKey,
                extraData = data,
                support4k = support4k,
                support8k = support8k,
                playStyle = style,
                separate = separate,
                needRecommend = needRecommend,
                entryScene = entryScene,
            )
            val callback = DetailCallback(
                model = model,
                requestType = sourceCardId,
                requestExtra = data,
                perfParams = perfParams,
                listener = listener,
                separate = separate,
                pageType = pageType,
                requestId = requestId,
                accessKey = accessKey,
                needRetry = needRetry,
                type = type,
                controller = controller,
            )
            // With retries enabled, a gRPC failure can be followed by up to three HTTP clones;
            // otherwise by exactly one.
            val currentCallback = if (needRetry && ConfigManager.config().get("yst.enable_view_api_retry2") == "1") {
                BLog.i(TAG, "requestViewByGrpc() needRetry")
                RetryCallback(retrofitCall, callback)
            } else {
                RetryCallback(retrofitCall, callback, 1)
            }
            // Recorded before the network call, so a failed gRPC request still becomes the target
            // for empty-argument requests.
            model.lastRequestType = requestType
            model.lastRequestId = requestId
            try {
                // A new client object is built for each request with the timeout from config.
                val moss = CardViewMoss("IGNORED IN 5.46 AS PLACEHOLDER", 443, options)
                val reply = moss.cardViewV2(request)
                // Both costs are measured from the same start. For example, a reply at 120 ms with
                // conversion finished at 150 ms gives apiCost 120 and modelConvertCost 30.
                apiCost.element = System.currentTimeMillis() - startTime
                val autoPlayCard = reply?.let { AutoPlayCardProtoConverter.fromAutoPlayCardProto(it) }
                modelConvertCost.element = (System.currentTimeMillis() - startTime) - apiCost.element
                // A null reply or a failed conversion is reported as an error, which starts the
                // retry path.
                if (autoPlayCard == null) {
                    HandlerThreads.post(0) {
                        currentCallback.onError(IllegalArgumentException("autoPlayCard为空"))
                    }
                } else {
                    HandlerThreads.post(0) {
                        val generalResponse = GeneralResponse<AutoPlayCard>()
                        generalResponse.data = autoPlayCard
                        currentCallback.onSuccess(generalResponse)
                    }
                    // Debug，比较 grpc 和 http 返回的数据
                    val env = EnvConfig.forceHttp(FoundationAlias.getFapp())
                    // The comparison runs only in non-release builds where HTTP is forced. It
                    // happens after the success task has already been posted.
                    if (env && !EnvConfig.isBuildRelease() && model.shouldUseGrpc(pageType)) {
                        AutoPlayCardComparer.compareModel2(retrofitCall, autoPlayCard)
                    }
                }
            } catch (e: Exception) {
                // Any exception from the call or the conversion is sent on to the same retry-aware
                // error handling on HandlerThreads id 0.
                HandlerThreads.post(0) {
                    currentCallback.onError(e)
                }
            }
        }

        /**
         * Result is discarded; only failures leave a trace, as an error log.
         */
        private fun mockMetaData(callOptions: CallOptions, metaReq: MockMetaDataReq) {
            try {
                val moss = CardViewMoss("IGNORED IN 5.46 AS PLACEHOLDER", 443, callOptions)
                moss.mockMetaData(metaReq)
            } catch (ex: Exception) {
                BLog.e(TAG, "mockMetaData api call fail, ${ex.message}")
            }
        }
    }
}
