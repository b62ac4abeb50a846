/*
 * Listens for live-room client broadcasts and turns them into callbacks for the live-commerce UI.
 * After start() registers a LiveRoomClientReceiver for the "action_live_room_client_broadcast"
 * action, that receiver calls back into onReceive or onReceiveCommon. onReceive parses the "msg"
 * JSON and tells every LiveStateListener whether the live stream has stopped or started.
 * onReceiveCommon sends shopping card payloads to a single entrance listener or a single explain
 * listener, by the "cmd" extra. stop() unregisters the receiver so that start() can register it
 * again.
 */
package com.galrator.tv.yst.video.service.liveCommerce

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.alibaba.fastjson.JSON
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.eg.EgBroadcastBody
import com.galrator.tv.yst.api.entity.GoodEntranceEntity
import com.galrator.tv.yst.api.goods.ExplainGoodEntity
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import tv.danmaku.android.log.BLog

class GoodMsgReceiver : LiveRoomClientReceiver.IReceiver {
    private val logTag = "GoodMsgBroadcast"
    /**
     * Copy-on-write, so a listener can be added while onReceive is iterating over the list.
     */
    private val listeners = CopyOnWriteArrayList<LiveStateListener>()
    private var goodEntranceListener: DataListener<GoodEntranceEntity>? = null
    private var goodExplainListener: DataListener<ExplainGoodEntity>? = null

    private fun parseBroadcast(message: String?): EgBroadcastBody? {
        return try {
            val body = JSON.parseObject(message, EgBroadcastBody::class.java)
            // A status of zero or below counts as no message. Any parse exception is logged and
            // also gives null, so the caller does nothing.
            if (body.status > 0) body else null
        } catch (e: Exception) {
            BLog.e(logTag, "onReceive = parse Error")
            null
        }
    }

    fun addListener(listener: LiveStateListener) {
        // Adding the same listener twice keeps a single entry, so it is not notified twice per
        // broadcast.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    private var receiver: LiveRoomClientReceiver? = null

    fun stop() {
        // The receiver is unregistered before the field is cleared. The next start() then builds
        // and registers a new one.
        receiver?.let { FoundationAlias.getFapp().unregisterReceiver(it) }
        receiver = null
    }

    fun start() {
        if (receiver == null) {
            // The receiver holds this object only through a WeakReference.
            receiver = LiveRoomClientReceiver(WeakReference(this))
        }
        val filter = IntentFilter("action_live_room_client_broadcast")
        // From Android 13, RECEIVER_NOT_EXPORTED stops other apps from delivering this action to
        // the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            FoundationAlias.getFapp()
                .registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            FoundationAlias.getFapp()
                .registerReceiver(receiver, filter)
        }
        BLog.i(logTag, "start")
    }

    override fun onReceive(intent: Intent?) {
        val message = intent?.getStringExtra("msg")
        val body = parseBroadcast(message)
        val status = body?.status
        // Status 2 and status 3 both report "done" (true), and status 1 and 4 report "not done"
        // (false). A null body or any other status notifies no one.
        when {
            status != null && status == 2 -> {
                BLog.i(
                    logTag,
                    "onReceive stop"
                )
                listeners.forEach { it.onStateChanged(true) }
            }

            status != null && status == 3 -> {
                BLog.i(
                    logTag,
                    "onReceive stop"
                )
                listeners.forEach { it.onStateChanged(true) }
            }

            status == 1 || status == 4 -> {
                BLog.i(
                    logTag,
                    "onReceive start"
                )
                listeners.forEach { it.onStateChanged(false) }
            }
        }
    }

    override fun onReceiveCommon(intent: Intent?) {
        if (intent == null) return
        val cmd = intent.getStringExtra("cmd")
        val data = intent.getStringExtra("data")
        BLog.i(logTag, "onReceiveCommon cmd: $cmd data: $data")
        // Any other cmd is only logged. Each payload goes to one listener slot, and nothing
        // happens if that slot is unset.
        if (cmd == "SHOPPING_EXPLAIN_CARD") {
            JSON.parseObject(data, ExplainGoodEntity::class.java)?.let { value ->
                goodExplainListener?.onValue(value)
            }
        } else if (cmd == "SHOPPING_CART_SHOW") {
            JSON.parseObject(data, GoodEntranceEntity::class.java)?.let { value ->
                goodEntranceListener?.onValue(value)
            }
        }
    }

    override fun onServiceRestart() {

    }

    /**
     * Replaces any earlier listener, because only one entrance listener is kept.
     */
    fun setGoodEntranceListener(listener: DataListener<GoodEntranceEntity>) {
        goodEntranceListener = listener
    }

    fun setGoodExplainListener(listener: DataListener<ExplainGoodEntity>) {
        goodExplainListener = listener
    }

    interface LiveStateListener {
        fun onStateChanged(isDone: Boolean)
    }

    interface DataListener<T> {
        fun onValue(value: T)
    }
}
