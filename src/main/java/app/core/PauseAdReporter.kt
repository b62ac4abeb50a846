/*
 * Turns one pause-ad request outcome, or one pause-ad display, into a map of string values and
 * passes it to NeuronReportHelper.reportExposure under a fixed event id. Both methods copy the
 * same five playback ids from Video.PlayableParams when it is present, and leave those keys out
 * when it is null. The request report also derives content_type from the ad's creative type and
 * fail_type from the kind of throwable.
 */
package app.core

import com.bilibili.api.BiliApiException
import com.galrator.tv.yst.api.entity.PauseAdEntity
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.video.service.pauseAd.fetcher.PauseAdRecord
import java.io.IOException
import retrofit2.HttpException
import tv.danmaku.biliplayerv2.service.Video

/**
 * Pause Ad Neurons Reporter
 * 
 * 暂停广告相关的Neurons上报
 * - 暂停广告请求上报 (ott-platform.play-control.pause-ads.request.show)
 * - 暂停广告展示上报 (ott-platform.play-control.pause-ads.pause.show)
 */
object PauseAdReporter {
    
    /**
     * 上报暂停广告请求
     */
    fun reportPauseAdRequest(
        success: Boolean,
        params: Video.PlayableParams?,
        sessionId: String?,
        pauseRecord: PauseAdRecord,
        pauseAdInfo: PauseAdEntity? = null,
        error: Throwable? = null
    ) {
        // The keys is_success, session_id, pause_time (from pauseCount) and request_time (from
        // adsNumPause) are always set; every other key depends on params, pauseAdInfo or error
        // being non-null.
        val paramsMap = mutableMapOf<String, String>()
        
        // isSuccess - 是否请求成功
        paramsMap["is_success"] = if (success) "1" else "0"
        
        // spmid, avid, epid, seasonId, cid
        params?.let {
            // A null spmid still writes the key with a blank value, while each numeric id is
            // written with toString, so an avid of 12345 becomes "12345".
            paramsMap["spmid"] = it.spmid ?: ""
            paramsMap["avid"] = it.avid.toString()
            paramsMap["cid"] = it.cid.toString()
            paramsMap["season_id"] = it.seasonId.toString()
            paramsMap["epid"] = it.epId.toString()
        }
        
        // session_id
        paramsMap["session_id"] = sessionId ?: ""
        
        // pause_time
        paramsMap["pause_time"] = pauseRecord.pauseCount.toString()
        
        // request_time
        paramsMap["request_time"] = pauseRecord.adsNumPause.toString()
        
        // content_type - 广告类型
        if (pauseAdInfo != null) {
            var contentType = ""
            // Creative type -1 gives content_type 1, type 1 with videoInfo gives 2, and type 2
            // with a non-empty mCreativeContent gives 3. Type 1 with a null videoInfo fails every
            // branch, which leaves content_type blank and adds no creative_id or aid.
            if (pauseAdInfo.creativeType == -1L) {
                contentType = "1"
            } else if (pauseAdInfo.creativeType == 1L && pauseAdInfo.videoInfo != null) {
                // creative_id, aid
                paramsMap["creative_id"] = pauseAdInfo.creativeId.toString()
                paramsMap["aid"] = pauseAdInfo.videoInfo?.aid?.toString() ?: ""
                contentType = "2"
            } else if (pauseAdInfo.creativeType == 2L &&
                !pauseAdInfo.mCreativeContent.isNullOrEmpty()) {
                contentType = "3"
            }
            paramsMap["content_type"] = contentType
        }
        
        // fail_type - 失败类型
        if (error != null) {
            // The branches are tested in order, so a throwable that matches both the first and
            // second checks gets fail_type 1. When error is null the key is absent, even if
            // success is false.
            when {
                error is HttpException || error is BiliApiException -> {
                    paramsMap["fail_type"] = "1"
                }
                error is IOException -> {
                    paramsMap["fail_type"] = "2"
                }
                else -> {
                    paramsMap["fail_type"] = "3"
                }
            }
        }
        
        NeuronReportHelper.reportExposure("ott-platform.play-control.pause-ads.request.show", paramsMap)
    }
    
    /**
     * 上报暂停广告展示
     */
    fun reportPauseAdShow(
        hasRequestTime: Boolean,
        params: Video.PlayableParams?,
        sessionId: String?,
        pauseTime: Int
    ) {
        // Unlike the request report, pause_time here comes straight from the pauseTime argument,
        // and no ad or error data is added.
        val paramsMap = mutableMapOf<String, String>()
        
        // has_request_time
        paramsMap["has_request_time"] = if (hasRequestTime) "1" else "0"
        
        // spmid, avid, epid, seasonId, cid
        params?.let {
            paramsMap["spmid"] = it.spmid ?: ""
            paramsMap["avid"] = it.avid.toString()
            paramsMap["cid"] = it.cid.toString()
            paramsMap["season_id"] = it.seasonId.toString()
            paramsMap["epid"] = it.epId.toString()
        }
        
        // session_id
        paramsMap["session_id"] = sessionId ?: ""
        
        // pause_time
        paramsMap["pause_time"] = pauseTime.toString()
        
        NeuronReportHelper.reportExposure("ott-platform.play-control.pause-ads.pause.show", paramsMap)
    }
}
