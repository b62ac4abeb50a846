/*
 * Push-based red-dot source driven by broadcasts. The lazily built receiver passes each Intent to
 * forwardIntent, which hands red-dot payloads to the callback stored by setCallback, or calls
 * RedDotPushManager.register when the Moss process is enabled. Fetching always yields null, so
 * this source changes state only through broadcasts.
 */
package com.galrator.tv.yst.topbar.source.reddot

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galrator.tv.yst.api.notification.HomeRedDotResponse
import com.galrator.tv.yst.api.topbean.HomeRedDotReply
import com.galrator.tv.yst.topbar.RedDotPushManager

class RedDotGrpcDataSource : RedDotDataSource {

    /**
     * 处理Intent并分发到相应的回调
     * 支持两种类型的Intent处理：
     * 1. 首页小红点消息(intent.action.home.red.dot.coming)
     * 2. Moss进程启用消息(intent.action.moss.process.enabled)
     *
     * @param intent 接收到的Intent对象，可为null
     */
    private fun forwardIntent(intent: Intent?) {
        // A null intent or a missing action matches neither branch, so the broadcast is ignored.
        val action = intent?.action ?: ""
        if (action == "intent.action.home.red.dot.coming") {
            // If setCallback has not been called yet, the payload is dropped.
            callback?.invoke(intent?.getParcelableExtra<HomeRedDotReply>("data"))
        } else if (action == "intent.action.moss.process.enabled") {
            RedDotPushManager.register()
        }
    }

    private var callback: ((HomeRedDotReply?) -> Unit)? = null
    override suspend fun fetchRedDotInfo(): HomeRedDotResponse? {
        return null
    }

    override fun setCallback(callback: (data: HomeRedDotReply?) -> Unit) {
        this.callback = callback
    }

    private val mRedDotReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent?) {
                forwardIntent(intent)
            }
        }
    }

    override fun getReceiver(): BroadcastReceiver {
        return mRedDotReceiver
    }
}
