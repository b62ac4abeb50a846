package com.galrator.tv.yst.player.remote

/**
 * Includes UNKNOWN as its own value besides the four named kinds.
 */
enum class ContentType {
    UGC,
    OGV,
    LIVE,
    CLASS,
    UNKNOWN
}
