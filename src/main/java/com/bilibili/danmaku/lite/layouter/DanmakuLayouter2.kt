/*
 * Declares the contract for placing a measured danmaku entry against frames already on screen;
 * implementations must supply the suspending variant, while the blocking one returns null unless
 * overridden.
 */
package com.bilibili.danmaku.lite.layouter

import app.core.AnimatedFrames
import app.core.DanmakuEntry
import app.core.PlayerDisplayInfo
import com.bilibili.danmaku.lite.data.IDmSize

interface DanmakuLayouter2 {

    val isEnabled: Boolean

    /**
     * This is the only member without a default, so every implementation supplies it; both
     * variants take identical parameters.
     */
    suspend fun placeDanmakuSuspend(
        measurement: DanmakuEntry,
        config: PlayerDisplayInfo,
        displaySize: IDmSize,
        caches: Collection<AnimatedFrames>,
        shouldIgnoreLine: Boolean,
        playSpeed: Float,
        currPosMills: Long?,
        durationLimit: Float?
    ): AnimatedFrames?

    fun placeDanmaku(
        measurement: DanmakuEntry,
        config: PlayerDisplayInfo,
        displaySize: IDmSize,
        caches: Collection<AnimatedFrames>,
        shouldIgnoreLine: Boolean,
        playSpeed: Float,
        currPosMills: Long?,
        durationLimit: Float?
    ): AnimatedFrames? = null
}
