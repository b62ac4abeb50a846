/*
 * Sealed set of player commands: play and pause, absolute and relative seeks, speed, quality,
 * danmaku visibility, and sending danmaku to a video or live room, so a when over it can be
 * exhaustive.
 */
package com.galrator.tv.yst.player.remote

sealed class RemoteCommand {
    object Play : RemoteCommand()

    object Pause : RemoteCommand()

    data class Seek(val progressMs: Long) : RemoteCommand()

    data class SeekBy(val deltaMs: Long) : RemoteCommand()

    data class SetSpeed(val speed: Float) : RemoteCommand()

    data class SwitchQuality(val qn: Int) : RemoteCommand()

    data class ToggleDanmaku(val on: Boolean) : RemoteCommand()

    data class SendDanmaku(
        val text: String,
        val color: Int,
        val fontSize: Int,
        val mode: Int,
        val danmakuId: String
    ) : RemoteCommand()

    /**
     * Adds roomId and rawJson to the fields SendDanmaku carries.
     */
    data class SendLiveDanmaku(
        val text: String,
        val color: Int,
        val fontSize: Int,
        val mode: Int,
        val danmakuId: String,
        val roomId: Long,
        val rawJson: String,
    ) : RemoteCommand()
}
