package com.galrator.tv.yst.tvassistant

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.tvassistant.TvAssistantApiService
import com.galrator.tv.yst.api.tvassistant.TvAssistantCmds
import com.galrator.tv.yst.api.tvassistant.TvAssistantCommand
import com.galrator.tv.yst.interaction.InteractionAction
import com.galrator.tv.yst.interaction.InteractionStateChange
import com.galrator.tv.yst.player.remote.DanmakuState
import com.galrator.tv.yst.player.remote.PlayerStateSnapshot
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tvassistant.uplink.ITvAssistantUplink
import com.galrator.tv.yst.tvassistant.uplink.PlaybackEvent
import java.util.UUID
import tv.danmaku.android.log.BLog

/**
 * The TV-to-phone direction of the assistant: every message is one command posted to
 * /x/tv/assistant/cmd with the same fields a [TvAssistantCommand] carries. Replies reuse the
 * session and request id of the command they answer; messages the TV starts itself go to the
 * session bound for the current account and get a fresh request id.
 */
object TvAssistantUplinkImpl : ITvAssistantUplink {

    private const val TAG = "TvAssistantUplink"

    fun sendPong(
        sessionId: String,
        requestId: String,
        onSuccess: () -> Unit,
        onFailure: (Throwable?) -> Unit,
    ) {
        send(TvAssistantCmds.PONG, sessionId, requestId, 0L, null, null, onSuccess, onFailure)
    }

    fun sendFin(sessionId: String, mobileMid: Long, mobileBuvid: String?) {
        send(TvAssistantCmds.FIN, sessionId, newRequestId(), mobileMid, mobileBuvid, null)
    }

    fun sendLoginResult(
        sessionId: String,
        requestId: String,
        mobileMid: Long,
        mobileBuvid: String?,
        success: Boolean,
        code: Int,
        msg: String,
    ) {
        val payload = JSONObject().apply {
            put("success", success)
            put("code", code)
            put("message", msg)
        }.toJSONString()
        send(TvAssistantCmds.LOGIN_RESULT, sessionId, requestId, mobileMid, mobileBuvid, payload)
    }

    /** Answers PLAY_QUERY; with no active player the reply carries no payload. */
    fun sendReplyPlayStatus(command: TvAssistantCommand, snapshot: PlayerStateSnapshot?) {
        reply(command, TvAssistantCmds.PLAY_STATUS, snapshot?.let { snapshotJson(it).toJSONString() })
    }

    fun sendReplyAck(command: TvAssistantCommand, ackCmd: String, payload: String?) {
        reply(command, ackCmd, payload)
    }

    /** Asks the phones that were bound to this account before to connect again. */
    fun sendReconnect() {
        send(TvAssistantCmds.RECONNECT, null, newRequestId(), 0L, null, null)
    }

    override fun sendPlayStatus(snapshot: PlayerStateSnapshot) {
        push(TvAssistantCmds.PLAY_STATUS, snapshotJson(snapshot).toJSONString())
    }

    override fun sendPlaybackEvent(snapshot: PlayerStateSnapshot, event: PlaybackEvent) {
        // The event names are the wire commands: PROGRESS, PAUSE, RESUME, SPEED, QUALITY.
        push(event.name, snapshotJson(snapshot).toJSONString())
    }

    override fun sendInteractionState(change: InteractionStateChange) {
        val cmd = when (change.action) {
            InteractionAction.LIKE -> TvAssistantCmds.THUMBUP_ACK
            InteractionAction.COIN -> TvAssistantCmds.COIN_ACK
            InteractionAction.FAVORITE -> TvAssistantCmds.FAV_ACK
            InteractionAction.TRIPLE -> TvAssistantCmds.TRIPLE_ACK
            // The phone has no command for follow changes.
            InteractionAction.OGV_FOLLOW, InteractionAction.UP_FOLLOW -> return
        }
        val status = change.status
        val target = change.target
        val payload = JSONObject().apply {
            put("code", 0)
            put("message", "")
            put("aid", target.avid)
            put("cid", target.cid)
            put("season_id", target.seasonId)
            put("ep_id", target.epId)
            put("is_thumbup", status.liked)
            put("is_coin", status.coined)
            put("coin_count", status.coinCount)
            put("is_fav", status.favorited)
            put("fav_folder_ids", status.favoriteFolders.joinToString(","))
            put("source", change.source.name)
        }.toJSONString()
        push(cmd, payload)
    }

    override fun sendDanmakuSwitch(enabled: Boolean) {
        val payload = JSONObject().apply {
            put("switch_state", if (enabled) "on" else "off")
            put("code", 0)
            put("message", "")
        }.toJSONString()
        push(TvAssistantCmds.SHOW_DM_ACK, payload)
    }

    override fun boundSessionIdOrNull(): String? = TvAssistantBindingFlow.getCurrentSessionId()

    override fun sendProgress(snapshot: PlayerStateSnapshot) {
        sendPlaybackEvent(snapshot, PlaybackEvent.PROGRESS)
    }

    private fun reply(command: TvAssistantCommand, cmd: String, payload: String?) {
        send(
            cmd,
            command.tvAssistantSessionId,
            command.requestId ?: newRequestId(),
            command.mobileMid,
            command.mobileBuvid,
            payload,
        )
    }

    /** A message the TV starts itself; nothing is sent while no phone is bound. */
    private fun push(cmd: String, payload: String?) {
        val peer = TvAssistantBindingFlow.getCurrentSession() ?: return
        send(cmd, peer.sessionId, newRequestId(), peer.mobileMid, peer.mobileBuvid, payload)
    }

    private fun newRequestId(): String = UUID.randomUUID().toString()

    private fun send(
        cmd: String,
        sessionId: String?,
        requestId: String,
        mobileMid: Long,
        mobileBuvid: String?,
        payload: String?,
        onSuccess: (() -> Unit)? = null,
        onFailure: ((Throwable?) -> Unit)? = null,
    ) {
        val account = BiliAccount.get(FoundationAlias.getFapp())
        val params = HashMap<String, String>()
        params["cmd"] = cmd
        params["request_id"] = requestId
        sessionId?.let { params["tv_assistant_session_id"] = it }
        if (mobileMid > 0) params["mobile_mid"] = mobileMid.toString()
        mobileBuvid?.let { params["mobile_buvid"] = it }
        params["tv_mid"] = account.mid().toString()
        params["tv_buvid"] = TvUtils.getBuvid().orEmpty()
        payload?.let { params["payload"] = it }
        params["ts"] = (System.currentTimeMillis() / 1000).toString()
        ServiceGenerator.createService(TvAssistantApiService::class.java)
            .sendCommand(params, account.accessKey)
            .enqueue(object : BiliApiDataCallback<Void>() {
                override fun onDataSuccess(data: Void?) {
                    onSuccess?.invoke()
                }

                override fun onError(t: Throwable?) {
                    BLog.w(TAG, "send $cmd failed session=$sessionId request=$requestId", t)
                    onFailure?.invoke(t)
                }
            })
    }

    private fun snapshotJson(snapshot: PlayerStateSnapshot): JSONObject = JSONObject().apply {
        put("content_type", snapshot.contentType.name)
        put("aid", snapshot.aid)
        put("cid", snapshot.cid)
        put("season_id", snapshot.seasonId)
        put("ep_id", snapshot.epId)
        put("room_id", snapshot.roomId)
        put("resource_from", snapshot.resourceFrom)
        put("state", snapshot.state.name)
        put("progress_ms", snapshot.progressMs)
        put("duration_ms", snapshot.durationMs)
        put("quality", snapshot.currentQn)
        put("support_quality", JSONArray().apply {
            snapshot.supportQnList.forEach { qn ->
                add(JSONObject().apply {
                    put("quality", qn.quality)
                    put("description", qn.description)
                    put("display_desc", qn.displayDesc)
                    put("need_login", qn.needLogin)
                    put("need_vip", qn.needVip)
                })
            }
        })
        put("speed", snapshot.currentSpeed)
        put("support_speed", JSONArray(snapshot.supportSpeedList.toMutableList<Any>()))
        put("danmaku_state", snapshot.danmakuState.name)
        put("danmaku_on", snapshot.danmakuState == DanmakuState.ON)
        put("video_width", snapshot.videoWidth)
        put("video_height", snapshot.videoHeight)
        put("from_spmid", snapshot.fromSpmid)
        snapshot.errorCode?.let { put("error_code", it) }
        snapshot.errorMessage?.let { put("error_message", it) }
    }
}
