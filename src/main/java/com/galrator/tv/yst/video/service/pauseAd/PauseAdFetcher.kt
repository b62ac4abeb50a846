/*
 * Requests pause ads over the network, retries failed or empty responses, and publishes the
 * results to observers as ViewState through a LiveData. Each requestPauseAd enqueues a call. Its
 * callback sends the result to processData or to processError. handleEntity reads the server's
 * policy: it either stops further requests, with an optional timed post, or sets nextRequestTime.
 * An entity that arrives while nextRequestTime is pending is cached, and CacheRunnable hands it
 * over at that time. All delayed work runs on handler 0, and cancelRequests clears it.
 */
package com.galrator.tv.yst.video.service.pauseAd

import android.os.SystemClock

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.cm.BCMExtra
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.VideoApiService
import com.galrator.tv.yst.api.entity.PauseAdEntity
import com.galrator.tv.yst.support.TvUtils

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.Video

/**
 * Requests pause ads and publishes the results as [ViewState]
 */
class PauseAdFetcher {
    /**
     * Created once and shared by every enqueued call, so each response comes back into this
     * fetcher.
     */
    private val callback by lazy {
        PauseAdCallback(this)
    }
    private var pauseAdCall: BiliCall<GeneralResponse<PauseAdEntity>>? = null

    /**
     * Counts consecutive failed or empty responses. It is reset by a resetting request and by a
     * response that gets cached.
     */
    private var retryCount: Int = 0
    /**
     * Once set, requestPauseAd makes no network call until it is called with resetState true.
     */
    private var stopRequests: Boolean = false

    /**
     * Uptime in ms at which the cached entity is handed over, or -1 when none is pending.
     */
    private var nextRequestTime: Long = -1
    /**
     * Holds the arguments of the latest request that reached the network, so retryRunnable can
     * repeat it.
     */
    private lateinit var requestParam: RequestParams
    /**
     * Delay in ms before timeoutRunnable fires. For example, a requestInterval of 30 from the
     * entity gives 30000.
     */
    private var requestInterval: Long = 0
    /**
     * Compared with record.adTimeByPause in scheduleRetryIfAllowed. A value of 0 means
     * timeoutRunnable is never posted.
     */
    private var maxRequestTime: Int = 0

    /**
     * When the last active observer leaves, this posts an empty entity with opType 2 and cancels
     * all pending work, so nothing stale arrives later.
     */
    private val stateLiveData: MutableLiveData<ViewState> = object : MutableLiveData<ViewState>() {
        override fun onInactive() {
            value = ViewState(PauseAdEntity(), 2)
            cancelRequests()
        }
    }

    /**
     * Holds an entity that is delivered once nextRequestTime is reached
     */
    private val cacheRunnable = CacheRunnable()

    /**
     * Passes resetState false, so retryCount keeps rising toward its limit.
     */
    private val retryRunnable = Runnable {
        requestParam.let {
            requestPauseAd(it.record, it.params, it.adType, it.adSource, false)
        }
    }
    private val timeoutRunnable = Runnable {
        notifyTimeout()
    }

    private fun notifyTimeout() {
        stateLiveData.value = ViewState(PauseAdEntity(), 4)
    }

    /**
     * Null data counts as a failure. With no pending time the entity is handled now. Otherwise it
     * is cached, posted at once with opType 3, and given to handleEntity at nextRequestTime.
     */
    private fun processData(data: PauseAdEntity?) {
        BLog.i(logTag, "processData data $data")
        if (data == null) {
            retryRequest()
        } else if (nextRequestTime == -1L) {
            handleEntity(data)
        } else {
            if (retryCount != 0) {
                retryCount = 0
            }
            // A follow-up request is pending: cache the entity and hand it over at nextRequestTime
            cacheRunnable.cache(data)
            stateLiveData.value = ViewState(data, 3)
            // postAtTime expects an uptime, which matches how nextRequestTime is computed in
            // handleEntity.
            HandlerThreads.getHandler(0).postAtTime(cacheRunnable, nextRequestTime)
        }
    }

    private fun processError(t: Throwable?) {
        retryRequest()
        BLog.i(logTag, "processError $t")
    }

    private fun retryRequest() {
        // The increment comes first. The first failure makes the count 1, so retries run for
        // counts 1 to 4, at most four in a row, each 1.5 s apart. Later failures are ignored until
        // the count is reset.
        if (++retryCount < 5) {
            BLog.i(logTag, "retryRequest retryTime $retryCount")
            HandlerThreads.postDelayed(0, retryRunnable, 1500L)
        }
    }

    /**
     * Updates the request policy from the entity, then publishes it with opType 1.
     */
    private fun handleEntity(data: PauseAdEntity) {
        // is_continue = false：不需要再请求了
        if (!data.isContinueRequest) {
            stopRequests = true
            if (data.isBiAd()) {
                maxRequestTime = 0 // 不再发送请求
            } else {
                // 其他情况走这个字段
                requestInterval = data.requestInterval * 1000L
                maxRequestTime = data.pauseMaxRequestTime
            }
        } else {
            // The interval is in seconds. For example, 20 at uptime 100000 gives 120000.
            nextRequestTime = SystemClock.uptimeMillis() + data.requestInterval * 1000
        }
        // With no active observers nothing is published, but the policy fields above still change.
        if (stateLiveData.hasActiveObservers()) {
            stateLiveData.value = ViewState(data, 1)
        }
    }

    /**
     * Does not reset retryCount, stopRequests or nextRequestTime.
     */
    fun cancelRequests() {
        HandlerThreads.getHandler(0).let {
            it.removeCallbacks(cacheRunnable)
            it.removeCallbacks(retryRunnable)
            it.removeCallbacks(timeoutRunnable)
        }
        pauseAdCall?.cancel()
    }

    /**
     * Returns the cached entity only if CacheRunnable has not delivered it yet and it has content.
     * It then clears the cache, so a second call returns null.
     */
    fun takeCachedEntity(): PauseAdEntity? {
        if (!cacheRunnable.isDelivered()) {
            cacheRunnable.getCachedEntity()?.let {
                if (it.hasContent()) {
                    return cacheRunnable.getCachedEntity().also {
                        cacheRunnable.cache(null)
                    }
                }
            }
        }
        return null
    }

    fun observe(owner: LifecycleOwner, observer: Observer<ViewState>) {
        stateLiveData.observe(owner, observer)
    }

    fun unobserve(observer: Observer<ViewState>) {
        cancelRequests()
        stateLiveData.removeObserver(observer)
    }

    /**
     * For example, with maxRequestTime 3, a count of 2 posts timeoutRunnable after
     * requestInterval, but a count of 3 does not.
     */
    fun scheduleRetryIfAllowed(currentRequestTime: Int) {
        if (currentRequestTime < maxRequestTime) {
            HandlerThreads.postDelayed(0, timeoutRunnable, requestInterval)
        }
    }

    /**
     * Requests a pause ad; [resetState] clears the stop flag, the pending request time and the retry count
     */
    fun requestPauseAd(record: AdRecord, params: Video.PlayableParams?, adType: Int, adSource: Int, resetState: Boolean) {
        // A reset starts a fresh cycle. Without one, a stopped fetcher can only schedule the
        // timeout.
        if (resetState) {
            stopRequests = false
            nextRequestTime = -1
            retryCount = 0
        } else if (stopRequests) {
            // 不允许继续请求
            scheduleRetryIfAllowed(record.adTimeByPause)
            return
        }
        // Network codes 1, 2 and 5 map to wifi, mobile and eth. Any other code sends an empty
        // string.
        val network = ConnectivityMonitor.getInstance().getNetwork();
        val networkStr = when (network) {
            1 -> "wifi"
            2 -> "mobile"
            5 -> "eth"
            else -> ""
        }
        pauseAdCall = ServiceGenerator.createService(VideoApiService::class.java)
            .getPauseAd(TvUtils.getBuvid(),
                BiliAccount.get(fapp).mid(), HwIdHelper.getMacAddr(fapp), networkStr,
                params?.getSeasonId(),
                params?.getEpId(),
                params?.getAvid(),
                params?.getUpId() ?: "0",
                adType,
                adSource,
                record.adTime,
                record.adTimeByDay,
                record.adTimeByPause,
                record.pauseTime,
                record.pauseTimeByDay,
                BCMExtra.getValue(),
                BiliAccount.get(fapp).accessKey)
            .apply {
                enqueue(callback)
            }

        // Saved after enqueuing, so retryRunnable replays exactly this request.
        requestParam = RequestParams(record, params, adType, adSource)
        BLog.i(logTag, "resourceRequest adTimeByDay ${record.adTimeByDay} adTimeByPause ${record.adTimeByPause} pauseTimeByDay ${record.pauseTimeByDay}")
    }

    /**
     * A nested class that holds the fetcher explicitly and forwards successes and errors to it.
     */
    private class PauseAdCallback(private val fetcher: PauseAdFetcher) : BiliApiDataCallback<PauseAdEntity>() {
        override fun onDataSuccess(data: PauseAdEntity?) {
            fetcher.processData(data)
        }

        override fun onError(t: Throwable?) {
            fetcher.processError(t)
        }
    }

    /**
     * An inner class, so run can call handleEntity. The delivered flag lets takeCachedEntity skip
     * entities already handed over.
     */
    private inner class CacheRunnable : Runnable {
        private var cachedEntity: PauseAdEntity? = null
        private var delivered = false

        fun getCachedEntity() = cachedEntity
        fun isDelivered() = delivered
        /**
         * Caching always clears delivered, so a newly cached entity counts as undelivered.
         */
        fun cache(entity: PauseAdEntity?) {
            cachedEntity = entity
            delivered = false
        }

        fun setDelivered(value: Boolean) {
            delivered = value
        }

        override fun run() {
            cachedEntity?.let {
                handleEntity(it)
                setDelivered(true)
            }
        }
    }

    /**
     * Equality and hash both use entity and opType together.
     */
    class ViewState(val entity: PauseAdEntity, val opType: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewState) return false

            if (entity != other.entity) return false
            if (opType != other.opType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = entity.hashCode()
            result = 31 * result + opType
            return result
        }

        override fun toString(): String {
            return "ViewModel(entity=$entity, opType=$opType)"
        }
    }

    class RequestParams(val record: AdRecord, val params: Video.PlayableParams?, val adType: Int, val adSource: Int)

    companion object {
        private const val logTag = "PauseAdFetcher"
    }
}
