/*
 * Integer codes for where a playback was started, plus helpers to classify a code or turn it into
 * a reporting value. The codes are only ever compared for equality, so each one must stay
 * distinct. getReportSource maps these codes onto a separate, smaller numbering, and several codes
 * share one reported value. Every helper takes Int?, so null never matches a code; it returns
 * false from the predicates and 0 from getReportSource.
 */
package com.galrator.tv.yst.player

object PlaySource {

    /**
     * The values run from 1 to 32 with no gaps.
     */
    const val PLAY_SOURCE_CAROUSEL =  1  // 小卡片轮播
    const val PLAY_SOURCE_FEED =  2
    const val PLAY_SOURCE_RANK =  3  // 排行榜
    const val PLAY_CLOUD_PROJECTION =  4  // 云投屏
    const val PLAY_CUSTOM_PROJECTION =  5  // 私有投屏
    const val PLAY_DLNA_PROJECTION =  6  // DLNA投屏
    const val PLAY_AUTO_FOCUS =  7  // 自动播放
    const val PLAY_SOURCE_TOPIC =  8  // 专题
    const val PLAY_SOURCE_UP =  9  // UP主界面
    const val PLAY_SOURCE_TIMELINE =  10  // 时间线
    const val PLAY_INDIVIDUATION =  11  // 个性化
    const val PLAY_AUTOPLAY =  12  // 连播
    const val PLAY_MAIN_HOT =  13  // 首页热门
    const val PLAY_MY_FAV =  14 // 我的收藏
    const val PLAY_FULL_SCREEN =  15 // 全屏播放
    const val PLAY_DETAIL =  16 // 视频详情页播放
    const val WATCH_LATER =  17 // 稍后再看
    const val PLAY_SMART_CHANNEL =  18 // 频道
    const val PLAY_REGION_INDIVIDUATION =  19 // 分区点播
    const val VOD_TOPIC =  20 // 点播专题
    const val PLAY_SOURCE_LAB =  21 // 实验室入口
    const val PLAY_EG_REGION =  22 // EG彩蛋
    const val PLAY_MAIN_OGV=  23 // 首页番剧
    const val PLAY_MY_FAV_COL =  24 // 我的收藏
    const val PLAY_LIVE_DETAIL=  25 // 直播详情页播放
    const val PLAY_AUTO_FOCUS_FOR_PREMIUM_QUALITY=  26 // 新会员聚焦位播放
    const val PREMIUM_QUALITY_DETAIL=  27 // 新会员详情页播放
    const val CHANNEL_HOME_FEED=  28 // 首页频道
    const val CHANNEL_SECONDARY_FEED=  29 // 二级频道
    const val PLAY_DYNAMIC_VIDEO_CARD=  30 // 动图视频卡片
    const val PLAY_INDIVIDUATION_SECONDARY_FEED=  31 // 首页推荐二级页
    const val PLAY_LIVE_SQUARE=  32 // 直播广场页

    /**
     * 将路由来源值转换为上报用的 playSource 值
     */
    fun getReportSource(routerSource: Int?) =
        when (routerSource) {
            // getReportSource(18), that is PLAY_SMART_CHANNEL, yields 1. The reported numbers do
            // not match the routing codes; for example, PLAY_SOURCE_RANK (3) reports 5.
            PLAY_SMART_CHANNEL -> 1
            PLAY_INDIVIDUATION -> 2
            PLAY_MAIN_HOT -> 4
            PLAY_SOURCE_RANK -> 5
            PLAY_SOURCE_FEED -> 6
            PLAY_SOURCE_UP -> 7
            PLAY_SOURCE_TOPIC -> 9
            // Full-screen and detail-page playback both report 10.
            PLAY_FULL_SCREEN,
            PLAY_DETAIL -> 10
            PLAY_REGION_INDIVIDUATION -> 8
            // Codes with no branch, such as PLAY_MY_FAV_COL (24), and null all fall through to 0.
            WATCH_LATER, PLAY_MY_FAV -> 3
            else -> 0
        }

    fun isSmartChannel(playSource: Int?) = playSource == PLAY_SMART_CHANNEL

    /**
     * Both the home recommendation code (11) and the region code (19) count here.
     */
    fun isIndividuation(playSource: Int?) = playSource == PLAY_INDIVIDUATION || playSource == PLAY_REGION_INDIVIDUATION

    /**
     * Code 31 counts only when canShowFeedCard is true; code 11 counts in either case.
     */
    fun isMainIndividuation(playSource: Int?, canShowFeedCard: Boolean = false) = when {
        playSource == PLAY_INDIVIDUATION -> true
        canShowFeedCard  && playSource == PLAY_INDIVIDUATION_SECONDARY_FEED -> true
        else -> false
    }

    /**
     * True for the home (28) and secondary (29) channel feed codes.
     */
    fun isFeedChannel(playSource: Int?):Boolean = playSource == CHANNEL_HOME_FEED || playSource ==  CHANNEL_SECONDARY_FEED

    fun isDynamicVideoCard(playSource: Int?):Boolean = playSource == PLAY_DYNAMIC_VIDEO_CARD

    /**
     * The same as isIndividuation, with PLAY_SOURCE_FEED (2) added.
     */
    fun isFeedIndividuation(playSource: Int?) = playSource == PLAY_INDIVIDUATION || playSource == PLAY_REGION_INDIVIDUATION || playSource == PLAY_SOURCE_FEED

    fun isRegionIndividuation(playSource: Int?) = playSource == PLAY_REGION_INDIVIDUATION

    fun isOGV(playSource: Int?) = playSource == PLAY_MAIN_OGV

    // 是否是视频详情页播放
    fun isVideoDetailPage(playSource: Int?) = playSource == PLAY_DETAIL

    fun isPlaySourceTopic(playSource: Int?) = playSource == PLAY_SOURCE_TOPIC

    fun isPlaySourceLab(playSource: Int?) = playSource == PLAY_SOURCE_LAB

    // 新会员相关播放类型
    fun isPremium(playSource: Int?) = playSource == PLAY_AUTO_FOCUS_FOR_PREMIUM_QUALITY || playSource == PREMIUM_QUALITY_DETAIL

    /**
     * Unlike isPremium, this excludes PREMIUM_QUALITY_DETAIL (27).
     */
    fun isPremiumTab(playSource: Int?) = playSource == PLAY_AUTO_FOCUS_FOR_PREMIUM_QUALITY
}
