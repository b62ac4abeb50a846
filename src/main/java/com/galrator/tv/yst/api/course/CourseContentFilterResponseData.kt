/*
 * Wraps the JSON list key as PlayHistory items, left null when the key is absent.
 */
package com.galrator.tv.yst.api.course

import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.history.PlayHistory

data class CourseContentFilterResponseData(
    @field:JSONField(name = "list")
    var list: List<PlayHistory>? = null
)
