/*
 * Immutable snapshot of one user's interaction state with content; every field defaults to false,
 * zero or empty.
 */
package com.galrator.tv.yst.interaction

data class InteractionStatus(
    val liked: Boolean = false,
    val coined: Boolean = false,
    val coinCount: Int = 0,
    val favorited: Boolean = false,
    val favoriteFolders: List<Long> = emptyList(),
    val ogvFollowed: Boolean = false,
    val upFollowed: Boolean = false,
)
