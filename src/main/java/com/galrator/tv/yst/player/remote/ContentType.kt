package com.galrator.tv.yst.player.remote

/**
 * Includes UNKNOWN as its own value besides the named kinds; LOCAL_AD is an ad played from its
 * title and cover only.
 */
enum class ContentType {
    UGC,
    OGV,
    LIVE,
    CLASS,
    LOCAL_AD,
    UNKNOWN
}
