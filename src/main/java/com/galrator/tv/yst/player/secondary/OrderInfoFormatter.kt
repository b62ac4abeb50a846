/*
 * Renders an OrderInfo as type:text:selected by joining the three fields with colons.
 */
package com.galrator.tv.yst.player.secondary

import com.galrator.tv.yst.api.OrderInfo

internal object OrderInfoFormatter : (OrderInfo) -> CharSequence {

    override fun invoke(order: OrderInfo): CharSequence = "${order.type}:${order.text}:${order.selected}"
}
