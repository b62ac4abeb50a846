/*
 * Lists danmaku display modes, each tied to a fixed integer value.
 */
package com.bilibili.danmaku.lite.data

enum class DmMode(val value: Int) {
    R2L(1),
    BOTTOM(4),
    TOP(5),
    L2R(6),
    OTHER(7)
}
