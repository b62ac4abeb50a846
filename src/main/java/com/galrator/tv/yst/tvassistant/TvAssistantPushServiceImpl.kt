/*
 * Subscribes to the PushTV stream of AssistantMoss in register and relays each pushed command
 * inside the app as a package-scoped broadcast with the action intent.action.tv_assistant.push.
 * Each command is reported as moss_recv, copied field by field into the local TvAssistantCommand
 * and serialized with fastjson. It is then sent under EXTRA_COMMAND_JSON together with its arrival
 * time. The same action also carries a long_conn_ready flag once the stream becomes valid, so
 * receivers must tell the two kinds apart by their extras. unregister ends the subscription
 * through unPushTV.
 */
package com.galrator.tv.yst.tvassistant

import android.content.Intent
import android.os.SystemClock
import app.core.NeuronReporter
import com.alibaba.fastjson.JSON
import com.fenrafen.bilibili.broadcast.message.tv.AssistantMoss
import com.fenrafen.bilibili.broadcast.message.tv.TVAssistantCommand
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.galrator.tv.yst.api.tvassistant.TvAssistantCommand
import com.vallevan.lib.tribe.ITvAssistantPushService
import com.vallevan.lib.util.ProtobufCatchUtil
import tv.danmaku.android.log.BLog

/**
 * 接收长连通道推下来的 [TVAssistantCommand]，转换为 [TvAssistantCommand] 后以本地广播转发。
 */
internal object TvAssistantPushServiceImpl : ITvAssistantPushService {

    private const val TAG = "TvAssistantPushService"

    /** 本地 intent payload 的 extra key：JSON 序列化的 [TvAssistantCommand]。 */
    const val EXTRA_COMMAND_JSON = "command_json"

    /**
     * Copies each field by name, so the broadcast carries the app's own command type rather than
     * the protobuf message; a field present in one type but not copied here is lost.
     */
    private fun toLocalCommand(command: TVAssistantCommand): TvAssistantCommand =
        TvAssistantCommand().apply {
            tvAssistantSessionId = command.tvAssistantSessionId
            requestId = command.requestId
            ts = command.ts
            cmd = command.cmd
            tvMid = command.tvMid
            tvBuvid = command.tvBuvid
            mobileMid = command.mobileMid
            mobileBuvid = command.mobileBuvid
            videoType = command.videoType
            aid = command.aid
            cid = command.cid
            seasonId = command.seasonId
            epId = command.epId
            roomId = command.roomId
            payload = command.payload
        }

    override fun register() {
        BLog.i(TAG, "register()")
        ProtobufCatchUtil.catchMossException {
            val call = AssistantMoss()
            call.pushTV(ProtobufCatchUtil.safeGetEmpty(), object : MossResponseHandler<TVAssistantCommand> {
                override fun onNext(command: TVAssistantCommand?) {
                    if (command == null) return
                    // Read from SystemClock.elapsedRealtime, a monotonic time since boot rather
                    // than wall-clock time, before reporting and serialization; it travels as the
                    // _ts_moss extra.
                    val receivedAt = SystemClock.elapsedRealtime()
                    NeuronReporter.reportCmdReceived(
                        "moss_recv",
                        command.cmd,
                        command.tvAssistantSessionId,
                        command.requestId,
                    )
                    // A serialization failure drops this one command after logging; the moss_recv
                    // report above has already been sent.
                    val json = runCatching { JSON.toJSONString(toLocalCommand(command)) }
                        .onFailure { error -> BLog.w(TAG, "toJson failed", error) }
                        .getOrNull() ?: return
                    // setPackage limits delivery to receivers in this app's own package.
                    val intent = Intent("intent.action.tv_assistant.push")
                        .putExtra(EXTRA_COMMAND_JSON, json)
                        .putExtra("_ts_moss", receivedAt)
                        .setPackage(FoundationAlias.getFapp().packageName)
                    FoundationAlias.getFapp().sendBroadcast(intent)
                    BLog.i(TAG, "onNext cmd=${command.cmd} requestId=${command.requestId}")
                }

                override fun onValid() {
                    // PushTV 长连建立后广播一次 ready 事件
                    val intent = Intent("intent.action.tv_assistant.push")
                        .putExtra("long_conn_ready", true)
                        .setPackage(FoundationAlias.getFapp().packageName)
                    FoundationAlias.getFapp().sendBroadcast(intent)
                    BLog.i(TAG, "PushTV valid broadcast sent")
                }

                override fun onCompleted() {
                    BLog.i(TAG, "onCompleted")
                }

                // Errors are only logged; nothing in this handler subscribes again.
                override fun onError(e: MossException?) {
                    BLog.w(TAG, "onError: ${e?.message}")
                }
            })
        }
    }

    /** 取消 PushTV 订阅。 */
    override fun unregister() {
        BLog.i(TAG, "unregister()")
        // A fresh AssistantMoss instance is used here rather than the one created in register.
        ProtobufCatchUtil.catchMossException { AssistantMoss().unPushTV() }
    }
}
