/*
 * Holds the integer lists parsed from the ogv_entry_control config; null means absent.
 */
package com.galrator.tv.yst.ui.gray

data class OgvEntryControl(
    val hideFavorite: List<Int>? = null,
    val hideFollow: List<Int>? = null
)
