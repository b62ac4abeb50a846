/*
 * Danmaku states that keep two forbidden kinds apart from on, off and unknown.
 */
package com.galrator.tv.yst.player.remote

enum class DanmakuState {
    FORBIDDEN_DEVICE,
    FORBIDDEN_ARC,
    ON,
    OFF,
    UNKNOWN
}
