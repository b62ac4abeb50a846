/*
 * Subscribes to home red-dot pushes through TvMoss and rebroadcasts each reply app-wide as an
 * Intent, so other components only need a receiver for one action. register opens the subscription
 * with an empty request, and unregister calls unMainRedDot. Both calls are wrapped in
 * ProtobufCatchUtil.catchMossException.
 */
package com.galrator.tv.yst.topbar

import android.content.Intent
import com.fenrafen.bilibili.broadcast.message.tv.MainRedDotReply
import com.fenrafen.bilibili.broadcast.message.tv.TvMoss
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.galrator.tv.yst.api.topbean.HomeRedDotReply
import com.vallevan.lib.util.ProtobufCatchUtil
import tv.danmaku.android.log.BLog

internal object RedDotPushManager {

    /**
     * 注册首页红点推送，收到数据后以广播发出
     */
    fun register() {
        ProtobufCatchUtil.catchMossException {
            val tvMoss = TvMoss()
            tvMoss.mainRedDot(
                ProtobufCatchUtil.safeGetEmpty(),
                object : MossResponseHandler<MainRedDotReply?> {
                    override fun onNext(reply: MainRedDotReply?) {
                        // Receivers listen for this action and read the HomeRedDotReply from the
                        // "data" extra.
                        val intent = Intent("intent.action.home.red.dot.coming")
                        // A null reply still produces a broadcast, with mid and reddot both set to
                        // 0.
                        val redDotReply = HomeRedDotReply(
                            reply?.mid ?: 0L, (reply?.reddot ?: 0L).toLong()
                        )
                        intent.putExtra("data", redDotReply)
                        // One broadcast is sent per onNext, so several replies produce several
                        // broadcasts.
                        FoundationAlias.getFapp().sendBroadcast(intent)
                        BLog.i(
                            "NotificationPushServices",
                            "onNext:$reply"
                        )
                    }

                    // Errors are only logged; nothing is broadcast, and no retry is made here.
                    override fun onError(e: MossException?) {
                        BLog.i(
                            "NotificationPushServices",
                            "error:$e"
                        )
                    }

                    override fun onCompleted() {
                        BLog.i("NotificationPushServices", "completed")
                    }
                })
            BLog.i("NotificationPushServices", "registered")
        }
    }

    fun unregister() {
        ProtobufCatchUtil.catchMossException {
            TvMoss().unMainRedDot()
        }
        BLog.i("NotificationPushServices", "unregistered")
    }
}
