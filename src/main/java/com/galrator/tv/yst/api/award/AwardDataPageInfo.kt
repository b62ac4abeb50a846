/*
 * Holds the paging counters count, num and size as nullable Ints, left null when missing.
 */
package com.galrator.tv.yst.api.award

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class AwardDataPageInfo {

    @JSONField(name = "count")
    var count: Int? = null

    @JSONField(name = "num")
    var num: Int? = null

    @JSONField(name = "size")
    var size: Int? = null

}
