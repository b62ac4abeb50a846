/*
 * Holds one corner-mark entry; fastjson reads its JSON "link" key into link.
 */
package com.galrator.tv.yst.ui.rank.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class CornerMarks(
    @JSONField(name = "link")
    var link: String? = null
)
