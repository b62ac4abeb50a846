/*
 * Two tip strings that fastjson fills from the tip1 and tip2 keys. Both default to empty.
 */
package com.galrator.tv.yst.ui.search.my

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
open class SearchResultEmpty {
    @JSONField(name = "tip1")
    var tip1: String = ""

    @JSONField(name = "tip2")
    var tip2: String = ""
}
