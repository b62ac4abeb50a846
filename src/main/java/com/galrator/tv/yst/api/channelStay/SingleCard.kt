/*
 * Describes a single-card layout read from JSON. It combines an optional CornerMark, a guide image
 * and a PopupPanel with button text split into two parts and two link strings.
 */
package com.galrator.tv.yst.api.channelStay

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.vip.PopupPanel

@Keep
class SingleCard {

    /**
     * This is nullable, so a missing key stays null, which is distinct from an explicit false.
     */
    @JSONField(name = "is_cashier_link")
    var cashierLink: Boolean? = null // 0:否  1:是
    @JSONField(name = "corner_mark")
    var cornerMark: CornerMark? = null// corner_mark

    @JSONField(name = "guide_img")
    var guideImg: String? = null // 组合后的资源完整链接
    @JSONField(name = "popup_panel")
    var panel: PopupPanel? = null// popup_panel

    @JSONField(name = "button_t_a")
    var buttonTa: String? = "" // 主按钮文本 前半段文案
    @JSONField(name = "button_t_b")
    var buttonTb: String? = ""// 主按钮文本 后半段文案

    @JSONField(name = "jump_link_b")
    var jumpLinkB: String? = ""// 挽留layout跳转链接
    @JSONField(name = "internal_link_id")
    var internalLinkId: String? = ""// 保活ID
}
