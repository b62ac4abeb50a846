/*
 * Event that pairs a target, the action taken on it, the resulting status and where the request
 * came from.
 */
package com.galrator.tv.yst.interaction

data class InteractionStateChange(
    val target: ContentRef,
    val action: InteractionAction,
    val status: InteractionStatus,
    val source: InteractionSource,
)
