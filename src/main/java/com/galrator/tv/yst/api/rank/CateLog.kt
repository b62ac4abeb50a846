/*
 * Holds a category id and name read from the JSON keys category_id and category_name.
 */
package com.galrator.tv.yst.api.rank

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class CateLog(
    @field:JSONField(name = "category_id") var categoryId: Long? = null,
    @field:JSONField(name = "category_name") var categoryName: String? = null
)
