/*
 * Chooses which splash ad to show at launch by fetching the server's show schedule in the
 * background and matching it against the locally cached ad list. startFetch starts the timing
 * traces and queues fetchHitAd on a lazily created executor. fetchHitAd loads the cached list and
 * calls fetchShow, which waits at most a stored timeout for a network reply. When that reply is
 * missing it falls back to the cached show periods, then runs matchAd to pick an online or offline
 * ad. The result is handed over under the instance lock: takeResult marks it as requested, and a
 * fetch that finishes later is reported on its own instead of being stored.
 */
package com.galrator.tv.yst.ad.bili.resource

import androidx.annotation.Keep
import app.core.AdPerformanceMonitor
import app.core.SplashAdHelper
import app.core.SplashAdReporter2
import app.core.SplashFetchTracker
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.bilibili.cm.BCMExtra
import com.bilibili.droid.thread.BThreadPoolExecutor
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.interceptor.DefaultRequestInterceptor
import com.galrator.tv.yst.ad.SplashAd
import com.galrator.tv.yst.api.YstPrimaryApiServices
import com.galrator.tv.yst.api.splash.SplashAdList
import com.galrator.tv.yst.api.splash.SplashShow
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.AdEventHandler
import com.galrator.tv.yst.util.SplashAdStore
import okhttp3.HttpUrl
import okhttp3.Request
import tv.danmaku.android.log.BLog
import java.io.File
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

class SplashAdFetcher {
    /**
     * Outcome of one fetch. fetchTime and requestShowTime are the elapsed values returned when the
     * fetch and show-request traces end. waitTime is mutable because takeResult may fill it in
     * after the result was stored with 0.
     */
    data class SplashFetchResult(
        val hitResult: HitAdResult,
        val splashRequestId: String?,
        val splashShowType: Int,
        val fetchTime: Long,
        var waitTime: Long = 0L,
        var requestShowTime: Long,
    )

    /**
     * Future of the background fetchHitAd run. startFetch sets it and only isFetchDone reads it,
     * so it stays null until a fetch is started.
     */
    private var task: FutureTask<*>? = null

    /**
     * 返回结果
     */
    @Volatile
    private var fetchResult: SplashFetchResult? = null

    /**
     * 是否获取结果
     */
    @Volatile
    private var resultRequested: Boolean = false

    /**
     * 开屏的启动时间
     */
    private var splashStartTime = 0L

    /**
     * Created on first use and shared by the outer fetch task and the nested show request, so one
     * pool serves the whole fetch.
     */
    private val executorLazy = lazy {
        BThreadPoolExecutor("splash_ad_fetch").highPriority(true)
    }

    /**
     * Read from the store once and cached for this instance. The value is used as a millisecond
     * limit on waiting for the show request.
     */
    private val timeoutLazy = lazy {
        SplashAdStore.shared.getSplashShowTimeOutPeriod().apply {
            BLog.d("SplashAdFetcher", "splashShowTimeOutPeriod from SP: $this")
        }
    }

    /**
     * Match outcome: adType is 1 for an online hit, 2 for an offline hit and 0 otherwise. Only the
     * offline path sets noAdType and notMatchAds. The last two fields come from the file flag plus
     * file existence when online, and from the file flag plus the maybeHitAd tri-state when
     * offline.
     */
    data class HitAdResult(
        val hitAd: SplashAd? = null,
        val hasAd: Boolean = false,
        val noAdType: Int = 0,
        val notMatchAds: MutableList<AdInfo>? = null,
        val adType: Int,
        var trackId: String? = null,
        var isPollingAd: Boolean? = null,
        var isPreload: Boolean? = null,
    ) {
    }

    /**
     * One rejected offline candidate. Reason 1 means the ad was absent from the cached list or its
     * file was missing. Reason 2 means it was present but at its show limit or lacking required
     * top-live or top-video data.
     */
    @Keep
    data class AdInfo(val id: Long, val reason: Int)

    /**
     * Dispatches on the show's online flag. The online branch uses the first period's content, and
     * its noAdType is always 0 with notMatchAds null even when nothing is found. Everything else,
     * including a null show, goes through findOfflineAd.
     */
    private fun matchAd(show: SplashShow?, list: SplashAdList?): HitAdResult {
        if (show?.isOnlineAd() == true) {
            // 调用findOnlineAd方法
            val findOnlineAdEntity = findOnlineAd(show, list)
            val hasAd = findOnlineAdEntity != null
            return HitAdResult(
                findOnlineAdEntity,
                hasAd,
                0,
                null,
                if (findOnlineAdEntity != null) 1 else 0,
                show.trackId,
                SplashAdStore.shared.getFlagForFile(findOnlineAdEntity?.videoPath),
                TvUtils.fileIsExists(findOnlineAdEntity?.videoPath)
            )
        } else {
            // 调用findOfflineAd方法
            return findOfflineAd(show, list)
        }
    }

    private fun findOfflineAd(show: SplashShow?, list: SplashAdList?): HitAdResult {
        // Server time in seconds, falling back to the device clock when the server clock reports 0
        // or less.
        var currentTime = ServerClock.now() / 1_000L
        if (currentTime <= 0L) {
            currentTime = System.currentTimeMillis() / 1_000L
        }
        BLog.i(
            "SplashAdFetcher",
            "findOfflineAd currentTime=$currentTime, " +
                    "showPeriods=${show?.showPeriods?.map { "id=${it.id} stime=${it.startTime} etime=${it.endTime}" }}, " +
                    "entity.maxTime=${list?.maxTime}, " +
                    "entity.list.ids=${list?.list?.map { it.id }}"
        )
        // Periods are walked in order and the first eligible one wins. notMatchAds collects
        // rejections along the way but is cleared on a hit, so a hit result never lists them.
        val notMatchAds = mutableListOf<AdInfo>()
        // Tri-state passed on as isPreload: true after a hit, false once an in-window period was
        // rejected for reason 1. It stays null when neither happened, for example when every
        // candidate was rejected for reason 2.
        var maybeHitAd: Boolean? = null
        var hitAd: SplashAd? = null
        show?.showPeriods?.run {
            for (adInfo in this) {
                // Both window bounds are inclusive; with startTime 100 and endTime 200, any
                // currentTime from 100 through 200 matches.
                val inWindow = adInfo.startTime <= currentTime && currentTime <= adInfo.endTime
                if (!inWindow) {
                    BLog.i(
                        "SplashAdFetcher",
                        "findOfflineAd skip id=${adInfo.id} not in window stime=${adInfo.startTime} etime=${adInfo.endTime}"
                    )
                }
                // An id of 999999999 is never matched, even inside its window, and adds nothing to
                // notMatchAds.
                if (inWindow && adInfo.id != 999999999L) {
                    val ad = list?.list?.firstOrNull { it.id == adInfo.id }
                    if (ad == null) {
                        BLog.i(
                            "SplashAdFetcher",
                            "findOfflineAd id=${adInfo.id} not in entity.list"
                        )
                    }
                    if (ad != null && list != null) {
                        val filePath = SplashAdHelper.getAdFilePath(ad)
                        // An empty path counts as missing without touching the file system.
                        val fileExists = filePath.isNotEmpty() && File(filePath).exists()
                        BLog.i(
                            "SplashAdFetcher",
                            "findOfflineAd id=${ad.id} filePath=$filePath fileExists=$fileExists"
                        )
                        val exist = fileExists

                        if (exist) {
                            val showTime = SplashAdStore.shared.getCounter(filePath, ad.id)
                            BLog.i(
                                "SplashAdFetcher",
                                "findOfflineAd id=${ad.id} showTime=$showTime maxTime=${list.maxTime}"
                            )
                            // The stored counter for this file and id must stay below the
                            // list-wide maxTime. For example, maxTime 3 allows counts 0, 1 and 2,
                            // while a count of 3 is rejected with reason 2.
                            if (showTime < list.maxTime) {
                                // True for ordinary ads, and for top-live or top-video ads only
                                // when the period supplies an inline card.
                                val hasTopLiveOrVideoData =
                                    (!(ad.isTopLive() || ad.isTopVideo())) || (adInfo.inlineCard != null)
                                if (!hasTopLiveOrVideoData) {
                                    BLog.i(
                                        "SplashAdFetcher",
                                        "findOfflineAd skip TopLive/TopVideo id=${ad.id} due to no inlineCard"
                                    )
                                    notMatchAds.add(AdInfo(ad.id, 2))
                                    continue
                                }
                                if (ad.isTopLive() && ad.topLive == null) {
                                    BLog.i(
                                        "SplashAdFetcher",
                                        "findOfflineAd skip TopLive id=${ad.id} due to no topLive data"
                                    )
                                    notMatchAds.add(AdInfo(ad.id, 2))
                                    continue
                                }
                                if (ad.isTopVideo() && ad.topVideo == null) {
                                    BLog.i(
                                        "SplashAdFetcher",
                                        "findOfflineAd skip TopVideo id=${ad.id} due to no topVideo data"
                                    )
                                    notMatchAds.add(AdInfo(ad.id, 2))
                                    continue
                                }
                                // On a hit the cached ad object itself is filled in with the file
                                // path, the list's request id and no-skip time, and the period's
                                // callback and inline card. adCb is replaced only when the period
                                // has a non-empty one, but inlineCard is always overwritten, even
                                // with null.
                                hitAd = ad
                                ad.videoPath = filePath
                                ad.requestId = list.requestId
                                ad.noSkipTime = list.noSkipTime
                                if (!adInfo.adCb.isNullOrEmpty()) {
                                    ad.adCb = adInfo.adCb
                                }
                                ad.inlineCard = adInfo.inlineCard
                                ad.splashRequestId = show.splashRequestId
                                BLog.i("SplashAdFetcher", "findOfflineAd matching adInfo: $ad")
                                notMatchAds.clear()
                                maybeHitAd = true
                                break
                            } else {
                                notMatchAds.add(AdInfo(ad.id, 2))
                                continue
                            }
                        }
                    }
                    // 不在列表中或文件不存在
                    notMatchAds.add(AdInfo(adInfo.id, 1))
                    // Reached only when the ad is absent from the list (or there is no list) or
                    // its file is missing, since every other branch above ends in continue or
                    // break. The period's own id is then recorded with reason 1 just above.
                    maybeHitAd = false
                }
            }
        }
        BLog.i(
            "SplashAdFetcher",
            "findOfflineAd hitAd=${hitAd?.id}, notMatchAds=$notMatchAds"
        )

        val hasAd = hitAd != null
        // For example, no period in its window gives noAdType 1, while two ads over their limit
        // give 2 with both listed.
        val noAdType = if (!hasAd) {
            if (notMatchAds.isEmpty()) 1 else 2
        } else {
            0
        }
        // Offline hits take the track id from the cached list, not from the show response.
        val trackId = if (!hasAd) null else list?.trackId
        val flagForFile = SplashAdStore.shared.getFlagForFile(hitAd?.videoPath)

        return HitAdResult(
            hitAd,
            hasAd,
            noAdType,
            notMatchAds,
            if (hasAd) 2 else 0,
            trackId,
            flagForFile,
            maybeHitAd
        )
    }

    /**
     * Only the first period is considered. A cached entity supplies a local file only when both
     * its id and resource URL equal the period's content. Otherwise the content is used as-is with
     * videoPath null.
     */
    private fun findOnlineAd(show: SplashShow?, list: SplashAdList?): SplashAd? {
        val showInfo = show?.showPeriods?.firstOrNull()
        BLog.i(
            "SplashAdFetcher",
            "findOnlineAd showInfo id=${showInfo?.id}, splashContent=${showInfo?.splashContent}, " +
                    "splashContent.cardType=${showInfo?.splashContent?.cardType}, " +
                    "splashContent.videoUrl=${showInfo?.splashContent?.videoUrl}, " +
                    "splashContent.thumb=${showInfo?.splashContent?.thumb}, " +
                    "splashContent.topLive=${showInfo?.splashContent?.topLive != null}, " +
                    "splashContent.topVideo=${showInfo?.splashContent?.topVideo != null}, " +
                    "splashContent.inlineCard=${showInfo?.splashContent?.inlineCard != null}, " +
                    "showInfo.inlineCard=${showInfo?.inlineCard != null}"
        )
        if (showInfo != null) {
            var localPath: String? = null
            // 尝试命中本地广告
            val entity = list?.list?.firstOrNull {
                it.id == showInfo.id && it.resourceUrl == showInfo.splashContent?.resourceUrl
            }
            if (entity != null) {
                val filePath = SplashAdHelper.getAdFilePath(entity)
                if (filePath.isNotEmpty() && File(filePath).exists()) {
                    localPath = filePath
                    BLog.i("SplashAdFetcher", "findOnlineAd matching adInfo: $entity")
                }
            }

            if (localPath == null) {
                // 使用线上广告
                BLog.i("SplashAdFetcher", "findOnlineAd online adInfo: " + showInfo.splashContent)
            }

            val splashContent = showInfo.splashContent
            splashContent?.run {
                apply {
                    this.videoPath = localPath
                    // show cannot be null here, because showInfo was read from it.
                    this.splashRequestId = show!!.splashRequestId
                    // Falls back to 0 when there is no cached list.
                    this.noSkipTime = list?.noSkipTime ?: 0
                    // Without a local file, card type 60 is changed to 61; other types pass
                    // through unchanged.
                    if (localPath.isNullOrEmpty() && this.cardType == "60") {
                        this.cardType = "61"
                        BLog.i("SplashAdFetcher", "findOnlineAd transform cardType")
                    }
                    if (!showInfo.adCb.isNullOrEmpty()) {
                        this.adCb = showInfo.adCb
                    }
                    this.isOnline = true
                    BLog.i(
                        "SplashAdFetcher",
                        "findOnlineAd return cardType=${this.cardType}, isTopLive=${this.isTopLive()}, isTopVideo=${this.isTopVideo()}, " +
                                "inlineCard=${this.inlineCard != null}, topLive=${this.topLive != null}, topVideo=${this.topVideo != null}"
                    )
                }
            }
            // The returned object is the period's own content, now mutated; it is null if the
            // period carried no content.
            return splashContent
        } else {
            BLog.i("SplashAdFetcher", "findOnlineAd return null, firstShowInfo=" + showInfo)
        }
        return null
    }

    /**
     * A non-empty id from the response is saved for later calls. Otherwise the last saved id is
     * returned, which may be null or left over from an earlier request.
     */
    private fun resolveRequestId(show: SplashShow?): String? {
        val requestId = show?.splashRequestId
        return if (!requestId.isNullOrEmpty()) {
            SplashAdStore.shared.saveSplashRequestId(requestId)
            requestId
        } else {
            SplashAdStore.shared.getSplashRequestId()
        }
    }

    private fun fetchShow(): Pair<SplashShow?, Long> {
        // The remote flag defaults to true when unset and selects the plain OkHttp path over the
        // Retrofit service.
        val useDirectOkHttp = BLConfigManager.getBoolean("simplify_splash_show", true)
        return if (useDirectOkHttp) {
            fetchShowDirect()
        } else {
            fetchShowRetrofit()
        }
    }

    /**
     * Runs the request on the executor and blocks the caller for at most getTimeout()
     * milliseconds. The trace ends exactly once on every path, and its value is returned with the
     * data. On failure the data is null, and on an exception the task is also cancelled with
     * interruption.
     */
    private fun fetchShowDirect(): Pair<SplashShow?, Long> {
        AdPerformanceMonitor.startTrace("bi_request_show")
        val taskGet = FutureTask {
            requestShowGeneral()
        }
        // 在子线程进行请求，拿不到就是null
        getExecutor().execute(taskGet)
        try {
            // FutureTask.get throws TimeoutException when the limit passes, and that lands in the
            // catch below like any other failure.
            val requestShowResult = taskGet[getTimeout(), TimeUnit.MILLISECONDS]
            // A reply counts only when the parsed response reports success. A null result covers
            // transport errors as well as empty or non-2xx replies.
            if (requestShowResult != null && requestShowResult.isSuccess) {
                AdEventHandler.requestShowSuccess(requestShowResult.data?.showPeriods?.size ?: 0)
                return requestShowResult.data to AdPerformanceMonitor.endTrace("bi_request_show")
            }
            AdEventHandler.requestShowFail()
        } catch (e: Exception) {
            e.printStackTrace()
            AdEventHandler.requestShowFail()
            BLog.e("SplashAdFetcher", "requestShowOk taskGet exception: $e")
            taskGet.cancel(true)
        }
        return null to AdPerformanceMonitor.endTrace("bi_request_show")
    }

    private fun requestShowGeneral(): GeneralResponse<SplashShow>? {
        try {
            val url = HttpUrl.parse("https://api.tvsplash.example/x/tv/splash/show")
            // If parsing fails the URL becomes an empty string, which Request.Builder rejects by
            // throwing, so the method returns null through the catch.
            val newUrl = if (url != null) {
                val localBuilder = url.newBuilder()
                if (localBuilder != null) {
                    val pair = SplashAdHelper.getScreenSize()
                    // The first value of the screen size pair is sent as height and the second as
                    // width; the Retrofit path passes them in the same order.
                    localBuilder.addQueryParameter("height", pair.first.toString())
                    localBuilder.addQueryParameter("width", pair.second.toString())
                    localBuilder.addQueryParameter("ad_extra", BCMExtra.getValue())
                    localBuilder.addQueryParameter(
                        "access_key",
                        BiliAccount.get(FoundationAlias.getFapp()).accessKey
                    )
                    localBuilder.build().toString()
                } else {
                    ""
                }
            } else {
                ""
            }

            val okRequest = Request.Builder()
                .url(newUrl)
                .get()
                .build()
            // The default interceptor is applied by hand to the built request before it is sent on
            // the shared OkHttp client.
            val request = DefaultRequestInterceptor.INSTANCE.intercept(okRequest)

            BLog.i("SplashAdFetcher", "requestShowOk execute")
            val resp = ServiceGenerator.getOkHttpClient().newCall(request)
                .execute()

            val body = resp.body()
            // Only a 2xx reply with a non-empty body is parsed. Anything else yields null, which
            // fetchShowDirect treats as a failed request.
            val result = if (resp.isSuccessful && body != null) {
                val jsonStr = body.string()
                if (!jsonStr.isNullOrEmpty()) {
                    JSON.parseObject(jsonStr, object : TypeReference<GeneralResponse<SplashShow>>() {})
                } else {
                    null
                }
            } else {
                null
            }
            // The body is closed after reading, whether or not it was parsed.
            body?.close()
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            BLog.e("SplashAdFetcher", "requestShowOk getSplashShow exception: $e")
        }
        return null
    }

    /**
     * Follows the same timeout, tracing and cancellation rules as fetchShowDirect. Success also
     * requires a 2xx HTTP status before the body's own success flag is checked.
     */
    private fun fetchShowRetrofit(): Pair<SplashShow?, Long> {
        AdPerformanceMonitor.startTrace("bi_request_show")
        val taskGet = FutureTask {
            requestShowRetrofit()
        }
        // 在子线程进行请求，拿不到就是null
        getExecutor().execute(taskGet)
        try {
            val requestShowResult = taskGet[getTimeout(), TimeUnit.MILLISECONDS]
            if (requestShowResult != null && requestShowResult.isSuccessful && requestShowResult.body()?.isSuccess == true) {
                AdEventHandler.requestShowSuccess(requestShowResult.body()?.data?.showPeriods?.size ?: 0)
                return requestShowResult.body()?.data to AdPerformanceMonitor.endTrace("bi_request_show")
            }
            AdEventHandler.requestShowFail()
        } catch (e: Exception) {
            e.printStackTrace()
            AdEventHandler.requestShowFail()
            BLog.e("SplashAdFetcher", "requestShow taskGet exception: $e")
            taskGet.cancel(true)
        }
        return null to AdPerformanceMonitor.endTrace("bi_request_show")
    }

    /**
     * Executes synchronously on the calling pool thread, and any exception becomes null.
     */
    private fun requestShowRetrofit(): retrofit2.Response<GeneralResponse<SplashShow>>? {
        return try {
            val pair: Pair<Int, Int> = SplashAdHelper.getScreenSize()
            val resp = ServiceGenerator.createService(YstPrimaryApiServices::class.java)
                .getSplashShow(
                    pair.first,
                    pair.second,
                    BCMExtra.getValue(),
                    BiliAccount.get(FoundationAlias.getFapp()).accessKey
                )
                .execute()
            resp
        } catch (e: Exception) {
            e.printStackTrace()
            BLog.e("SplashAdFetcher", "requestShow getSplashShow exception: $e")
            null
        }
    }

    /**
     * Runs on the executor thread. fetcher is the instance that queued it, so every state read and
     * write goes to that instance.
     */
    private fun fetchHitAd(fetcher: SplashAdFetcher) {
        // The cached list is loaded before the network wait, and it is the only source of local ad
        // files for both match paths.
        val splashEntity = SplashAdStore.shared.loadSplashAdList()
        BLog.i("SplashAdFetcher", "fetchHitAd splashEntity: $splashEntity")

        // 只会在这里调用fetchShow
        val requestShowResult = fetcher.fetchShow()
        var requestShow = requestShowResult.first
        BLog.i("SplashAdFetcher", "fetchHitAd requestShow: $requestShow")
        // 用于上报埋点
        var splashShowType: Int
        // Resolved before the fallback, so a failed request can still reuse the last saved id.
        val splashRequestId = fetcher.resolveRequestId(requestShow)
        // When the request fails or times out, the cached list's show periods stand in for the
        // response. If the cache has none, requestShow stays null and offline matching finds
        // nothing, with noAdType 1.
        if (requestShow == null) {
            val showPeriods = splashEntity?.show
            if (!showPeriods.isNullOrEmpty()) {
                val localSplashShow = SplashShow()
                localSplashShow.showPeriods = splashEntity?.show
                localSplashShow.splashRequestId = splashRequestId
                requestShow = localSplashShow
                BLog.i("SplashAdFetcher", "fetchHitAd local splashShow: $requestShow")
            }
            // 2：请求开屏广告失败
            splashShowType = 2
        } else {
            // 1：请求开屏广告成功
            splashShowType = 1
        }

        var hitSplashResult: HitAdResult = fetcher.matchAd(requestShow, splashEntity)
        val hitAd = hitSplashResult.hitAd
        BLog.i(
            "SplashAdFetcher",
            "fetchHitAd hitSplashResult hasAd=${hitSplashResult.hasAd}, adType=${hitSplashResult.adType}, noAdType=${hitSplashResult.noAdType}, " +
                    "hitAd=${hitSplashResult.hitAd}, isTopLive=${hitAd?.isTopLive()}, isTopVideo=${hitAd?.isTopVideo()}, inlineCard=${hitAd?.inlineCard != null}"
        )
        // Top-live and top-video hits are dropped when the schedule came from cache. The hit is
        // replaced with an empty result whose noAdType is 1 and notMatchAds is null.
        if (splashShowType == 2 && hitAd != null && (hitAd.isTopLive() || hitAd.isTopVideo())) {
            BLog.i("SplashAdFetcher", "fetchHitAd skip TopLive/TopVideo due to show request fail")
            hitSplashResult = HitAdResult(null, false, 1, null, 0)
        }
        BLog.i(
            "SplashAdFetcher",
            "fetchHitAd finalHitResult hasAd=${hitSplashResult.hasAd}, splashShowType=${splashShowType}, " +
                    "hitAd cardType=${hitSplashResult.hitAd?.cardType}"
        )
        // 开屏广告拉取，耗时记录所在
        val fetchTime = fetcher.recordFetchTime(hitSplashResult.hasAd)
        // Uses the same monitor as the @Synchronized takeResult, so a result is either stored
        // before it is taken or reported after, and is not lost between the two.
        synchronized(fetcher) {
            // The stored result starts with waitTime 0 for takeResult to fill in. If the caller
            // has already taken its empty result, this run is reported directly, with waitTime set
            // to the recorded splash start time.
            if (!fetcher.resultRequested) {
                fetcher.fetchResult = SplashFetchResult(hitSplashResult, splashRequestId, splashShowType, fetchTime, 0, requestShowResult.second)
            } else {
                // 埋点：结果已被取走，单独上报
                SplashAdReporter2.reportAcquire(SplashFetchResult(hitSplashResult, splashRequestId, splashShowType, fetchTime, fetcher.splashStartTime, requestShowResult.second))
            }
        }
    }

    /**
     * Returns the elapsed value of the fetch trace; it is called once per fetch, after matching.
     */
    private fun recordFetchTime(z: Boolean): Long {
        SplashFetchTracker.finish(z)
        return AdPerformanceMonitor.endTrace("bi_splash_fetch")
    }

    private fun startSplashTiming() {
        AdPerformanceMonitor.apply {
            startTrace("bi_splash")
            startTrace("bi_splash_fetch")
        }
    }

    private fun recordSplashTime() {
        // 只记录一次开屏耗时
        if (splashStartTime == 0L) {
            splashStartTime = AdPerformanceMonitor.endTrace("bi_splash")
            // Updates a result that is already stored. If the fetch has not finished, the value
            // reaches the report branch of fetchHitAd instead.
            fetchResult?.waitTime = splashStartTime
        }
    }

    /**
     * Returns the stored result, or null while the fetch is still running. In both cases it marks
     * the result as requested, so any later outcome goes to the reporter instead of being stored.
     */
    @Synchronized
    fun takeResult(): SplashFetchResult? {
        recordSplashTime()
        resultRequested = true
        return fetchResult
    }

    /**
     * Both traces start before the task is queued, so the fetch and splash timings include any
     * queue delay.
     */
    fun startFetch() {
        startSplashTiming()
        ServerClock.currentTimeMillis()
        val mTask = FutureTask {
            fetchHitAd(this@SplashAdFetcher)
        }
        getExecutor().execute(mTask)
        task = mTask
    }

    private fun getExecutor(): BThreadPoolExecutor {
        return executorLazy.value
    }

    private fun getTimeout(): Long {
        return timeoutLazy.value
    }

    /**
     * False before startFetch and while the task runs; true once fetchHitAd has returned or
     * thrown.
     */
    fun isFetchDone(): Boolean = task?.isDone ?: false

    companion object
}
