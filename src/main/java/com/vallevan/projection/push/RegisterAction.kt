/*
 * Subscribes to the TV common push stream and re-sends each non-null notification as an app
 * broadcast with action action_live_room_client_broadcast. invoke opens the stream with the
 * request from ProtobufCatchUtil.safeGetEmpty(). onNext copies the notification's cmd and data
 * into the Intent, along with type 4. Errors and completion are only logged.
 */
package com.vallevan.projection.push

import android.content.Intent
import com.fenrafen.bilibili.broadcast.message.tv.CommonPushNotify
import com.fenrafen.bilibili.broadcast.message.tv.TvMoss
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.vallevan.lib.util.ProtobufCatchUtil
import tv.danmaku.android.log.BLog

internal object RegisterAction : Function0<Unit> {
  override fun invoke() {
    TvMoss().commonPush(ProtobufCatchUtil.safeGetEmpty(), object : MossResponseHandler<CommonPushNotify> {
        override fun onNext(value: CommonPushNotify?) {
            if (value != null) {
                // A null cmd or data becomes an empty string, so receivers always find both extras
                // as strings.
                Intent("action_live_room_client_broadcast").let {
                    it.putExtra("type", 4)
                    it.putExtra("cmd", value.cmd ?: "")
                    it.putExtra("data", value.data ?: "")
                    FoundationAlias.getFapp().sendBroadcast(it)
                }
            }
            // This log line runs on every onNext call, including a null value that sent no
            // broadcast.
            BLog.i(
                "CommonPushService",
                "onNext() called with: value = $value"
            )
        }

        override fun onError(t: MossException?) {
            BLog.i(
                "CommonPushService",
                "onError() called with: t = $t"
            )
        }

        override fun onCompleted() {
            BLog.i(
                "CommonPushService",
                "onCompleted() called"
            )
        }
    })
  }
}
