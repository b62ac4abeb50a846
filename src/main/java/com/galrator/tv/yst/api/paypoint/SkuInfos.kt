/*
 * Groups one page's SkuInfo options with its title, image links, user details and pay rule texts,
 * all parsed by fastjson.
 */
package com.galrator.tv.yst.api.paypoint

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * The annotation names drive mapping, so skuList, rule and ruleWeb read sku_info, pay_rule and
 * pay_rule_h5; renaming a property leaves parsing unchanged.
 */
@Keep
data class SkuInfos(
    @field:JSONField(name = "sku_info")
    var skuList: List<SkuInfo>? = null,
    @field:JSONField(name = "title")
    var title: String? = null,
    @field:JSONField(name = "horizontal_url")
    var horizontalUrl: String? = null,
    @field:JSONField(name = "vertical_url")
    var verticalUrl: String? = null,
    @field:JSONField(name = "show_ext")
    var showExt: String? = null,
    @field:JSONField(name = "user_info")
    var userInfo: UserInfo? = null,
    @field:JSONField(name = "pay_rule")
    var rule: String? = null,
    @field:JSONField(name = "pay_rule_title")
    var payRuleTitle: String? = null,
    @field:JSONField(name = "pay_rule_h5")
    var ruleWeb: String? = null
)
