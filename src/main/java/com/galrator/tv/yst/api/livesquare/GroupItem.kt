/*
 * Holds one group tab's type and name. defalut has no JSONField, so fastjson matches it by its own
 * spelling.
 */
package com.galrator.tv.yst.api.livesquare

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
data class GroupItem(
    @JSONField(name = "label_type")
    var labelType: String? = "",

    @JSONField(name = "label_name")
    var labelName: String? = "",

    var defalut: Boolean? = false

)
