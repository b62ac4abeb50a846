/*
 * One ordering option parsed from JSON, holding a list of Long values, a selected flag, text and a
 * type code.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class OrderInfo : Cloneable {
    @JSONField(name = "order")
    public var order: List<Long>? = null

    @JSONField(name = "selected")
    public var selected: Boolean = false

    @JSONField(name = "text")
    public var text: String? = null

    @JSONField(name = "type")
    public var type: Int = 0

    /**
     * Object.clone makes a shallow copy, so the clone shares the same order list with the
     * original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): OrderInfo {
        return super.clone() as OrderInfo
    }
}
