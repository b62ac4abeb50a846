/*
 * Describes one video segment with its ad kind, ids, length, DASH resource and preview bounds, and
 * derives its playable length and whether it can play.
 */
package tv.danmaku.biliplayerv2.service

import com.bilibili.lib.media.resource.DashResource

/**
 * 单个视频片段
 */
class FragmentData(val fragmentType: FragmentType) {

    var order = 0
    var adType =  AdType.AD_NONE
    var arcType = 0
    var subType = 0
    var aid: String? = null
    var cid : String? = null

    var seasonId: String? = null

    var epId : String? = null
    var duration = 0
    var dashResource : DashResource?= null

    var forwardDuration = 0

    /**
     * 头花，对应的视频片段开始播放值
     */
    var previewStartPosition = 0

    /**
     * 尾花对应的视频结束的位置值
     */
    var previewEndPosition = 0

    var lastVideoUrl : String?= null

    /**
     * 计算得到预期播放时间（剔出头尾花部分的时间）
     */
    private fun calculatePlayableDuration(): Int {
        // Example: duration 100, start 10 and end 90 give 100 - 10 - (100 - 90) = 80. An end of 0,
        // or an end at or past duration, trims no tail.
        var result = duration
        if (previewStartPosition > 0) {
            result -= previewStartPosition
        }
        if (previewEndPosition in 1..<duration) {
            result -= duration - previewEndPosition
        }
        return result
    }

    /**
     * Ad segments keep their full duration, and only AD_NONE segments have preview parts removed.
     */
    fun actualDuration(): Int {
        return if (adType == AdType.AD_NONE) {
            calculatePlayableDuration()
        } else {
            duration
        }
    }

    /**
     * Because && binds before ||, only TYPE_FRAGMENT needs a DASH resource and a positive
     * duration, so TYPE_MAIN and TYPE_ALL always count as playable.
     */
    fun isPlayable(): Boolean = fragmentType != FragmentType.TYPE_FRAGMENT || dashResource != null && duration > 0

    override fun toString(): String {
        return "FragmentData@{" +
                "order=" + order +
                ",adType=" + adType +
                ",aid=" + aid +
                ",cid=" + cid +
                ",duration=" + duration +
                "}"
    }
}
