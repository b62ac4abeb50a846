/*
 * Defines four interaction menu actions: like, coin, favorite and OGV follow.
 */
package com.galrator.tv.yst.player.remote

enum class InteractionMenuAction {
    LIKE,
    COIN,
    FAVORITE,
    OGV_FOLLOW
}
