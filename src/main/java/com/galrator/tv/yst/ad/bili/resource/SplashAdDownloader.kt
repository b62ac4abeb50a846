/*
 * Downloads splash ad resources one ad at a time on the IO dispatcher into the splash cache
 * directory, using a fresh FileDownloader with retry and the ad's resource hash. Listener
 * callbacks report success or failure to Neurons, success also to AdEventHandler, and completion
 * metrics to SplashAdReporter2. The volatile cancelled flag and the latest downloader let cancel
 * stop the current transfer and skip the ads not yet started.
 */
package com.galrator.tv.yst.ad.bili.resource

import app.core.SplashAdHelper
import app.core.SplashAdReporter2
import com.bilibili.lib.moss.utils.toInt
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.ad.SplashAd
import com.galrator.tv.yst.api.splash.SplashAdList
import com.galrator.tv.yst.support.ad.AdEventHandler
import com.galrator.tv.yst.util.SplashAdStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashAdDownloader {
    private val TAG = "AdSplashDownloader"
    private val EVENT_ID = "ott.splash_ad.cache"


    /**
     * Holds the last downloader started and is not cleared afterwards, so cancel may reach one
     * that has already finished.
     */
    @Volatile
    private var currentTask: FileDownloader? = null

    @Volatile
    private var cancelled = false

    /**
     * fail_reason is 0 on success, and a missing message is sent as an empty string.
     */
    private fun reportCacheResult(success: Boolean, failReason: Int, exceptionMsg: String?) {
        val params = mapOf(
            "success" to success.toInt().toString(),
            "fail_reason" to failReason.toString(),
            "exception_msg" to (exceptionMsg ?: "")
        )
        Neurons.trackT(true, EVENT_ID, params)
    }

    suspend fun downloadAds(downloadList: List<SplashAd>, splashAdList: SplashAdList, polling: Boolean) {
        withContext(Dispatchers.IO) {
            // Because the flag is reset here, a cancel issued before this call does not stop the
            // new run.
            cancelled = false
            downloadAdsLoop(downloadList, splashAdList, polling)
        }
    }

    private suspend fun downloadAdsLoop(downloadList: List<SplashAd>, splashAdList: SplashAdList, polling: Boolean) {
        if (!SplashAdHelper.getSplashCacheDir().exists()) {
            SplashAdHelper.getSplashCacheDir().mkdirs()
        }

        downloadList.iterator().forEach { ads ->
            val resourceUrl = ads.resourceUrl
            // return@forEach skips only this ad, so after cancel the loop still walks the rest but
            // starts nothing.
            if (cancelled || resourceUrl.isNullOrEmpty()) return@forEach

            val fileDownloader = FileDownloader()
            val filePath = SplashAdHelper.getAdFilePath(ads)
            fileDownloader.setListener(object : FileDownloader.DownloadListener {
                override fun onDownloadComplete(duration: Int, size: Int, speed: Long) {
                    // During polling, a zero duration sets a flag in SplashAdStore keyed by the
                    // file's name.
                    if(polling && duration == 0){
                        SplashAdStore.setFlag(File(filePath).name)
                    }
                    SplashAdReporter2.reportDownload(splashAdList, ads, duration, size, speed, polling)
                }

                override fun onDownloadFail(errorCode: Int, errorMessage: String?) {
                    reportCacheResult(false, errorCode, errorMessage)
                }

                override fun onDownloadSuccess() {
                    reportCacheResult(true, 0, null)
                    AdEventHandler.reportCacheSuccess(ads.adCb, resourceUrl)
                }
            })
            // The downloader is stored before it starts, so cancel can reach it while it runs.
            currentTask = fileDownloader
            fileDownloader.downloadWithRetry(resourceUrl, filePath, ads.resourceHash)
        }
    }

    fun cancel() {
        cancelled = true
        currentTask?.cancel()
    }

}
