/*
 * Builds splash-ad analytics events and sends them through NeuronReportHelper: end of play,
 * exposure, click and skip click, plus an inventory exposure keyed only by a splash request id.
 * The four ad reports build their parameter maps through appendCommonParams, which derives ad
 * source, ad form, aid and request ids from the ad and its source string. For card type "161" or
 * "162", the end, exposure and click reports also send a matching top-flash event; the skip report
 * does so only when its click type is "2". Each top-flash event adds teenager-mode and top-speed
 * values from BiliConfig.
 */
package app.core

import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.ad.SplashAd
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import kotlin.math.roundToInt

object SplashAdReporter {

    /**
     * 公共上报参数
     */
    private fun appendCommonParams(
        params: MutableMap<String, String>,
        adInfo: SplashAd?,
        adFrom: String?,
        trackId: String?
    ): MutableMap<String, String> {

        // The checks run in this order, so an ad matching more than one type gets the first match;
        // a null ad gives an empty form.
        val adForm = when {
            adInfo?.isSpecialType() == true -> "2"
            adInfo?.isNormal() == true -> "3"
            adInfo?.isPictureType() == true -> "1"
            else -> ""
        }

        val adFromValue: String
        val aid: String
        val requestId: String

        // Only "bili" and "ypf" are recognised; any other value, including null, leaves ad_from,
        // aid and request_id empty.
        when (adFrom) {
            "bili" -> {
                adFromValue = "sy"
                // For bili ads the aid is the numeric id, while for ypf ads the request id is sent
                // as aid and request_id stays empty.
                aid = adInfo?.id?.toString().orEmpty()
                requestId = adInfo?.requestId.orEmpty()
            }
            "ypf" -> {
                adFromValue = "ypf"
                aid = adInfo?.requestId.orEmpty()
                requestId = ""
            }
            else -> {
                adFromValue = ""
                aid = ""
                requestId = ""
            }
        }
        // Writes into the caller's map and returns that same map, so these keys replace any
        // same-named keys the caller set.
        params["ad_from"] = adFromValue
        params["ad_form"] = adForm
        params["aid"] = aid
        params["track_id"] = trackId.orEmpty()
        params["request_id"] = requestId
        params["splash_request_id"] = adInfo?.splashRequestId.orEmpty()
        return params
    }

    /**
     * playTime is divided by 1000 and rounded, e.g. 2499 gives 2 and 2500 gives 3. Unlike
     * appendCommonParams, request_id is sent here whatever adFrom is.
     */
    private fun reportTopFlashEnd(adInfo: SplashAd, adFrom: String?, trackId: String?, isAdEnd: String, playTime: Int) {
        NeuronReportHelper.reportPlayer(
            event = "ott-platform.play-control.top-flash-screen-advertisement.end-all.player",
            params = mutableMapOf(
                "aid" to when (adFrom) {
                    "bili" -> adInfo.id.toString()
                    "ypf" -> adInfo.requestId.orEmpty()
                    else -> ""
                },
                "is_ad_end" to isAdEnd,
                "card_type" to (adInfo.cardType ?: ""),
                "playedtime" to "${(playTime * 1f / 1000).roundToInt()}",
                "track_id" to (trackId ?: ""),
                "request_id" to (adInfo.requestId ?: ""),
                "splash_request_id" to (adInfo.splashRequestId ?: ""),
                "teenager_mode" to BiliConfig.getHomeModeStorage().toString(),
                "top_speed" to BiliConfig.getTopSpeed()
            ),
        )
    }

    /**
     * Uses the same aid rule as reportTopFlashEnd, without the play fields; callers reach it only
     * after a card-type match, which needs a non-null ad.
     */
    private fun reportTopFlashShow(adInfo: SplashAd, adFrom: String?, trackId: String?) {
        NeuronReportHelper.reportExposure(
            eventId = "ott-platform.play-control.top-flash-screen-advertisement.0.show",
            params = mutableMapOf(
                "aid" to when (adFrom) {
                    "bili" -> adInfo.id.toString()
                    "ypf" -> adInfo.requestId.orEmpty()
                    else -> ""
                },
                "card_type" to (adInfo.cardType ?: ""),
                "track_id" to (trackId ?: ""),
                "request_id" to (adInfo.requestId ?: ""),
                "splash_request_id" to (adInfo.splashRequestId ?: ""),
                "teenager_mode" to BiliConfig.getHomeModeStorage().toString(),
                "top_speed" to BiliConfig.getTopSpeed()
            ),
        )
    }

    /**
     * Needs no ad object; a null splash request id is sent as an empty string.
     */
    fun reportSplashInventoryShow(splashRequestId: String?) {
        NeuronReportHelper.reportExposure(
            eventId = "ott-platform.play-control.flash-screen-advertisement.inventory.show",
            params = mapOf(
                "splash_request_id" to (splashRequestId ?: ""),
                "teenager_mode" to BiliConfig.getHomeModeStorage().toString(),
                "top_speed" to BiliConfig.getTopSpeed()
            ),
        )
    }

    private fun reportTopFlashClick(adInfo: SplashAd, adFrom: String?, trackId: String?, clickType: String) {
        NeuronReportHelper.reportClick(
            eventId = "ott-platform.play-control.top-flash-screen-advertisement.all.click",
            params = mutableMapOf(
                "aid" to when (adFrom) {
                    "bili" -> adInfo.id.toString()
                    "ypf" -> adInfo.requestId.orEmpty()
                    else -> ""
                },
                "card_type" to (adInfo.cardType ?: ""),
                "click_type" to clickType,
                "track_id" to (trackId ?: ""),
                "request_id" to (adInfo.requestId ?: ""),
                "splash_request_id" to (adInfo.splashRequestId ?: ""),
                "teenager_mode" to BiliConfig.getHomeModeStorage().toString(),
                "top_speed" to BiliConfig.getTopSpeed()
            ),
        )
    }

    fun reportAdEnd(adInfo: SplashAd?, adFrom: String, trackId: String?, playTime: Int, isAdEnd: Boolean?) {
        // A null isAdEnd is sent as an empty string, not as "0".
        val isAdEndStr = when {
            isAdEnd == true -> "1"
            isAdEnd == false -> "0"
            else -> ""
        }
        NeuronReportHelper.reportPlayer(
            event = "ott-platform.play-control.flash-screen-advertisement.end-all.player",
            params = appendCommonParams(
                params = mutableMapOf(
                    "is_ad_end" to isAdEndStr,
                    "playedtime" to "${(playTime * 1f / 1000).roundToInt()}"
                ),
                adInfo = adInfo,
                adFrom = adFrom,
                trackId = trackId
            ),
        )
        // The same string and the raw playTime are passed on, so the top-flash end event rounds
        // the same value.
        if (adInfo?.cardType == "161" || adInfo?.cardType == "162") {
            reportTopFlashEnd(adInfo, adFrom, trackId, isAdEndStr, playTime)
        }
    }

    /**
     * Starts from an empty LinkedHashMap, so this exposure carries only the common parameters.
     */
    fun reportAdExposure(adInfo: SplashAd?, adFrom: String, trackId: String?) {
        NeuronReportHelper.reportExposure(
            eventId = "ott-platform.play-control.flash-screen-advertisement.0.show",
            params = appendCommonParams(
                params = LinkedHashMap(),
                adInfo = adInfo,
                adFrom = adFrom,
                trackId = trackId,
            ),
        )
        if (adInfo?.cardType == "161" || adInfo?.cardType == "162") {
            reportTopFlashShow(adInfo, adFrom, trackId)
        }
    }

    /**
     * actionPair.first selects the case and actionPair.second changes only case 2; keyCode affects
     * only the top-flash report.
     */
    fun reportAdClick(adInfo: SplashAd?, adFrom: String, trackId: String?, actionPair: Pair<Int, Boolean>, keyCode: Int) {
        // 0表示非跳转 1表示有跳转图标 2表示跳过
        val clickType = when (actionPair.first) {
            // In case 1 the click type is "1" only when the ad can open a page; a null ad gives
            // "0".
            1 -> {
               if (adInfo?.canGotoPage() == true) "1" else "0"
            }

            2 -> {
                // A true actionPair.second forces "0" even for an ad that can open a page; e.g.
                // (2, false) with a page target gives "1".
                if (adInfo?.canGotoPage() == true && !actionPair.second) "1" else "0"
            }

            else -> "0"
        }
        NeuronReportHelper.reportClick(
            eventId = "ott-platform.play-control.flash-screen-advertisement.0.click",
            params = appendCommonParams(
                params = mutableMapOf("click_type" to clickType),
                adInfo = adInfo,
                adFrom = adFrom,
                trackId = trackId
            )
        )
        if (adInfo?.cardType == "161" || adInfo?.cardType == "162") {
            // The top-flash click reuses clickType only for an enter key; any other key is
            // reported as "2".
            reportTopFlashClick(adInfo, adFrom, trackId, if (TvUtils.isKeycodeEnter(keyCode)) clickType else "2")
        }
    }

    /**
     * Reports "2" as the click type where reportAdClick would report "0" for an ad that cannot
     * open a page.
     */
    fun reportSkipClick(adInfo: SplashAd?, adFrom: String, trackId: String?, actionPair: Pair<Int, Boolean>, keyCode: Int) {
        // 0表示非跳转 1表示有跳转图标 2表示跳过
        val clickType = when (actionPair.first) {
            1 -> {
                // A null ad gives "0" here, because null does not equal false.
                if (adInfo?.canGotoPage() == false) "2" else "0"
            }
            2 -> {
                // E.g. (2, true) gives "2" for any ad; (2, false) gives "2" only for an ad that
                // cannot open a page.
                val isSkip = actionPair.second || adInfo?.canGotoPage() == false
                when {
                    isSkip -> "2"
                    else -> "0"
                }
            }

            else -> "0"
        }
        NeuronReportHelper.reportClick(
            eventId = "ott-platform.play-control.flash-screen-advertisement.skip-all.click",
            params = appendCommonParams(
                params = mutableMapOf("click_type" to clickType),
                adInfo = adInfo,
                adFrom = adFrom,
                trackId = trackId
            )
        )

        // The top-flash click is sent only for a skip, and always with click type "2".
        if (clickType == "2") {
            if (adInfo?.cardType == "161" || adInfo?.cardType == "162") {
                reportTopFlashClick(adInfo, adFrom, trackId, "2")
            }
        }
    }
}
