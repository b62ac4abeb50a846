/*
 * Describes a multi-card group read from JSON: a list of CardItem entries, an optional GuideTitle,
 * a scenario code, button text split into two parts, and a link id.
 */
package com.galrator.tv.yst.api.channelStay

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

// switch
const val SWITCH_FLAG_CHANNEL = "0" //channel触发
/**
 * These are top-level String flags, separate from the numeric scenario codes in the companion
 * object.
 */
const val SWITCH_FLAG_LAUNCH = "1" //launch触发
const val SWITCH_FLAG_ALL = "2"    //全场景兜底

/**
 * 多卡
 */
@Keep
class MultiCard {
    @JSONField(name = "card_items")
    var cardItem: List<CardItem>? = null // cardItem

    @JSONField(name = "guide_title")
    var guideTitle: GuideTitle? = null // guideTitle

    @JSONField(name = "scenario")
    var scenario: Long? = null

    @JSONField(name = "button_t_a")
    var buttonTa: String? = "" // 主按钮文本 前半段文案

    @JSONField(name = "button_t_b")
    var buttonTb: String? = "" // 主按钮文本 后半段文案

    @JSONField(name = "internal_link_id")
    var internalLinkId: String? = ""// 保活ID

    /**
     * These constants are Int while scenario is Long?, so comparing them needs a conversion such
     * as toLong().
     */
    companion object {
        const val SCENARIO_ALL = 0 // 全场景pgc
        const val SCENARIO_HOME = 4 // 首页pgc
    }
}
