/*
 * Turns splash-ad stage results into flat string maps and sends each one through
 * NeuronReportHelper.reportExposure, with one event for each of four stages: API response, asset
 * download, acquire and play. fillAcquireParams completes the acquire reports, the download and
 * API reports take request ids from a SplashAdList through fillListParams, and the play report
 * builds its map inline. Integer codes are remapped to string codes, and unmapped values are sent
 * empty or as "0". Two flags shared across calls allow cold_boot "1" only on the first acquire
 * report and the first play report.
 */
package app.core

import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.lib.moss.utils.toInt
import com.galrator.tv.yst.ad.SplashAd
import com.galrator.tv.yst.ad.bili.resource.SplashAdDataSource
import com.galrator.tv.yst.ad.bili.resource.SplashAdFetcher
import com.galrator.tv.yst.ad.player.AbstractSplashPlayer
import com.galrator.tv.yst.api.splash.SplashAdList
import com.galrator.tv.yst.report.NeuronReportHelper

object SplashAdReporter2 {

    // Only the first acquire/play report after start may count as a cold boot
    private var coldBootAcquire = true
    private var coldBootPlay = true

    /**
     * Writes the acquire fields into the caller's map and returns that same map, turning nulls
     * into empty strings. It also clears the acquire cold-boot flag, so every call counts as an
     * acquire report for that flag.
     */
    private fun fillAcquireParams(
        map: MutableMap<String, String>,
        fetch: SplashAdFetcher.SplashFetchResult,
    ): MutableMap<String, String> {
        val showlist = when (fetch.splashShowType) {
            1 -> "1"
            2 -> "2"
            else -> ""
        }
        val adType = when (fetch.hitResult.adType) {
            1 -> "1"
            2 -> "2"
            else -> ""
        }
        map["showlist"] = showlist
        map["ad_show_type"] = adType
        map["aid"] = fetch.hitResult.hitAd?.id?.toString() ?: ""
        map["track_id"] = fetch.hitResult.trackId ?: ""
        map["request_id"] = fetch.hitResult.hitAd?.requestId ?: ""
        map["splash_request_id"] = fetch.splashRequestId ?: ""
        map["acquire_time"] = fetch.fetchTime.toString()
        map["wait_time"] = fetch.waitTime.toString()
        map["not_match_ads"] = JSON.toJSONString(fetch.hitResult.notMatchAds)
        // Because && short-circuits, isSplashStale is consulted only on the first call. For
        // example, a second acquire report in the same process sends cold_boot "0" even when the
        // splash is stale.
        val coldBoot = coldBootAcquire && SplashAdHelper.isSplashStale()
        coldBootAcquire = false
        map["cold_boot"] = if (coldBoot) "1" else "0"
        map["request_show_time"] = fetch.requestShowTime.toString()
        map["teenager_mode"] = BiliConfig.getHomeModeStorage().toString()
        map["top_speed"] = BiliConfig.getTopSpeed()
        return map
    }

    /**
     * With a null list the map comes back unchanged, so track_id, request_id and splash_request_id
     * are absent rather than empty.
     */
    private fun fillListParams(
        map: MutableMap<String, String>,
        splashAdList: SplashAdList?,
    ): MutableMap<String, String> {
        splashAdList?.let {
            map["track_id"] = it.trackId ?: ""
            map["request_id"] = it.requestId ?: ""
            map["splash_request_id"] = it.splashRequestId ?: ""
        }
        return map
    }

    /**
     * Sends a fixed no_ad_reason "4" and ad_status "0", where reportAcquireStatus derives these
     * from the hit result. Both methods share the acquire cold-boot flag.
     */
    fun reportAcquire(fetch: SplashAdFetcher.SplashFetchResult) {
        val map = fillAcquireParams(
            mutableMapOf(
                "no_ad_reason" to "4",
                "ad_status" to "0"
            ), fetch
        )
        NeuronReportHelper.reportExposure(
            "ott-platform.play-control.flash-screen-advertisement.acquire.show",
            map
        )
    }

    fun reportDownload(
        splashAdList: SplashAdList,
        splashAd: SplashAd,
        dlResultCode: Int,
        failRetryNum: Int,
        dlTime: Long,
        isPolling: Boolean,
    ) {
        // Remaps download codes. For example, dlResultCode 2 becomes "3" and 3 becomes "2", and
        // anything outside 0 to 5 is sent as "0".
        val dlResult = when (dlResultCode) {
            0 -> "1"
            1 -> "5"
            2 -> "3"
            3 -> "2"
            4 -> "4"
            5 -> "6"
            else -> "0"
        }
        NeuronReportHelper.reportExposure(
            "ott-platform.play-control.flash-screen-advertisement.download.show",
            fillListParams(mutableMapOf(
                "aid" to splashAd.id.toString(),
                "dl_result" to dlResult,
                "dl_time" to dlTime.toString(),
                "fail_retry_num" to failRetryNum.toString(),
                "is_polling" to isPolling.toInt().toString(),
                "network" to ConnectivityMonitor.getInstance().getNetwork().toString(),
                "teenager_mode" to BiliConfig.getHomeModeStorage().toString(),
                "top_speed" to BiliConfig.getTopSpeed()
            ), splashAdList)
        )
    }

    /**
     * A null fetch result sends nothing and leaves the cold-boot flag untouched.
     */
    fun reportAcquireStatus(fetch: SplashAdFetcher.SplashFetchResult?) {
        fetch?.let {
            val no_ad_reason = when (it.hitResult.noAdType) {
                1 -> "1"
                2 -> "2"
                else -> ""
            }
            val ad_status = if (it.hitResult.hasAd) "1" else "0"
            // Unknown values are handled differently per field: is_polling becomes empty, while
            // is_preload sends "0", and is_preload sends true as "2" and false as "1".
            val is_polling = it.hitResult.isPollingAd?.let { b -> if (b) "1" else "0" } ?: ""
            val is_preload = it.hitResult.isPreload?.let { b -> if (b) "2" else "1" } ?: "0"
            val map = fillAcquireParams(
                mutableMapOf(
                    "no_ad_reason" to no_ad_reason,
                    "ad_status" to ad_status,
                    "is_polling" to is_polling,
                    "is_preload" to is_preload
                ), fetch
            )
            NeuronReportHelper.reportExposure(
                "ott-platform.play-control.flash-screen-advertisement.acquire.show",
                map
            )
        }
    }

    fun reportPlay(playResult: AbstractSplashPlayer.SplashPlayResult) {
        val splashAd = playResult.splashAd
        val isAdVideo = splashAd != null && splashAd.isSpecialType()
        // The branches are checked in order, so a special-type ad gets form "2" even if it is also
        // normal or a picture. A null ad, or one that matches no branch, gets an empty form.
        val adForm = when {
            splashAd == null -> ""
            isAdVideo -> "2"
            splashAd.isNormal() -> "3"
            splashAd.isPictureType() -> "1"
            else -> ""
        }
        // These are set per ad source. "bili" sends the ad's numeric id as aid, and "ypf" sends
        // its request id as aid with an empty request_id. Any other source leaves all three empty.
        val adFrom: String
        val aid: String
        val requestId: String?
        when (playResult.adType) {
            "bili" -> {
                adFrom = "sy"
                aid = if (splashAd != null) {
                    splashAd.id.toString()
                } else ""
                requestId = splashAd?.requestId
            }
            "ypf" -> {
                adFrom = "ypf"
                aid = if (splashAd != null) {
                    splashAd.requestId ?: ""
                } else ""
                requestId = ""
            }
            else -> {
                adFrom = ""
                aid = ""
                requestId = ""
            }
        }
        val playType = if (playResult.localPlay) "2" else "1"
        // Error types 0 to 4 are shifted up by one, so 2 is sent as "3", and any other value is
        // sent empty.
        val playResultText = when (playResult.errorType) {
            0 -> "1"
            1 -> "2"
            2 -> "3"
            3 -> "4"
            4 -> "5"
            else -> ""
        }
        val isPolling = when (playResult.isPollingAd) {
            true -> "1"
            false -> "0"
            else -> ""
        }
        // Play has its own flag, so the first play report can still count as a cold boot after an
        // acquire report has cleared coldBootAcquire.
        val coldBoot = coldBootPlay && SplashAdHelper.isSplashStale()
        coldBootPlay = false
        // This is sent only when positive, and zero or a negative value becomes an empty string.
        val firstFrametime = playResult.firstFrameTime
        val trackId = playResult.trackId ?: ""
        val splashRequestId = splashAd?.splashRequestId ?: ""
        NeuronReportHelper.reportExposure(
            "ott-platform.play-control.flash-screen-advertisement.play.show",
            mutableMapOf(
                "aid" to aid,
                "ad_form" to adForm,
                "ad_from" to adFrom,
                "play_type" to playType,
                "play_result" to playResultText,
                "first_frame_time" to if (firstFrametime > 0) firstFrametime.toString() else "",
                "track_id" to trackId,
                "request_id" to (requestId ?: ""),
                "splash_request_id" to splashRequestId,
                "is_polling" to isPolling,
                "cold_boot" to if (coldBoot) "1" else "0",
                "card_type" to (splashAd?.cardType ?: ""),
                "teenager_mode" to BiliConfig.getHomeModeStorage().toString(),
                "top_speed" to BiliConfig.getTopSpeed()
            )
        )
    }

    /**
     * data may be null, in which case req_result is "0" and the id fields from fillListParams are
     * left out.
     */
    fun reportApi(data: SplashAdDataSource.SplashAdResult?, tempUpdateData: List<SplashAd>?, poll: Boolean) {
        // For example, errorType 1 is sent as "3" and 0 as "1", while a null result or an unmapped
        // code gives "0".
        val reqResult = when (data?.errorType) {
            1 -> "3"
            2 -> "2"
            3 -> "4"
            0 -> "1"
            else -> "0"
        }
        val isPolling = if (poll) "1" else "0"
        // Null list entries map to null ids instead of being dropped.
        val aids = data?.data?.list?.map { it?.id }
        val updateAids = tempUpdateData?.map { it.id }
        NeuronReportHelper.reportExposure(
            "ott-platform.play-control.flash-screen-advertisement.api.show",
            fillListParams(mutableMapOf(
                "req_result" to reqResult,
                "origin_aids" to JSON.toJSONString(aids),
                "update_aids" to JSON.toJSONString(updateAids),
                "is_polling" to isPolling,
                "teenager_mode" to BiliConfig.getHomeModeStorage().toString(),
                "top_speed" to BiliConfig.getTopSpeed()
            ), data?.data)
        )
    }

}
