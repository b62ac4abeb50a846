/*
 * Stores view size and touch down/up coordinates. The default -999 (NO_MOTION_VALUE) marks a value
 * as unrecorded, distinct from null.
 */
package com.bilibili.cm.bean

data class Motion(
    var __width__: Int? = NO_MOTION_VALUE,
    var __height__: Int? = NO_MOTION_VALUE,
    var __downx__: Int? = NO_MOTION_VALUE,
    var __downy__: Int? = NO_MOTION_VALUE,
    var __upx__: Int? = NO_MOTION_VALUE,
    var __upy__: Int? = NO_MOTION_VALUE,
) {
    companion object {
        const val NO_MOTION_VALUE = -999
    }
}
