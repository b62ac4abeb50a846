/*
 * Mutable set of per-playback options for the player, which also owns one instance each of
 * UpEvent, ExternalTitleEvent, BottomFlyEvent and TopPeopleSumEvent so callers attach listeners
 * through it. Whether any player widget is showing is computed from displayModel's flags, and
 * isPlayerNotInTop stores nothing itself but reads and writes through playerInTopListener.
 */
package com.galrator.tv.yst.api.video

import com.galrator.tv.yst.api.eg.NormalLiveDetail

/**
 * 自定义播放器参数
 */
class PlayerExtraInfoParam {

    /**
     * 是否是来自outside
     */
    var fromOutSide: Boolean = false
    var realTitle: String? = null
    var isChildrenContent: Boolean = false
    var isActiveVideo: Boolean = false

    /**
     * 直播：focus front/focus back 设置片头试看时间
     * */
    var trailerStartTime: Int? = null

    /**
     * 详情页覆盖层是否展示中
     */
    var isOuterTitleCoverShown: (() -> Boolean)? = null

    /**
     * 是否需要进行清晰度扫描
     */
    var needDefinitionSweep: Boolean = false

    /**
     * 清晰度扫描的启动延迟
     */
    var sweepStartDelayMillis: Long = 0

    var playerInTopListener = UpEvent()

    /**
     * Read-once value: the first read returns the stored string and clears it, and later reads
     * return null until it is set again; an empty string also reads as null.
     */
    var mSearchTrace: String? = null
        get() {
            if (field == null || field?.isEmpty() == true) {
                return null
            }
            val temp = field!!
            field = null
            return temp
        }

    var externalTitleEvent =
            ExternalTitleEvent()

    var bottomFlyListener = BottomFlyEvent()

    var topPeopleSumListener =
            TopPeopleSumEvent()

    var loc: String = ""

    var liveDetail: NormalLiveDetail? = null

    /**
     * True while any of the five flags is set; with only moreTip true it is true, and after
     * displayModel.reset() it is false.
     */
    val playerWidgetShow: Boolean
        get() = displayModel.continuePlay || displayModel.keyTip || displayModel.sanlianTip || displayModel.moreTip || displayModel.commonTip

    val displayModel = PlayerWidgetDisplay()

    /**
     * 判断播放器是否不在顶部 / 设置播放器是否不在顶部
     */
    var isPlayerNotInTop: Boolean
        get() = playerInTopListener.isPlayerNotInTop()
        set(notInTop) = playerInTopListener.setPlayerNotInTop(notInTop)
}
