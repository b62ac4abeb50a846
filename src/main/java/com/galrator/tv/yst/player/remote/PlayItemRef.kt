package com.galrator.tv.yst.player.remote

/**
 * Identifies a play item by content type and ids, with any unused ids left at 0.
 */
data class PlayItemRef(
    val contentType: ContentType,
    val aid: Long = 0,
    val cid: Long = 0,
    val seasonId: Long = 0,
    val epId: Long = 0,
    val roomId: Long = 0,
    val resourceFrom: String = "",
    val creativeId: String = "",
    val adInfo: AdInfo? = null,
)
