/*
 * Holds two A/B values from JSON as Longs that stay zero when absent.
 */
package com.galrator.tv.yst.api.config

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class CommonAbModel {
    @JSONField(name = "search_show_card_ab_174")
    var searchAb174 = 0L

    @JSONField(name = "ott_175_me_redesign")
    var meRedesign = 0L
}
