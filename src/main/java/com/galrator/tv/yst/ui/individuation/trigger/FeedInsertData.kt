/*
 * Fastjson model that maps an "items" array to AutoPlayCard objects and is kept through code
 * shrinking.
 */
package com.galrator.tv.yst.ui.individuation.trigger

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.AutoPlayCard

@Keep
class FeedInsertData {
    @JSONField(name = "items")
    var items :List<AutoPlayCard> ?= null

}
