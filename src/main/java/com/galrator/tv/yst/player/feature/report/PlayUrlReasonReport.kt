/*
 * Sends a play-URL reason report for the player's current media resource when its telecom
 * extension asks for one. It picks the reason and report params of the VOD entry whose quality
 * matches the requested one. It then builds a form map from the playable params' ids plus the
 * account access key, logs the map without the key, and posts it through the service interface
 * below. A missing container or media resource, or an absent or false needReport flag, ends the
 * call with nothing sent.
 */
package com.galrator.tv.yst.player.feature.report

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.anno.RequestInterceptor
import com.bilibili.okretro.call.BiliCall
import com.bilibili.okretro.interceptor.DefaultRequestInterceptor
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer

class PlayUrlReasonReport {
    companion object {
        const val TAG = "PlayUrlReasonReport"

        fun reportPlayUrlReason(container: PlayerContainer?, params: TvPlayableParams?, quality: Int) {
            container ?: return
            val mediaResource = container.playerCoreService?.mediaResource ?: return
            val telecomExt = mediaResource.telecomExt
            // A null extension or null flag counts as false, so a report goes out only when the
            // flag is explicitly true.
            val needReport = telecomExt?.needReport ?: false
            if (!needReport) { // 是否需要上报。
                return
            }
            var reason = ""
            var reportParams = ""
            var mVodIndex = mediaResource.mVodIndex
            var mVodList = mVodIndex?.mVodList
            if (mVodIndex != null && mVodList != null) {
                // The loop does not stop at a match, so the last matching entry wins. For example,
                // with entries of quality 64, 80 and 80 and a requested quality of 80, the third
                // entry's values are used. With no match, both variables keep their initial
                // values.
                mVodList.forEachIndexed { _, mVodIndex ->
                    if (mVodIndex.mQuality == quality) {
                        reason = "${mVodIndex.reason}"
                        reportParams = mVodIndex.reportParams
                    }
                }
            }
            // Null params or null ids are sent as blank fields, and quality is always sent as its
            // decimal text.
            var pararms = mapOf<String, String>(
                "playurl_type" to "${params?.playurlType ?: ""}",
                "epid" to "${params?.epId ?: ""}",
                "aid" to "${params?.avid ?: ""}",
                "season_id" to "${params?.seasonId ?: ""}",
                "cid" to "${params?.cid ?: ""}",
                "qn" to "$quality",
                "reason" to reason,
                "report_params" to reportParams,
                "access_key" to BiliAccount.get(FoundationAlias.getFapp()).accessKey
            )
            // the access key is left out of the log
            BLog.i(TAG, "reportPlayUrlReason params: ${pararms - "access_key"}")
            // The call is enqueued with no callback here, so this method returns without waiting
            // for or reading the response.
            ServiceGenerator.createService(PlayUrlReasonApi::class.java)
                    .postReason(pararms)
                    .enqueue()
        }
    }

    @BaseUrl("https://api.bilibili.com")
    interface PlayUrlReasonApi {
        /**
         * Requests pass through DefaultRequestInterceptor and are form-encoded, with each map
         * entry sent as one field.
         */
        @RequestInterceptor(DefaultRequestInterceptor::class)
        @FormUrlEncoded
        @POST("/x/tv/playurl/report")
        fun postReason(@FieldMap params: Map<String, String>): BiliCall<Void>
    }
}
