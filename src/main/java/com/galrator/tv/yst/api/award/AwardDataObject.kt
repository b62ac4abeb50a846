/*
 * Wraps one page of awards: paging counters from "page" and AwardDataInfo entries from "list".
 */
package com.galrator.tv.yst.api.award

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import java.util.ArrayList

@Keep
class AwardDataObject {

    @JSONField(name = "page")
    var page: AwardDataPageInfo? = null

    @JSONField(name = "list")
    var awardList: MutableList<AwardDataInfo>? = ArrayList()
}
