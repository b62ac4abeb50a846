package com.vallevan.lib.util

import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * Bundles an ad-shield action with its tip, player container, report info and days; every field is
 * optional and defaults to null.
 */
data class BlueLinkShieldParam(
    //广告屏蔽的事件
    val action: Int? = null,
    //广告屏蔽成功的提示
    val adShieldTip: AdShieldTip? = null,
    val playerContainer: PlayerContainer? = null,
    val blueLinkReportInfo: BlueLinkReportInfo? = null,
    val adShieldDays: Int? = null,
)
