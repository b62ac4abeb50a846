/*
 * Handles a SEND_DM command end to end. handleSendDm reads content and style from the JSON
 * payload, closes the assistant dialog and requires an active remote-control player. It then posts
 * the danmaku through postDanmaku2, and when the post succeeds it replays the danmaku on that
 * player and sends a success ack. Each path ends with one SEND_DM_ACK and a handled report; error
 * acks are sent either before posting or inside the network callback.
 */
package com.galrator.tv.yst.tvassistant

import app.core.NeuronReporter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliApiException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.tvassistant.DmPostData
import com.galrator.tv.yst.api.tvassistant.TvAssistantApiService
import com.galrator.tv.yst.api.tvassistant.TvAssistantCommand
import com.galrator.tv.yst.player.remote.IRemoteControlService
import com.galrator.tv.yst.player.remote.RemoteCommand
import com.galrator.tv.yst.player.remote.RemoteControlRegistry
import tv.danmaku.android.log.BLog

/**
 * 处理 TvAssistant 的 SEND_DM（弹幕发送）命令。
 *
 * 调用 dm/post 发送弹幕，成功后在当前播放器上展示该弹幕并回复 SEND_DM_ACK(code=0)；
 * 播放器未就绪或 dm/post 失败时回复 SEND_DM_ACK(非 0)。
 */
object DanmakuEchoHandler {

    private const val TAG = "TvAssistantDanmakuEchoHandler"

    /**
     * Error acks carry dm_id 0 and an empty dm_id_str, so the reply has the same fields as a
     * success ack.
     */
    private fun sendErrorAck(command: TvAssistantCommand, code: Int, message: String) {
        val payload = JSONObject().apply {
            put("code", code)
            put("message", message)
            put("dm_id", 0L)
            put("dm_id_str", "")
        }.toJSONString()
        TvAssistantUplinkImpl.sendReplyAck(command, "SEND_DM_ACK", payload)
    }

    private fun sendSuccessAck(command: TvAssistantCommand, dmId: Long, dmIdStr: String) {
        val payload = JSONObject().apply {
            put("code", 0)
            put("message", "")
            put("dm_id", dmId)
            put("dm_id_str", dmIdStr)
        }.toJSONString()
        TvAssistantUplinkImpl.sendReplyAck(command, "SEND_DM_ACK", payload)
    }

    /**
     * Returns null for a null, empty or unparseable payload, logging parse errors, so handleSendDm
     * falls back to its defaults for every field.
     */
    private fun parsePayload(payload: String?): JSONObject? {
        if (payload.isNullOrEmpty()) return null
        return runCatching { JSON.parseObject(payload) }
            .onFailure { BLog.w(TAG, "parse payload failed", it) }
            .getOrNull()
    }

    /**
     * 调用 dm/post 发送弹幕，并通过 [callback] 返回结果。
     * dm/post 调用失败会发送错误 ack，并通过 callback(null) 返回。
     */
    private fun postDanmaku2(
        command: TvAssistantCommand,
        content: String,
        color: Long,
        fontsize: Int,
        mode: Int,
        progressMs: Long,
        callback: (DmPostData?) -> Unit,
    ) {
        // LinkedHashMap keeps parameters in insertion order; id fields equal to 0 and empty
        // session or request ids are left out of the request entirely.
        val params = LinkedHashMap<String, String>()
        command.tvAssistantSessionId?.takeIf { it.isNotEmpty() }?.let { params["tv_assistant_session_id"] = it }
        command.requestId?.takeIf { it.isNotEmpty() }?.let { params["request_id"] = it }
        if (command.videoType != 0L) params["video_type"] = command.videoType.toString()
        if (command.aid != 0L) params["aid"] = command.aid.toString()
        if (command.cid != 0L) params["cid"] = command.cid.toString()
        if (command.seasonId != 0L) params["season_id"] = command.seasonId.toString()
        if (command.epId != 0L) params["ep_id"] = command.epId.toString()
        if (command.roomId != 0L) params["room_id"] = command.roomId.toString()
        // For videoType 4 no progress_ms is sent, and handleSendDm also passes 0 as the progress
        // for that type.
        if (command.videoType != 4L) params["progress_ms"] = progressMs.toString()
        params["content"] = content
        params["color"] = color.toString()
        params["fontsize"] = fontsize.toString()
        params["mode"] = mode.toString()
        val apiService = ServiceGenerator.createService(TvAssistantApiService::class.java)
        // The access key of the current account is sent alongside the form parameters.
        val accessKey = BiliAccount.get(FoundationAlias.fapp).getAccessKey()
        apiService.postDanmaku(params, accessKey)
            .enqueue(object : BiliApiDataCallback<DmPostData>() {
                override fun onDataSuccess(data: DmPostData?) {
                    // A success without data counts as a failure: code -2 is acked and the
                    // callback gets null.
                    if (data == null) {
                        BLog.w(TAG, "dm/post empty data requestId=${command.requestId}")
                        sendErrorAck(command, -2, "empty response")
                        callback(null)
                        return
                    }
                    BLog.i(TAG, "dm/post success requestId=${command.requestId} dmId=${data.dmId}")
                    callback(data)
                }

                override fun onError(t: Throwable?) {
                    val biliErr = t as? BiliApiException
                    // A BiliApiException keeps its server code; any other throwable, or a null
                    // one, maps to -2.
                    val code = biliErr?.mCode ?: -2
                    BLog.w(TAG, "dm/post failed requestId=${command.requestId} code=$code", t)
                    sendErrorAck(command, code, t?.message ?: "")
                    callback(null)
                }
            })
    }

    private fun reportHandled(command: TvAssistantCommand, startTime: Long) {
        NeuronReporter.reportCmdReceived(
            "handled",
            "SEND_DM",
            command.tvAssistantSessionId,
            command.requestId,
            startTime,
        )
    }

    private fun dispatchRemoteCommand(
        ctrl: IRemoteControlService,
        command: TvAssistantCommand,
        content: String,
        color: Int,
        fontsize: Int,
        mode: Int,
        dmIdStr: String,
        liveExtra: String,
    ) {
        // videoType 4 uses the live command, which also carries the room id and the live extra
        // JSON; every other type uses the plain danmaku command.
        val remoteCommand = if (command.videoType == 4L) {
            RemoteCommand.SendLiveDanmaku(content, color, fontsize, mode, dmIdStr, command.roomId, liveExtra)
        } else {
            RemoteCommand.SendDanmaku(content, color, fontsize, mode, dmIdStr)
        }
        ctrl.executeCommand(remoteCommand)
    }

    fun handleSendDm(command: TvAssistantCommand, startTime: Long) {
        val payloadJson = parsePayload(command.payload)
        val content = payloadJson?.getString("content") ?: ""
        // Defaults when the payload or a field is missing: color 0xFFFFFF, fontsize 25, mode 1,
        // and empty content.
        val color = payloadJson?.getLong("color") ?: 0xFFFFFFL
        val fontsize = payloadJson?.getInteger("fontsize") ?: 25
        val mode = payloadJson?.getInteger("mode") ?: 1
        BLog.i(TAG, "handle SEND_DM aid=${command.aid} cid=${command.cid} content=$content payload=${command.payload}")

        // The dialog is dismissed before the player check, so it closes even when the command is
        // rejected.
        TvAssistantDialog.dismissCurrent()
        val ctrl = RemoteControlRegistry.current()
        if (ctrl == null) {
            BLog.w(TAG, "no active player, reject SEND_DM requestId=${command.requestId}")
            sendErrorAck(command, -1, "player not ready")
            reportHandled(command, startTime)
            return
        }
        // Progress is read from the player when the post starts, not when the response arrives.
        postDanmaku2(command, content, color, fontsize, mode, if (command.videoType == 4L) 0L else ctrl.currentProgressMs()) { postData ->
            if (postData != null) {
                // A null dmIdStr becomes an empty string in both the local echo and the ack.
                val sendDmId = postData.dmIdStr ?: ""
                // send_from_me is added to the returned live extra object in place before it is
                // serialized for the local echo.
                val localLiveExtra = postData.liveExtra?.apply { put("send_from_me", true) }?.toJSONString() ?: ""
                // color was read as Long; toInt keeps the low 32 bits, so 0xFFFFFF stays 16777215.
                dispatchRemoteCommand(ctrl, command, content, color.toInt(), fontsize, mode, sendDmId, localLiveExtra)
                sendSuccessAck(command, postData.dmId, sendDmId)
            }
            // Runs on success and on failure alike, so the command is reported once the post has
            // finished.
            reportHandled(command, startTime)
        }
    }
}
