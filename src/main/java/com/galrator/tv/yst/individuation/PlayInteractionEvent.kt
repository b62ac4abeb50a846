/*
 * Carries a scene code and a playback position; only the position is mutable.
 */
package com.galrator.tv.yst.individuation

data class PlayInteractionEvent(
    /**
     * 场景
     * */
    val scene: Int = 0,
    /**
     * 当前播放时间
     * */
    var currentPlayPosition: Int = 0,
)
