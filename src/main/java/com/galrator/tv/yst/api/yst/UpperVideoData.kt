/*
 * Holds one page of uploader video cards parsed by fastjson, with the page number, the page size
 * and whether more pages follow.
 */
package com.galrator.tv.yst.api.yst

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.AutoPlayCard

@Keep
class UpperVideoData{
    @JSONField(name = "pn")
    var pn: Int = 0
    @JSONField(name = "ps")
    var ps: Int = 0
    @JSONField(name = "has_more")
    var hasMore = false
    @JSONField(name = "items")
    var items: List<AutoPlayCard>? = null
}
