/*
 * Holds contract-confirmation text and limits from JSON; strings default to empty, while both
 * limits are non-null Ints defaulting to zero.
 */
package com.galrator.tv.yst.api.config

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ContractConfirm(
    @JSONField(name = "content")
    var content: String? = "",
    @JSONField(name = "text")
    var text: String? = "",
    @JSONField(name = "title")
    var title: String? = "",
    @JSONField(name = "sku_limit")
    var skuLimit: Int = 0,
    @JSONField(name = "total_limit")
    var totalLimit: Int = 0
)
