/*
 * Formats an OrderInfo as type, text and selected joined by colons, so type 2, text Hot and
 * selected true give "2:Hot:true".
 */
package com.galrator.tv.yst.video.unite.v2

import com.galrator.tv.yst.api.OrderInfo

internal object OrderInfoFormatterA : Function1<OrderInfo, CharSequence> {
    override fun invoke(order: OrderInfo): CharSequence = "${order.type}:${order.text}:${order.selected}"
}
