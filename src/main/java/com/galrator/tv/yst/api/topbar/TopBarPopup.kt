/*
 * Maps a popup's text, unique_id, frequency and duration; frequency defaults to -1 and duration to
 * 0.
 */
package com.galrator.tv.yst.api.topbar

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
data class TopBarPopup(
    var text: String? = null,

    @JSONField(name = "unique_id")
    var uniqueId: String? = null,

    var frequency: Long = -1L,

    var duration: Long = 0L,
)
