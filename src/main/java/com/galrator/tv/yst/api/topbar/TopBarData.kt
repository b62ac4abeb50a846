/*
 * Describes one top bar item for fastjson. Constructor properties use their own names as JSON
 * keys, while the body adds fields mapped to snake_case keys.
 */
package com.galrator.tv.yst.api.topbar

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.main.EventModel
import com.galrator.tv.yst.api.search.BiliSearchWordResult

@Keep
data class TopBarData(
    var name: String? = null,
    var type: Int = -1,
    var uri: String? = null,
    var cmsId: String? = null,
    var expand: Int = 0,
    var focusedExpand: Int = 0,
    var scrollDownExpand: Int = -1,
    var iconType: Int = 0,
    var icon: String? = null,
    var focusedIcon: String? = null,
    var lottieUrl: String? = null,
    var desc: String? = ""
) {
    /**
     * Optional popup for this item; stays null when the JSON has no bubble.
     */
    var bubble: TopBarPopup? = null

    var countdown: Long = 0

    var event: EventModel? = null

    @JSONField(name = "search_ext_word")
    var searchKeyText: BiliSearchWordResult? = null

    @JSONField(name = "sub_type")
    var subType = 0

    @JSONField(name = "teenager_mode")
    var teenagerMode = -1 //模式 -1 初始化
}
