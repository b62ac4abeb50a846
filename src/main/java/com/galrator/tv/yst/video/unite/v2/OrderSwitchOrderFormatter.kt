/*
 * Formats an OrderInfo as type, text and selected joined by colons for the order-switch trace log.
 */
package com.galrator.tv.yst.video.unite.v2

import com.galrator.tv.yst.api.OrderInfo

internal object OrderSwitchOrderFormatter : Function1<OrderInfo, CharSequence> {
    override fun invoke(order: OrderInfo): CharSequence = "${order.type}:${order.text}:${order.selected}"
}
