/*
 * One feed entry with its raw JSON. dynamicModel is set later and, being outside the constructor,
 * is ignored by equals.
 */
package com.galrator.tv.yst.ui.main.content.dynamicview.page

import com.bilibili.dynamicview2.DynamicModel
import com.google.gson.JsonObject

data class FeedsItemData(val type: Int, val moduleId: String, val wholeJson: JsonObject) {
    var dynamicModel: DynamicModel? = null
}
