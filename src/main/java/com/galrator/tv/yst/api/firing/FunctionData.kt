/*
 * Holds image strings plus next and submit button labels; the labels default to empty strings and
 * the images to null.
 */
package com.galrator.tv.yst.api.firing

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class FunctionData(
    @JSONField(name = "imgs")
    var imgs: List<String>? = null,

    @JSONField(name = "next_btn")
    var nextBtn: String? = "",

    @JSONField(name = "submit_btn")
    var submitBtn: String? = "",
)
