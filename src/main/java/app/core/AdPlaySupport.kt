/*
 * Turns ad video playback progress into play-duration reports at fixed and custom time thresholds.
 * setAdExt must run first. It clears and rebuilds a SparseArray of per-threshold records keyed in
 * milliseconds, and it picks one of two reporting modes from the ad's subtype and video type. Each
 * receivePlayProgress call walks every record in ascending key order. Once progress reaches a key,
 * it reports through AdEventHandler: with a prebuilt parameter Bundle in the special mode, or by
 * event key alone in the normal mode.
 */
package app.core

import android.os.Bundle
import android.util.SparseArray
import androidx.core.util.forEach
import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.support.ad.AdEventHandler
import tv.danmaku.android.log.BLog

class AdPlaySupport {

    private val tag = "AdPlayReportSupport"

    /**
     * Holds one threshold's report URLs and its state: isReported stops repeat reports, and
     * playProgressMode decides whether progress is checked against the threshold at all.
     */
    data class PlayUrlRecord(val urls: List<String>?, var isReported: Boolean = false, var playProgressMode: Boolean = true)

    private val play3sThreshold = 3000
    private val play5sThreshold = 5000
    private val play7sThreshold = 7000
    private val play10sThreshold = 10000
    private val play15sThreshold = 15000

    /**
     * Keys are thresholds in milliseconds, so a custom playTime of 8 is stored under 8000.
     */
    private var playUrlRecords = SparseArray<PlayUrlRecord>()
    private var adExt: AdExt? = null
    private var listShowAcquirer: (() -> Boolean)? = null
    private var isSubType162 = false
    private var isVideoType21 = false

    private fun reportProgress(progress: Long) {
        playUrlRecords.forEach { playSecondRecord, urlRecord ->
            if (urlRecord.playProgressMode) {
                // In this mode each threshold reports once per setAdExt, and its flag is never
                // reset, so seeking back does not report it again.
                if (isSubType162 || isVideoType21) {
                    if (!urlRecord.isReported && (progress >= playSecondRecord)) {
                        reportPlaySecond(playSecondRecord, urlRecord.urls)
                        urlRecord.isReported = true
                    }
                } else {
                    // Normal mode re-arms a threshold when progress falls back below it, so a
                    // replay or a backward seek can report it again.
                    if (urlRecord.isReported) {
                        if (progress < playSecondRecord) {
                            urlRecord.isReported = false
                        }
                    } else if (progress >= playSecondRecord) {
                        //误差系数
                        if (progress - playSecondRecord.toLong() < 1500) {
                            // Reports only within 1500 ms past the threshold: a threshold of 5000
                            // reached at 5400 reports, but a seek landing at 8000 only marks it
                            // reported.
                            reportPlaySecond(playSecondRecord, urlRecord.urls)
                        }
                        urlRecord.isReported = true
                    }
                }
            } else if (progress >= playSecondRecord) {
                // With progress mode off, the record switches back on once progress passes its
                // threshold, but only if it is already flagged reported.
                if (urlRecord.isReported) {
                    urlRecord.playProgressMode = true
                }
            }
        }
    }

    /**
     * Normal-mode 3s and 5s reports are sent only when isBiliAd() holds, and they use the ad's own
     * URL lists rather than the record's. Other thresholds send the record's URLs with the time in
     * seconds, so 8000 becomes 8.
     */
    private fun reportPlaySecond(playSecondRecord: Int, urls: List<String>?) {
        if (isSubType162 || isVideoType21) {
            reportPlayEvent(playSecondRecord, urls)
        } else {
            if (playSecondRecord == play3sThreshold) { // 3s
                adExt?.takeIf { it.isBiliAd() }?.let {
                    AdEventHandler.playSecond(it, "video_play_3s", it.video?.play3sUrls)
                }
            } else if (playSecondRecord == play5sThreshold) { // 5s
                adExt?.takeIf { it.isBiliAd() }?.let {
                    AdEventHandler.playSecond(it, "video_play_5s", it.video?.play5sUrls)
                }
            } else if (playSecondRecord == play7sThreshold) { // 7s
                AdEventHandler.playSecond(adExt, "video_play_custom_time", urls, play7sThreshold / 1000)
            } else {
                AdEventHandler.playSecond(adExt, "video_play_custom_time", urls, playSecondRecord / 1000)
            }
        }
    }

    private fun reportPlayEvent(playSecondRecord: Int, urls: List<String>?) {
        val adExt = adExt ?: return
        val video = adExt.video
        // A custom threshold such as 7000 has no named key here and falls through to
        // video_play_custom_time.
        val key = when (playSecondRecord) {
            play3sThreshold -> "video_play_3s"
            play5sThreshold -> "video_play_5s"
            play10sThreshold -> "video_play_10s"
            play15sThreshold -> "video_play_15s"
            else -> "video_play_custom_time"
        }
        // The material id comes from the video type: the URL for 21, avid for 1, roomId for 4, and
        // empty otherwise.
        val materialId: String = when (video?.type) {
            21 -> {
                video.url ?: ""
            }
            1 -> video.avid.toString()
            4 -> video.roomId.toString()
            else -> ""
        }
        val bundler = Bundle()
        bundler.putString("brush", adExt.feedPage.toString())
        bundler.putString("position", "1")
        bundler.putString("new_position", "1")
        bundler.putString("creative_id", adExt.mCreativeId.toString())
        bundler.putString("request_id", adExt.mRequestId ?: "")
        bundler.putString("splash_request_id", adExt.splashRequestId ?: "")
        bundler.putString("track_id", adExt.splashTrackId ?: "")
        bundler.putString("card_type", adExt.adSubType ?: "")
        bundler.putString("ads_phase", "2")
        val materialType = video?.type?.toString() ?: ""
        bundler.putString("material_type", materialType)
        bundler.putString("material_id", materialId)
        bundler.putString("teenager_mode", BiliConfig.getHomeModeStorage().toString()) // 青少年模式
        bundler.putString("top_speed", BiliConfig.getTopSpeed())
        // Duration in seconds is attached only for custom times, so 7000 gives play_duration 7.
        if (key == "video_play_custom_time") {
            bundler.putInt("play_duration", playSecondRecord / 1000)
        }
        AdEventHandler.playSecond(adExt, key, bundler, urls)
    }

    /**
     * Until setAdExt fills the records, the loop finds nothing to report.
     */
    fun receivePlayProgress(progress: Long) {
        BLog.i(tag, "receivePlayProgress $progress")
        reportProgress(progress)
    }

    /**
     * Custom times are inserted before the fixed ones, so a custom playTime of 3 or 5 seconds is
     * replaced by the fixed record under the same key. A null adExt leaves no records and sets
     * both mode flags to false.
     */
    fun setAdExt(adExt: AdExt?, listShowAcquirer: () -> Boolean) {
        playUrlRecords.clear()
        isSubType162 = "162" == adExt?.adSubType
        isVideoType21 = "161" == adExt?.adSubType && adExt.video?.type == 21
        adExt?.video?.let { video ->
            video.customPlayUrls?.let { customPlayUrls ->
                customPlayUrls.forEach { customPlayUrl ->
                    val playUrls = customPlayUrl.urls
                    if (customPlayUrl.playTime > 0) {
                        playUrlRecords.put(customPlayUrl.playTime * 1000, PlayUrlRecord(playUrls, false, true))
                    }
                }
            }
            if (isSubType162 || isVideoType21) {
                playUrlRecords.apply {
                    put(play3sThreshold, PlayUrlRecord(video.play3sUrls))
                    put(play5sThreshold, PlayUrlRecord(video.play5sUrls))
                    put(play10sThreshold, PlayUrlRecord(video.play10sUrls))
                    put(play15sThreshold, PlayUrlRecord(video.play15sUrls))
                }
            } else {
                playUrlRecords.apply {
                    put(play3sThreshold, PlayUrlRecord(video.play3sUrls))
                    put(play5sThreshold, PlayUrlRecord(video.play5sUrls))
                    // The 7s record is added only when its URL list is non-empty.
                    video.play7sUrls?.let { play7sUrls ->
                        if (play7sUrls.isNotEmpty()) {
                            put(play7sThreshold, PlayUrlRecord(play7sUrls))
                        }
                    }
                }
            }
        }
        this.adExt = adExt
        this.listShowAcquirer = listShowAcquirer
    }
}
