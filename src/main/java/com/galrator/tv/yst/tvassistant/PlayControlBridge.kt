/*
 * Routes TV assistant play-control commands, by their cmd string, to small handlers. Each handler
 * parses an optional JSON payload and turns it into a RemoteCommand for whichever player
 * RemoteControlRegistry currently returns. handleCommand is the entry point: it dispatches the
 * command and reports its receipt through NeuronReporter once per call. PLAY_QUERY is the one
 * command that answers back, sending the current player snapshot through TvAssistantUplinkImpl.
 * Payload problems and a missing player end a command with only a log line; nothing is retried or
 * queued.
 */
package com.galrator.tv.yst.tvassistant

import app.core.NeuronReporter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.galrator.tv.yst.api.tvassistant.TvAssistantCommand
import com.galrator.tv.yst.player.remote.CommandResult
import com.galrator.tv.yst.player.remote.RemoteCommand
import com.galrator.tv.yst.player.remote.RemoteControlRegistry
import tv.danmaku.android.log.BLog

/**
 * 把 TV 助手的播控指令转发到 [RemoteControlRegistry] 注册的当前播放器。
 */
internal object PlayControlBridge {

    private const val TAG = "TvAssistantPlayControlBridge"

    /**
     * 把 [remote] 交给当前播放器执行；没有活跃播放器时只打日志并丢弃。
     */
    private fun dispatchCommand(command: TvAssistantCommand, remote: RemoteCommand) {
        // The registry is read on every command, so a player that registers or goes away between
        // two commands is picked up without any caching here.
        val service = RemoteControlRegistry.current() ?: run {
            BLog.w(TAG, "no active player, drop cmd=${command.cmd} requestId=${command.requestId}")
            return
        }
        val result = service.executeCommand(remote)
        // The result only affects logging; a rejected or failed command is not reported back to
        // the assistant from here.
        when (result) {
            CommandResult.Success ->
                BLog.i(TAG, "cmd=${command.cmd} dispatched")
            is CommandResult.Rejected ->
                BLog.w(TAG, "cmd=${command.cmd} rejected: ${result.reason}")
            is CommandResult.Failed ->
                BLog.w(TAG, "cmd=${command.cmd} failed", result.error)
        }
    }

    /**
     * 取当前播放器的状态快照并回传；没有活跃播放器时快照为 null，同样回传。
     */
    private fun queryPlayState(command: TvAssistantCommand) {
        val snapshot = RemoteControlRegistry.current()?.snapshotState()
        TvAssistantUplinkImpl.sendReplyPlayStatus(command, snapshot)
    }

    /** QUALITY payload: `{"quality": <qn>}`。 */
    private fun switchQuality(command: TvAssistantCommand) {
        val json = parsePayload(command.payload) ?: return
        // fastjson's getIntValue yields 0 when the key is absent, so a payload without quality
        // still dispatches SwitchQuality(0).
        val qn = json.getIntValue("quality")
        dispatchCommand(command, RemoteCommand.SwitchQuality(qn))
    }

    private fun resume(command: TvAssistantCommand) {
        // Any assistant dialog on screen is closed before Play is sent, even when no player is
        // active and the Play is then dropped.
        TvAssistantDialog.dismissCurrent()
        dispatchCommand(command, RemoteCommand.Play)
    }

    /** SEEK payload: `{"position_sec": <int>}`，单位为秒。 */
    private fun seek(command: TvAssistantCommand) {
        val json = parsePayload(command.payload) ?: return
        val positionSec = json.getIntValue("position_sec")
        // Seconds become milliseconds as a Long, e.g. 90 becomes 90000; a missing position_sec
        // reads as 0 and seeks to the start.
        dispatchCommand(command, RemoteCommand.Seek(positionSec * 1000L))
    }

    /** SPEED payload: `{"speed": <float>}`。 */
    private fun setSpeed(command: TvAssistantCommand) {
        val json = parsePayload(command.payload) ?: return
        val raw = json.getString("speed") ?: return
        // A trailing x is stripped, so both 1.5 and "1.5x" parse to 1.5; a numeric JSON value
        // comes back from getString as its text.
        val value = raw.trimEnd('x').toFloatOrNull()
        if (value == null) {
            BLog.w(TAG, "SPEED payload malformed: $raw")
            return
        }
        dispatchCommand(command, RemoteCommand.SetSpeed(value))
    }

    private fun parsePayload(s: String?): JSONObject? {
        // Null or empty payloads return null without a log line, so the handlers that need a
        // payload simply return.
        if (s.isNullOrEmpty()) return null
        return runCatching { JSON.parseObject(s) }
            .onFailure { BLog.w(TAG, "parse payload failed", it) }
            .getOrNull()
    }

    fun handleCommand(command: TvAssistantCommand, receivedAt: Long) {
        val cmd = command.cmd
        if (cmd == null) {
            // cmd 为空时按 parse_fail 上报
            NeuronReporter.reportCmdReceived(
                "handled",
                null,
                command.tvAssistantSessionId,
                command.requestId,
                receivedAt,
                1,
                "parse_fail",
            )
            // Returning here skips the report at the end, so a command is reported exactly once on
            // either path.
            return
        }
        BLog.i(TAG, "handle cmd=$cmd${command.aid}${command.cid} payload=${command.payload}")
        // applied only records that the cmd name matched; a known cmd whose payload fails to
        // parse, or that finds no player, is still reported with status 0.
        val applied = when (cmd) {
            "RESUME" -> { resume(command); true }
            "PLAY_QUERY" -> { queryPlayState(command); true }
            "PAUSE" -> { pause(command); true }
            "FF" -> { fastForward(command); true }
            "REW" -> { rewind(command); true }
            "SEEK" -> { seek(command); true }
            "SPEED" -> { setSpeed(command); true }
            "QUALITY" -> { switchQuality(command); true }
            else -> { BLog.w(TAG, "unknown play-control cmd=$cmd, ignored"); false }
        }
        // 未知 cmd 按 unknown_cmd 上报
        NeuronReporter.reportCmdReceived(
            "handled",
            cmd,
            command.tvAssistantSessionId,
            command.requestId,
            receivedAt,
            if (applied) 0 else 1,
            if (applied) null else "unknown_cmd",
        )
    }

    private fun pause(command: TvAssistantCommand) =
        dispatchCommand(command, RemoteCommand.Pause)

    /**
     * 固定 10 秒的相对快进，走 [RemoteCommand.SeekBy] 而不是 [RemoteCommand.Seek]（绝对定位）。
     */
    private fun fastForward(command: TvAssistantCommand) =
        dispatchCommand(command, RemoteCommand.SeekBy(10_000L))

    /**
     * Mirror of fastForward: a negative SeekBy moves back 10 seconds from the current position.
     */
    private fun rewind(command: TvAssistantCommand) =
        dispatchCommand(command, RemoteCommand.SeekBy(-10_000L))
}
