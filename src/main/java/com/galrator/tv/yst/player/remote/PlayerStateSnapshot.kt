/*
 * Holds one immutable view of playback: content identifiers, play state, progress and duration in
 * milliseconds, quality, speed, danmaku state, video size and error.
 */
package com.galrator.tv.yst.player.remote

/**
 * Error fields default to null, and the speed list, controls and interaction menu to empty or
 * default values, so callers may omit them.
 */
data class PlayerStateSnapshot(
    val contentType: ContentType,
    val aid: Long,
    val cid: Long,
    val seasonId: Long,
    val epId: Long,
    val roomId: Long,
    val resourceFrom: String,
    val state: PlayState,
    val progressMs: Long,
    val durationMs: Long,
    val currentQn: Int,
    val supportQnList: List<QualitySnapshot>,
    val currentSpeed: Float,
    val supportSpeedList: List<Float> = emptyList(),
    val controls: PlaybackControls = PlaybackControls(),
    val danmakuState: DanmakuState,
    val videoWidth: Int,
    val videoHeight: Int,
    val fromSpmid: String,
    val interactionMenu: InteractionMenuSnapshot = InteractionMenuSnapshot(),
    val errorCode: Int? = null,
    val errorMessage: String? = null,
)
