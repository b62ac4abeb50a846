/*
 * Holds a rank tab's text and category ids; subCategory reads sub_category, and both ids default
 * to 0.
 */
package com.galrator.tv.yst.api.main

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class RankTab {
    var text: String? = ""
    var category: Long = 0
    @JSONField(name = "sub_category")
    var subCategory: Long = 0
}
