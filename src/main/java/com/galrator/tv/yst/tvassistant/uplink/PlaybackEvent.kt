/*
 * Kinds of playback event passed with a snapshot to sendPlaybackEvent.
 */
package com.galrator.tv.yst.tvassistant.uplink

/** 播放事件类型。 */
enum class PlaybackEvent {
    PROGRESS,
    PAUSE,
    RESUME,
    SPEED,
    QUALITY
}
