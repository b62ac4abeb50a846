/*
 * Enumerates payment kinds, each paired with a lowercase string key that getType returns
 * unchanged.
 */
package com.galrator.tv.yst.ui.pay

enum class PayType(private val type: String) {
    UNKNOWN("unknown"),
    DEMAND("demand"),
    DEMAND_WARN("demand_warn"),
    DEMAND_PACK("demand_pack"),
    DEMAND_PACK_FIRST("demand_pack_first");

    fun getType(): String {
        return type
    }
}
