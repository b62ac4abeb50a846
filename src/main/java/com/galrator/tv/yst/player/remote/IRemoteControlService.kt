package com.galrator.tv.yst.player.remote

/**
 * Provides a stable contract for remote / assistant control of the current player.
 */
interface IRemoteControlService {
    /**
     * Nullable, so callers must cope with no tracker id.
     */
    val trackerId: String?

    fun capability(): PlayerCapability

    fun snapshotState(): PlayerStateSnapshot

    fun currentProgressMs(): Long

    /**
     * Outcome is Success, Rejected with a reason, or Failed with an error.
     */
    fun executeCommand(command: RemoteCommand): CommandResult

    /**
     * 语音助手 ACTIVATED 时若正在播放则暂停。
     */
    fun pauseForAssistant()

    /**
     * 语音助手 CLOSE 时若是 assistant 暂停的则 resume。
     * 用户手动 pause 过（即 assistant 没暂停）则保持 paused。
     */
    fun resumeIfPausedByAssistant()

    /**
     * 播放界面右侧“操作”菜单的最小快照。
     * 当前只要求暴露 4 个按钮的状态。
     */
    fun interactionMenuSnapshot(): InteractionMenuSnapshot
}
