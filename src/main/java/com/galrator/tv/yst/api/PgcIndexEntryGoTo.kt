/*
 * Carries the navigation target of an index entry, and each field stays null when its JSON key is
 * missing.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class PgcIndexEntryGoTo {
    @JSONField(name = "category")
    var category: Int? = null

    @JSONField(name = "custom_label_id")
    var customLabelId: Long? = null

    @JSONField(name = "search_params")
    var searchParams: String? = null
}
