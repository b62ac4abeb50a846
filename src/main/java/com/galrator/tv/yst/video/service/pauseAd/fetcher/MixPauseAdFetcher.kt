/*
 * Requests a pause ad from VideoApiService with a map of playback, account, device and counter
 * values, and publishes each result as an AdEvent on a LiveData that callers watch through
 * observeAd. requestAd stores its arguments in requestParam and enqueues the call on one shared
 * FetchCallback, which sends success to processData and failure to processError. Null data or an
 * error schedules a delayed retry that replays requestParam, and good data can start a follow-up
 * request through PauseAdCallback.loopAd. requestAd must run before any retry or callback, because
 * those read the lateinit requestParam.
 */
package com.galrator.tv.yst.video.service.pauseAd.fetcher

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.PauseAdReporter
import app.core.TextProvider
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.base.util.HandlerThreads
import com.bilibili.cm.BCMExtra
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.VideoApiService
import com.galrator.tv.yst.api.entity.PauseAdEntity
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.lib.util.isColdLaunch
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.Video

class MixPauseAdFetcher(
    private val callBack: PauseAdCallback,
) {
    companion object {
        private const val TAG = "MixPauseAdFetcher"
        /**
         * retryCount is incremented before the check, so one failed request is followed by at most
         * four retries (counts 1 to 4), and the fifth failure in a row stops retrying.
         */
        const val RESOURCE_MAX_RETRY_TIMES: Int = 5
        /**
         * An empty response whose creative type equals this value posts no event at all.
         */
        const val EXPECT_TYPE_VAST: Long = -2
        private const val AD_OP_TYPE_CONTENT = 1
        private const val AD_OP_TYPE_EMPTY = 3
        private const val AD_OP_TYPE_SHOW = 4
    }

    /**
     * Posted on HandlerThreads thread 0 by scheduleRetry and removed by cancelRequest; it replays
     * the last stored request parameters.
     */
    private val retryRunnable =
        Runnable {
            retryRequest()
        }

    private val adLiveData = object : MutableLiveData<AdEvent>() {}
    /**
     * Holds the last enqueued call so that cancelRequest can cancel it.
     */
    private var adCall: BiliCall<GeneralResponse<PauseAdEntity>>? = null
    /**
     * Counts failures in a row; non-null data and cancelRequest both reset it to 0.
     */
    private var retryCount = 0
    private lateinit var requestParam: RequestParams

    /**
     * One FetchCallback serves every request, so its firstRequest flag always holds the value from
     * the most recent requestAd call.
     */
    private val adCallbackLazy = lazy { FetchCallback() }
    private val adCallback by adCallbackLazy

    /**
     * Counts the response in the record and copies the returned creative type into expectType for
     * the next request; null data leads to a retry. isFirst is the isAutoRequest of the latest
     * request: an auto request posts its result at once, while any other request passes the post
     * to displayAd, whose action returns true only when content was posted.
     */
    private fun processData(
        isFirst: Boolean,
        data: PauseAdEntity?,
    ) {
        BLog.i(TAG, "processData data $data")
        requestParam.record.recordPauseAd()
        data?.let { requestParam.expectType = it.mCreativeType }
        if (data == null) {
            scheduleRetry()
        } else {
            if (retryCount != 0) {
                retryCount = 0
            }
            if (isFirst) {
                if (!data.hasContent()) {
                    postEmptyResult(data, isFirst)
                } else {
                    postContentResult(data, isFirst)
                }
            } else {
                callBack.displayAd {
                    if (!data.hasContent()) {
                        postEmptyResult(data, isFirst)
                        return@displayAd false
                    } else {
                        postContentResult(data, isFirst)
                        return@displayAd true
                    }
                }
            }
            // When the server reports the daily limit, recordRequest makes canRequest return false
            // and no loop action is registered.
            if (data.isMaxRequestDaily()) {
                requestParam.record.recordRequest()
                BLog.i(TAG, "processData() markRequestTimeLimit")
                return
            }
            // The loop action sends a new request with isAutoRequest false, so that follow-up goes
            // out as pause_req_type 2 and its result goes through displayAd.
            callBack.loopAd {
                if (data.loop) {
                    requestParam.run {
                        requestAd(
                            record,
                            params,
                            card,
                            isAd,
                            expectType,
                            playProgress,
                            totalPlayTime,
                            false,
                        )
                    }
                    true
                } else {
                    BLog.i(TAG, "processData: loop is false")
                    false
                }
            }
            // A non-auto result also emits an AD_OP_TYPE_SHOW event right after the display and
            // loop actions are handed over.
            if (!isFirst) {
                postLoadedResult(data, isFirst)
            }
        }
    }

    /**
     * Passing null to both callbacks drops any action left by an earlier response before the retry
     * is scheduled.
     */
    private fun processError(e: Throwable?) {
        callBack.loopAd(null)
        callBack.displayAd(null)
        scheduleRetry()
        BLog.e(TAG, "processError ${e?.message}")
    }

    private fun scheduleRetry() {
        if (++retryCount < RESOURCE_MAX_RETRY_TIMES) {
            BLog.i(TAG, "retryRequest retryTime $retryCount")
            // Example: at retryCount 4 the retry runs 1500 ms later; if that one fails, the count
            // becomes 5 and nothing more is posted.
            HandlerThreads.postDelayed(0, retryRunnable, 1500)
        }
    }

    private fun retryRequest() {
        requestParam.run {
            requestAd(
                record,
                params,
                card,
                isAd,
                expectType,
                playProgress,
                totalPlayTime,
                isAutoRequest,
            )
        }
    }

    private fun postEmptyResult(
        data: PauseAdEntity,
        isFirst: Boolean,
    ) {
        // Empty responses of the EXPECT_TYPE_VAST creative type are only logged.
        if (data.mCreativeType == EXPECT_TYPE_VAST) {
            BLog.i(TAG, "no repertory()")
            return
        }
        adLiveData.value = AdEvent(data, AD_OP_TYPE_EMPTY, isFirst)
    }

    private fun postLoadedResult(
        data: PauseAdEntity,
        isFirst: Boolean,
    ) {
        adLiveData.value = AdEvent(data, AD_OP_TYPE_SHOW, isFirst)
    }

    private fun postContentResult(
        data: PauseAdEntity,
        isFirst: Boolean,
    ) {
        adLiveData.value = AdEvent(data, AD_OP_TYPE_CONTENT, isFirst)
    }

    /**
     * Resetting retryCount gives the next requestAd a full set of retries.
     */
    fun cancelRequest() {
        retryCount = 0
        HandlerThreads.remove(0, retryRunnable)
        adCall?.cancel()
    }

    fun removeAdObserver(observer: Observer<AdEvent>) {
        cancelRequest()
        adLiveData.removeObserver(observer)
    }

    fun requestAd(
        record: PauseAdRecord?,
        params: Video.PlayableParams?,
        card: AutoPlayCard?,
        isAd: Boolean,
        expectType: Long,
        playProgress: Int,
        totalPlayTime: Int,
        isAutoRequest: Boolean,
    ) {
        // Without a record, no request is sent and requestParam keeps its earlier value.
        if (record == null) {
            BLog.e(TAG, "resourceRequest: record == null")
            return
        }
        // ConnectivityMonitor codes 1, 2 and 5 map to names; any other code is sent as an empty
        // string.
        val network =
            when (ConnectivityMonitor.getInstance().getNetwork()) {
                1 -> "wifi"
                2 -> "mobile"
                5 -> "eth"
                else -> ""
            }
        val aid = params?.avid ?: 0L

        val prjFlag =
            if (params != null) {
                if (params.isProjection) {
                    "1"
                } else {
                    "0"
                }
            } else {
                "0"
            }
        val upId = params?.upId?.toLongOrNull() ?: "0"
        val seasonId = params?.seasonId?.toLongOrNull() ?: 0L
        // The session id comes from the callback's display text, or an empty string when that is
        // null.
        val sdkSession = callBack.getDisplayText() ?: ""
        val isClass = AutoPlayUtils.isClass(card?.cardType)
        // Missing params or card fall back to 0, 0L or an empty string, and classid carries the
        // card id only for class-type cards.
        val paramMap =
            mapOf(
                "is_proj" to prjFlag,
                "card_type" to (card?.cardType ?: 0),
                "buvid" to TvUtils.getBuvid(),
                "mid" to BiliAccount.get(FoundationAlias.getFapp()).mid(),
                "mac" to HwIdHelper.getMacAddr(FoundationAlias.getFapp()),
                "network" to network,
                "ssid" to seasonId,
                "epid" to (params?.epId ?: 0L),
                "avid" to aid,
                "upid" to upId,
                "play_progress" to playProgress,
                "total_play_time" to totalPlayTime,
                "play_natural_duration" to record.elapsedSeconds,
                "ads_num_daily" to record.adDailyCount,
                "ads_num_pause" to record.adsNumPause,
                "ads_num_video" to record.adsNumVideo,
                "pause_num_daily" to record.pauseDailyCount,
                "ad_extra" to BCMExtra.getValue(),
                "access_key" to BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                "expect_type" to expectType,
                "sessionid" to sdkSession,
                "pause_req_type" to if (isAutoRequest) 1 else 2, // 1 自动请求，2 非自动请求
                "cid" to (params?.cid ?: 0L),
                "roomid" to (params?.roomId ?: 0L),
                "classid" to if (isClass && card != null) card.cardId else 0L,
                "is_ad" to isAd,
                "ads_num_pause_show" to record.adsNumPauseShow,
                "spmid" to (params?.spmid ?: ""),
                "open_event" to if (isColdLaunch) "cold" else "hot",
            )
        // The access key is removed only from the logged copy; the request still sends it.
        BLog.i(TAG, "resourceRequest: ${paramMap - "access_key"}")
        // Set before enqueueing so that the callback sees the flag for this request.
        adCallback.firstRequest = isAutoRequest
        adCall = ServiceGenerator.createService(VideoApiService::class.java).getPauseAd(paramMap)
        adCall?.enqueueSafe(adCallback)
        // Stored after enqueueing; retries, loop requests and both callback paths read these
        // values.
        requestParam =
            RequestParams(
                record,
                params,
                card,
                isAd,
                expectType,
                playProgress,
                totalPlayTime,
                isAutoRequest,
            )
    }

    fun observeAd(
        owner: LifecycleOwner,
        observer: Observer<AdEvent>,
    ) {
        this.adLiveData.observe(owner, observer)
    }

    /**
     * Holds one request's arguments; expectType is mutable because processData overwrites it with
     * each response's creative type.
     */
    class RequestParams(
        val record: PauseAdRecord,
        val params: Video.PlayableParams?,
        val card: AutoPlayCard?,
        val isAd: Boolean,
        var expectType: Long,
        val playProgress: Int,
        val totalPlayTime: Int,
        val isAutoRequest: Boolean,
    )

    data class AdEvent(val entity: PauseAdEntity?, val opType: Int, val isFirst: Boolean) {
        override fun toString(): String = "ViewModel(entity=$entity, opType=$opType, isFirst=$isFirst)"
    }

    /**
     * Both paths report the request outcome after processing, using the stored params and record.
     */
    inner class FetchCallback : BiliApiDataCallback<PauseAdEntity>() {
        var firstRequest = false

        override fun onDataSuccess(data: PauseAdEntity?) {
            processData(firstRequest, data)
            PauseAdReporter.reportPauseAdRequest(
                true,
                requestParam.params,
                callBack.getDisplayText(),
                requestParam.record,
                data,
            )
        }

        override fun onError(t: Throwable?) {
            processError(t)
            PauseAdReporter.reportPauseAdRequest(
                false,
                requestParam.params,
                callBack.getDisplayText(),
                requestParam.record,
                null,
                t,
            )
        }
    }

    /**
     * Implementations receive an action to run later, or null to drop one; the action's Boolean
     * tells whether content was posted or a follow-up request was sent.
     */
    interface PauseAdCallback : TextProvider {
        fun loopAd(action: (() -> Boolean)?)

        fun displayAd(action: (() -> Boolean)?)
    }
}
