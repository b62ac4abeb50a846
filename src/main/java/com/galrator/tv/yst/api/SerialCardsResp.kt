/*
 * Fastjson fills this page of serial cards. When the has_more and total keys are missing they stay
 * false and zero, and a missing cards key leaves the list null.
 */
package com.galrator.tv.yst.api

import com.alibaba.fastjson.annotation.JSONField

data class SerialCardsResp(
    @JSONField(name = "cards")
    var cards: List<AutoPlayCard>? = null,
    @JSONField(name = "has_more")
    var hasMore: Boolean = false,
    @JSONField(name = "serial_title")
    var serialTitle: String? = null,
    @JSONField(name = "total")
    var total: Long = 0
)
