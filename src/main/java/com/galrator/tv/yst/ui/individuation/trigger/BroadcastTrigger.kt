/*
 * Listens for in-app broadcasts that carry card JSON and passes the parsed cards to a feed insert
 * handler while a broadcast-type trigger is active. onAction registers the receiver once, not
 * exported, and then sends a main_process_broadcast with type 12. release unregisters it and sends
 * type 13. The registered flag keeps these two calls paired. Each received "cards" extra is parsed
 * with fastjson into AutoPlayCard objects, which reach onCardsLoaded only if the handler is still
 * held by the weak reference.
 */
package com.galrator.tv.yst.ui.individuation.trigger

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import app.core.ActionListener2
import app.core.FeedInsertHandler
import app.core.TriggerContext
import com.alibaba.fastjson.JSON
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.main.MainIndividuation
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class BroadcastTrigger(val insertHandleRef: WeakReference<FeedInsertHandler>) : ActionListener2 {
    companion object {
        private const val TAG = "BroadcastTrigger"
    }

    /**
     * Becomes true only after both the registration and the announcement broadcast succeed, so a
     * failed attempt is retried on the next onAction.
     */
    private var registered = false
    private val receiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val bundle = intent?.extras ?: return
                val json = bundle.getString("cards")
                BLog.i(TAG, "onReceive: $json")
                // A null parse result ends handling without calling the handler.
                val cards = JSON.parseArray(json, AutoPlayCard::class.java) ?: return
                insertHandleRef.get()?.apply {
                    onCardsLoaded(cards)
                }
            }
        }
    }

    /**
     * The manager's dispatch loop calls onAction only when this returns true.
     */
    override fun accept(context: TriggerContext): Boolean {
        return context.triggerType ==
                MainIndividuation.Config.TriggerData.TYPE_BROADCAST
    }

    override fun onAction(context: TriggerContext) {
        BLog.i(TAG, "trigger() called with: context = $context")
        // runCatching swallows failures from registering or sending, so they never reach the
        // dispatch loop.
        runCatching {
            if (!registered) {
                val filter = IntentFilter("intent.action.insert.card")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    FoundationAlias.getFapp().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    ContextCompat.registerReceiver(FoundationAlias.getFapp(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
                }

                FoundationAlias.getFapp().sendBroadcast(Intent("main_process_broadcast").putExtra("type", 12))
                registered = true
            }
        }
    }

    override fun release() {
        BLog.i(TAG, "release() called")
        runCatching {
            if (registered) {
                FoundationAlias.getFapp().unregisterReceiver(receiver)
                FoundationAlias.getFapp().sendBroadcast(Intent("main_process_broadcast").putExtra("type", 13))
                registered = false
            }
        }
    }
}
