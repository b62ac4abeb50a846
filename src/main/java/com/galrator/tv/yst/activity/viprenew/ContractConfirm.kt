/*
 * Contract confirmation settings. JSONField maps the JSON keys is_show and total_limit onto
 * camelCase properties, and @Keep stops shrinking from renaming them.
 */
package com.galrator.tv.yst.activity.viprenew

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ContractConfirm(
    @JSONField(name = "is_show")
    var show: Boolean? = false,
    var title:String? = null,
    var content:String? = null,
    var text:String? = null,
    @JSONField(name = "total_limit")
    var totalLimit: Int? = 0,
)
