/*
 * Immutable event carrying a source label, an upper id and a follow state.
 */
package com.galrator.tv.yst.util

data class UpperFollowEvent(
    val eventSource: String,
    val upperId: String,
    val follow: Boolean,
)
