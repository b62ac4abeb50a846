/*
 * Receives TV assistant broadcasts and routes each one. A broadcast flagged long_conn_ready only
 * notifies TvAssistantBootstrap. Any other broadcast has its command_json extra parsed into a
 * TvAssistantCommand and is reported as a "dispatch" event. Its cmd then picks a handler by
 * membership in the companion's command sets. Empty or unparsable JSON is reported as a dispatch
 * with null fields and dropped, and a null or unknown cmd gets a failed "handled" report.
 */
package com.galrator.tv.yst.tvassistant

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.core.NeuronReporter
import app.core.TvAssistantBootstrap

import com.alibaba.fastjson.JSON
import com.galrator.tv.yst.api.tvassistant.TvAssistantCommand

import tv.danmaku.android.log.BLog

/**
 * 指令广播分发：长连就绪时通知 [TvAssistantBootstrap]；否则解析 command_json，按 cmd 分发到各 Handler。
 *
 * 分发表：
 *  - PING / PONG / CONNECTED / AUTH_CODE / LOGIN_RESULT / FIN
 *      → [TvAssistantSessionHandler.handleCommand]
 *  - SEND_DM 专用：[DanmakuEchoHandler.handleSendDm]
 *  - 播放控制：PLAY_QUERY / SEEK / FF / REW / PAUSE / RESUME / SPEED / QUALITY
 *      → [PlayControlBridge.handleCommand]
 *  - 弹幕交互桥接：THUMBUP / COIN / FAV / TRIPLE / SHOW_DM
 *      → [TvAssistantInteractionBridge]
 *
 * 分发前打 dispatch 事件；cmd 为空或未知时打 handled 失败事件。
 */
internal class TvAssistantReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // This is checked first because a readiness broadcast carries no command, so it returns
        // before any parsing.
        if (intent.getBooleanExtra("long_conn_ready", false)) {
            TvAssistantBootstrap.onLongConnReady()
            return
        }

        // The timestamp defaults to 0 when the extra is absent. It is passed unchanged as the
        // trigger time to every report and handler.
        val ts = intent.getLongExtra("_ts_moss", 0)
        val json = intent.getStringExtra("command_json")
        if (json.isNullOrEmpty()) {
            BLog.w(TAG, "onReceive empty command json")
            NeuronReporter.reportCmdReceived("dispatch", null, null, null, ts)
            return
        }

        // Parse errors are logged and become null instead of propagating out of onReceive.
        val parsed = runCatching { JSON.parseObject(json, TvAssistantCommand::class.java) }
            .onFailure { BLog.w(TAG, "parse command failed", it) }
            .getOrNull()
        if (parsed == null) {
            NeuronReporter.reportCmdReceived("dispatch", null, null, null, ts)
            return
        }

        val cmd = parsed.cmd
        val sessionId = parsed.tvAssistantSessionId
        val requestId = parsed.requestId
        BLog.d(TAG, "onReceive cmd=$cmd requestId=$requestId")
        // This is reported before cmd is examined, so every parsed command gets a dispatch event.
        // A null or unknown cmd then also gets a second, failed "handled" event.
        NeuronReporter.reportCmdReceived("dispatch", cmd, sessionId, requestId, ts)

        when {
            // Null is matched first so it is reported with parse_fail rather than falling through
            // to unknown_cmd.
            cmd == null -> {
                BLog.w(TAG, "cmd is null, ignored")
                NeuronReporter.reportCmdReceived(
                    "handled",
                    null,
                    sessionId,
                    requestId,
                    ts,
                    1,
                    "parse_fail"
                )
            }
            // AUTH_CODE and FIN are in this set, so they reach the session handler rather than the
            // account flow directly.
            cmd in CONNECTION_COMMANDS -> {
                TvAssistantSessionHandler.handleCommand(context, parsed, ts)
            }
            cmd == CMD_SEND_DM -> {
                DanmakuEchoHandler.handleSendDm(parsed, ts)
            }
            cmd in PLAYER_COMMANDS -> {
                PlayControlBridge.handleCommand(parsed, ts)
            }
            cmd in DANMAKU_COMMANDS -> TvAssistantInteractionBridge.dispatch(parsed, ts)
            else -> {
                BLog.w(TAG, "unknown cmd=$cmd, ignored")
                NeuronReporter.reportCmdReceived(
                    "handled",
                    cmd,
                    sessionId,
                    requestId,
                    ts,
                    1,
                    "unknown_cmd"
                )
            }
        }
    }

    companion object {
        private const val TAG = "TvAssistantReceiver"
        private const val CMD_SEND_DM = "SEND_DM"

        /**
         * The three sets and SEND_DM do not overlap, so each known cmd matches exactly one branch
         * of the when.
         */
        private val CONNECTION_COMMANDS: Set<String> = setOf(
            "PING",
            "PONG",
            "CONNECTED",
            "AUTH_CODE",
            "LOGIN_RESULT",
            "FIN",
        )

        private val PLAYER_COMMANDS: Set<String> = setOf(
            "PLAY_QUERY",
            "SEEK",
            "FF",
            "REW",
            "PAUSE",
            "RESUME",
            "SPEED",
            "QUALITY",
        )

        private val DANMAKU_COMMANDS: Set<String> = setOf(
            "THUMBUP",
            "COIN",
            "FAV",
            "TRIPLE",
            "SHOW_DM",
        )
    }
}
