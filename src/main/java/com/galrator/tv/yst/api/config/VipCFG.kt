/*
 * Holds content provider, payee and record number strings plus a nested ContractConfirm, each
 * bound by fastjson to its snake_case key and null by default.
 */
package com.galrator.tv.yst.api.config

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class VipCFG(
    @JSONField(name = "content_provider")
    var contentProvider: String? = null,
    @JSONField(name = "payee")
    var payee: String? = null,
    @JSONField(name = "record_number")
    var recordNumber: String? = null,
    @JSONField(name = "contract_confirm")
    var contractConfirm: ContractConfirm? = null,
)
