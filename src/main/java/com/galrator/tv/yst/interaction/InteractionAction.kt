/*
 * Names the kind of interaction that an InteractionStateChange reports.
 */
package com.galrator.tv.yst.interaction

enum class InteractionAction {
    LIKE,
    COIN,
    FAVORITE,
    OGV_FOLLOW,
    UP_FOLLOW,
    TRIPLE,
}
