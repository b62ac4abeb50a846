/*
 * Tracks pause-ad counters for one playback: in-memory counts for the current pause and session,
 * and daily counts kept by FrequencyDaily under three keys. recordPause starts a new pause by
 * clearing the per-pause counts, and recordAdShown raises the daily, session and per-pause shown
 * counts together.
 */
package com.galrator.tv.yst.video.service.pauseAd.fetcher

import android.os.SystemClock
import com.galrator.tv.yst.support.FrequencyDaily

class PauseAdRecord {
    private val adDailyKey = "key_pause_ad_daily"
    private val pauseDailyKey = "key_pause_daily"
    private val requestDailyKey = "key_request_daily"

    @Volatile
    var adsNumPause = 0 // 暂停过程中播放的广告数
        private set

    @Volatile
    var adsNumVideo = 0 // 播放视频过程中播放的广告数
        private set

    @Volatile
    var adsNumPauseShow = 0 // 暂停过程中广告实际展示数量
        private set

    @Volatile
    var pauseCount = 0 // 总暂停次数
        private set

    /**
     * baseTime is fixed on its first read, so elapsedSeconds is 0 then; a read 90 000 ms later
     * gives 90.
     */
    private val baseTime by lazy { SystemClock.elapsedRealtime() }
    val elapsedSeconds: Long
        get() = (SystemClock.elapsedRealtime() - baseTime) / 1000

    val pauseDailyCount: Int
        get() = FrequencyDaily.getTime(pauseDailyKey)

    val adDailyCount: Int
        get() = FrequencyDaily.getTime(adDailyKey)

    fun canRequest(): Boolean = FrequencyDaily.getTime(requestDailyKey) == 0

    fun recordRequest() {
        FrequencyDaily.addTime(requestDailyKey)
    }

    fun recordPauseAd() {
        adsNumPause++
    }

    fun recordAdShown() {
        FrequencyDaily.addTime(adDailyKey)
        adsNumVideo++
        adsNumPauseShow++
    }

    fun recordPause() {
        pauseCount++
        adsNumPause = 0
        adsNumPauseShow = 0
        FrequencyDaily.addTime(pauseDailyKey)
    }
}
