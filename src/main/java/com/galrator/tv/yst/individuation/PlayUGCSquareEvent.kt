/*
 * Immutable value carrying one playNext flag; equality compares that flag.
 */
package com.galrator.tv.yst.individuation

data class PlayUGCSquareEvent(
    val playNext: Boolean,
)
