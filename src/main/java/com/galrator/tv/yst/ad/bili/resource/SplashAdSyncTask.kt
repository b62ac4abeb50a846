/*
 * Keeps splash ads cached by fetching the ad list, working out which ads are new, downloading
 * them, and then optionally repeating on a timer. start() drives the path: a two-second delay, a
 * retried request on the IO dispatcher, a cache comparison, reporting, the download and finally
 * scheduling of the next poll. The jobs and the active downloader live in the companion object, so
 * every call through the single instance shares them. cancel() stops the pending sync, the timer
 * and the download together.
 */
package com.galrator.tv.yst.ad.bili.resource

import app.core.SplashAdCache
import app.core.SplashAdReporter2
import com.bilibili.lib.blconfig.ConfigManager
import com.galrator.tv.yst.ad.SplashAd
import com.galrator.tv.yst.api.splash.SplashAdList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.android.log.BLog

class SplashAdSyncTask private constructor() {
    companion object {
        private const val TAG = "SplashAdSyncTask"

        @JvmField
        val instance = SplashAdSyncTask()
        /**
         * Only one sync runs at a time, because start() returns early while this job is active.
         */
        private var lastJob: Job? = null
        /**
         * This holds the pending polling timer, and a new one is created only when none is active.
         */
        private var timingJob: Job? = null

        // Downloader of the current sync, cancelled by a new comparison or by cancel()
        @Volatile
        private var splashCache: SplashAdDownloader? = null
    }

    private fun scheduleNextRequest(splashAdList: SplashAdList?) {
        // pullInterval is in seconds, so a value of 300 gives a 300000 ms delay before
        // start(true). A missing list counts as 0, which schedules nothing.
        val pullInterval = splashAdList?.pullInterval ?: 0
        BLog.i(TAG, "nextRequest timingJob: $timingJob pullInterval: $pullInterval enablePolling: ${isPollingEnabled()}")
        if (timingJob?.isActive != true) {
            if (pullInterval > 0 && isPollingEnabled()) {
                timingJob = MainScope().launch {
                    delay((pullInterval * 1000).toLong())
                    // Polling runs pass true, which is forwarded to the request and to reporting.
                    instance.start(true)
                }
            }
        }
    }

    fun cancel() {
        BLog.i(TAG, "cancel lastJob: $lastJob timingJob: $timingJob")
        lastJob?.cancel()
        timingJob?.cancel()
        splashCache?.cancel()
    }

    fun start(polling: Boolean = false) {
        BLog.i(TAG, "start lastJob: $lastJob timingJob: $timingJob")
        if (lastJob?.isActive == true) {
            return
        }
        lastJob = MainScope().launch {
            delay(2000)
            val splashResult = instance.requestSplashAd(polling)
            // A null result or a non-zero errorType after all retries is reported with no increase
            // list. It ends this run without scheduling another poll.
            if (splashResult == null || splashResult.errorType != 0) {
                SplashAdReporter2.reportApi(splashResult, null, polling)
                return@launch
            }
            val splashAdList = splashResult.data
            // The isActive checks after each suspending step let cancel() stop the run before the
            // next step begins.
            if (!isActive) {
                BLog.i(TAG, "start cancel onRequestSplashAd")
                return@launch
            }
            val increaseList = instance.compareAdCache(splashAdList)
            if (!isActive) {
                BLog.i(TAG, "start cancel onCompareAdCache")
                return@launch
            }
            SplashAdReporter2.reportApi(splashResult, increaseList, polling)
            if (!increaseList.isNullOrEmpty()) {
                val downloader = SplashAdDownloader()
                splashCache = downloader
                downloader.downloadAds(increaseList, splashAdList!!, polling)
                // The field is cleared after downloadAds returns, so a later cancel() or
                // comparison does not touch a finished downloader.
                splashCache = null
            }

            instance.scheduleNextRequest(splashAdList)
        }
    }

    private fun isPollingEnabled(): Boolean {
        // An absent flag counts as enabled.
        return ConfigManager.ab().get("ad.splash_preload_polling") ?: true
    }

    private suspend fun compareAdCache(list: SplashAdList?): List<SplashAd>? {
        return withContext(Dispatchers.IO) {
            // Any download still running is stopped before the cached ads are compared with the
            // new list.
            splashCache?.cancel()
            return@withContext SplashAdCache.prepareSplashAds(list).apply {
                BLog.i(TAG, "compareAdCache increaseList: $this")
            }
        }
    }

    private suspend fun requestSplashAd(preload: Boolean): SplashAdDataSource.SplashAdResult? {
        return withContext(Dispatchers.IO) {
            var splashResult: SplashAdDataSource.SplashAdResult? = null
            var retryCount = 0
            // Up to three retries, one second apart
            while (retryCount <= 3) {
                splashResult = SplashAdDataSource.requestSplashAds(preload)
                if (splashResult!!.errorType == 0) {
                    break
                }
                delay(1000)
                ++retryCount
            }
            BLog.i(TAG, "requestSplashAd splashResult $splashResult retryCount $retryCount")
            splashResult
        }
    }
}
