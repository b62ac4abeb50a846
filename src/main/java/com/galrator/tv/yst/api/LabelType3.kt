/*
 * Immutable data class holding label text, colours and a bold flag that defaults to false.
 */
package com.galrator.tv.yst.api

data class LabelType3(
    val text : String?,
    val textColor : String?,
    val borderColor : String?,
    val bold: Boolean? = false
) {
}
