/*
 * Identifies content for an interaction; only contentType and avid are required, and the other
 * fields default to 0 or empty.
 */
package com.galrator.tv.yst.interaction

data class ContentRef(
    val contentType: ContentType,
    val avid: Long,
    val cid: Long = 0,
    val seasonId: Long = 0,
    val epId: Long = 0,
    val upMid: Long = 0,
    val fromSpmid: String = "",
    val spmid: String = "",
)
