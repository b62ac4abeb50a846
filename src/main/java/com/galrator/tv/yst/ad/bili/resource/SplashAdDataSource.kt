/*
 * Fetches the splash ad list from the server, passing the IDs of stored ads whose files already
 * exist on disk. requestSplashAds reads the stored list from SplashAdStore and filters it through
 * getCachedAdIds. It then sends the request synchronously and wraps either the returned list or an
 * error code in SplashAdResult.
 */
package com.galrator.tv.yst.ad.bili.resource

import app.core.SplashAdHelper
import com.bilibili.cm.BCMExtra
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstPrimaryApiServices
import com.galrator.tv.yst.api.splash.SplashAdList
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.SplashAdStore
import java.io.File
import java.io.IOException
import tv.danmaku.android.log.BLog

/**
 * 闪屏广告数据源
 */
object SplashAdDataSource {

    private const val TAG = "SplashAdDataSource"

    /**
     * 请求服务器闪屏广告接口
     * @param isPolling 是否是轮询
     * @return 请求结果
     */
    fun requestSplashAds(isPolling: Boolean): SplashAdResult {
        BLog.i(TAG, "requestServer polling $isPolling")
        // Every failure becomes an errorType: 1 for an unsuccessful HTTP or body status, 2 for
        // IOException, and 3 for any other exception. A result with errorType 0 is a success.
        try {
            val cachedListStore = SplashAdStore.shared
            val cachedAds = cachedListStore.loadSplashAdList()
            val adIds = getCachedAdIds(cachedAds)
            
            val screenSize = SplashAdHelper.getScreenSize()
            // execute() blocks the current thread. The last argument is 2 for polling and 1
            // otherwise, and the cached IDs are sent comma-separated, so [12, 34] becomes "12,34".
            val response = ServiceGenerator.createService(YstPrimaryApiServices::class.java)
                .getSplashAd(
                    TvUtils.getLocalIpAddress(),
                    screenSize.second,
                    screenSize.first,
                    BCMExtra.getValue(),
                    BiliAccount.get(FoundationAlias.fapp).accessKey,
                    adIds.joinToString(",") { it.toString() },
                    if (isPolling) 2 else 1
                )
                .execute()
            
            // A null response, a non-2xx status, or a body whose isSuccess() is not true
            // (including a missing body) all return errorType 1.
            if (response == null || !response.isSuccessful || response.body()?.isSuccess() != true) {
                val errorCode = 1
                return SplashAdResult(errorType = errorCode)
            }
            
            // data can still be null here even though errorType is 0.
            return SplashAdResult(data = response.body()?.data)
        } catch (e: Exception) {
            e.printStackTrace()
            BLog.e(TAG, "requestServer exception: $e")
            return when (e) {
                is IOException -> SplashAdResult(errorType = 2)
                else -> SplashAdResult(errorType = 3)
            }
        }
    }

    /**
     * 获取已经缓存的闪屏广告资源ID
     */
    private fun getCachedAdIds(adList: SplashAdList?): List<Long> {
        // Null entries and ads whose file path is empty or missing on disk are skipped; a null
        // list or null adList gives an empty list.
        return buildList {
            adList?.list?.forEach { ad ->
                if (ad == null) return@forEach
                
                val adPath = SplashAdHelper.getAdFilePath(ad)
                if (adPath.isNotEmpty() && File(adPath).exists()) {
                    add(ad.id)
                }
            }
        }
    }

    /**
     * 闪屏广告请求结果
     */
    data class SplashAdResult(
        val data: SplashAdList? = null,
        val errorType: Int = 0
    )
}
