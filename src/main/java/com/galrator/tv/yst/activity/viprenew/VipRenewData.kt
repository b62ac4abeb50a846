/*
 * Holds VIP renewal data parsed from JSON by fastjson. Each JSONField maps a snake_case key onto a
 * camelCase property, and the other properties match their keys by name. Keys missing from the
 * JSON leave the constructor defaults: null, or 0 for the counts.
 */
package com.galrator.tv.yst.activity.viprenew

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.vip.PopupPanel

/**
 * Keep stops code shrinking from removing or renaming this class and its fields, which fastjson
 * reaches through reflection.
 */
@Keep
data class VipRenewData(
    var title: String? = null,
    var subtitle: String? = null,
    @field:JSONField(name = "vip_logo")
    var vipLogo: String? = null,
    @field:JSONField(name = "vip_status")
    var vipStatus: Int? = 0,
    var days: Int = 0,
    @field:JSONField(name = "vip_near_expire_days")
    var vipNearExpireDays: Int = 0,
    var panel: PopupPanel? = null,
    @field:JSONField(name = "icon_text")
    var iconText: String? = null,
    @field:JSONField(name = "icon_jump")
    var iconJump: String? = null,
    var expire: Int = 0,
    @field:JSONField(name = "bottom_text")
    var bottomText: String? = null,
    var cards: List<CardCover>? = null,
    @field:JSONField(name = "contract_confirm")
    var contractConfirm: ContractConfirm? = null,
    var payee: String? = null, // 收款人
    @field:JSONField(name = "content_provider")
    var contentProvider: String? = null, // 内容提供
    @field:JSONField(name = "record_number")
    var recordNumber: String? = null, // 备案号
    var countdown: Int = 0,
)
