/*
 * Kind of content a ContentRef points at, with UNKNOWN as a separate case.
 */
package com.galrator.tv.yst.interaction

enum class ContentType {
    UGC,
    OGV,
    LIVE,
    CLASS,
    UNKNOWN,
}
