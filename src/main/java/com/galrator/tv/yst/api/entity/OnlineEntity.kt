/*
 * Holds an online total, kept as a String, and a polling frequency that fastjson fills.
 */
package com.galrator.tv.yst.api.entity

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class OnlineEntity {

    /**
     * 在线人数
     */
    @JSONField(name = "total")
    var total: String = ""

    /**
     * 轮询时间
     */
    @JSONField(name = "frequency")
    var frequency: Int = 0

    /**
     * Quotes total so an empty value still shows.
     */
    override fun toString(): String {
        return "OnlineEntity(total='$total', frequency=$frequency)"
    }


}
