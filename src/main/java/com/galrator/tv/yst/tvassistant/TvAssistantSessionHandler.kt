/*
 * Routes an incoming session command by its cmd string to connect, ping or account handling, and
 * reports every command through NeuronReporter with the arrival time passed in. CONNECTED and PING
 * are handled here and feed TvAssistantBindingFlow. AUTH_CODE and FIN go to
 * TvAssistantAccountFlow, and only AUTH_CODE also gets the Context. Any other cmd is only logged
 * and reported with result 1.
 */
package com.galrator.tv.yst.tvassistant

import android.content.Context
import app.core.NeuronReporter
import com.galrator.tv.yst.api.tvassistant.TvAssistantCommand
import tv.danmaku.android.log.BLog

/**
 * 会话 cmd 的业务处理中枢。
 */
internal object TvAssistantSessionHandler {

    fun handleCommand(context: Context, command: TvAssistantCommand, arrivedAt: Long) {
        when (command.cmd) {
            "CONNECTED" -> handleConnected(command, arrivedAt)
            "PING" -> handlePing(command, arrivedAt)
            "AUTH_CODE" -> TvAssistantAccountFlow.handleAuthCode(context, command, arrivedAt)
            "FIN" -> TvAssistantAccountFlow.handleFin(command, arrivedAt)
            // 出站指令被回推到入站时统一忽略
            "PONG", "LOGIN_RESULT" -> {
                // PONG and LOGIN_RESULT are not acted on. They are only logged and reported with
                // result 1 and errReason unknown_cmd, the same as an unknown cmd.
                BLog.d(TAG, "ignore outbound cmd=${command.cmd} pushed back")
                NeuronReporter.reportCmdReceived(
                    "handled",
                    command.cmd,
                    command.tvAssistantSessionId,
                    command.requestId,
                    arrivedAt,
                    result = 1,
                    errReason = "unknown_cmd"
                )
            }
            else -> {
                BLog.w(TAG, "unknown session cmd=${command.cmd}")
                NeuronReporter.reportCmdReceived(
                    "handled",
                    command.cmd,
                    command.tvAssistantSessionId,
                    command.requestId,
                    arrivedAt,
                    result = 1,
                    errReason = "unknown_cmd"
                )
            }
        }
    }

    /**
     * The command goes to TvAssistantBindingFlow.onConnected without any check of its ids. It is
     * then reported as handled with no result or errReason given.
     */
    private fun handleConnected(command: TvAssistantCommand, arrivedAt: Long) {
        val sessionId = command.tvAssistantSessionId
        val requestId = command.requestId
        BLog.i(TAG, "onConnected sessionId=$sessionId requestId=$requestId")
        TvAssistantBindingFlow.onConnected(command)
        NeuronReporter.reportCmdReceived("handled", "CONNECTED", sessionId, requestId, arrivedAt)
    }

    private fun handlePing(command: TvAssistantCommand, arrivedAt: Long) {
        val sessionId = command.tvAssistantSessionId
        val requestId = command.requestId
        // Both ids are needed to address the pong reply. A null or empty one stops here and is
        // reported with result 1 and errReason missing_id.
        if (sessionId.isNullOrEmpty() || requestId.isNullOrEmpty()) {
            BLog.w(TAG, "onPing missing sessionId/requestId, ignored")
            NeuronReporter.reportCmdReceived("handled", "PING", sessionId, requestId, arrivedAt, 1, "missing_id")
            return
        }
        BLog.i(TAG, "onPing sessionId=$sessionId requestId=$requestId mobileMid=${command.mobileMid}")
        // setPongResult(100, sessionId) runs only when no pong error is already recorded, so an
        // earlier error is kept.
        if (!TvAssistantBindingFlow.hasPongError()) {
            TvAssistantBindingFlow.setPongResult(100, sessionId)
        }
        // The binding flow learns of the ping before the pong is sent. The send callbacks then
        // pass dispatch or failure back to it.
        TvAssistantBindingFlow.onPingReceived(command)
        TvAssistantUplinkImpl.sendPong(
            sessionId,
            requestId,
            onSuccess = {
                TvAssistantBindingFlow.onPongDispatched(command)
            },
            onFailure = { error ->
                TvAssistantBindingFlow.onPongFailed(error)
            }
        )
        // This report follows the sendPong call and is the same whichever callback fires.
        NeuronReporter.reportCmdReceived("handled", "PING", sessionId, requestId, arrivedAt)
    }

    private const val TAG = "TvAssistantSessionHandler"
}
