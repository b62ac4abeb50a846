/*
 * Keeps the bound page's current live room joined and relays live-room client broadcasts to an
 * ILiveStatus listener. bind must come first: it holds the owner weakly and observes its
 * lifecycle. ON_CREATE registers the broadcast receiver and live status with BbcLiveClient,
 * ON_START and ON_STOP enter and leave the room, and ON_DESTROY leaves it and unregisters
 * everything. onChangePlay switches rooms as the playing card changes, and that stored card both
 * names the room and keys stopPlayMap. Broadcast status 2 or 3 records a stop reason and calls
 * liveStop, while 1 or 4 clears it and calls livePlay, both posted to handler 0.
 */
package com.galrator.tv.yst.util

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.alibaba.fastjson.JSON
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.eg.EgBroadcastBody
import com.galrator.tv.yst.support.BbcLiveClient
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class LiveStatusHelper constructor(private val skipLive: Boolean = false, private val liveStatus: ILiveStatus?):
    LiveRoomClientReceiver.IReceiver, LifecycleObserver {
    /**
     * Returns the owner itself when it is an Activity, or the Fragment's host. It gives null once
     * the weak owner is collected, and requireOwner throws if bind was never called.
     */
    private val activity: Activity?
        get() {
            val owner = requireOwner().get()
            return when (owner) {
                is Activity -> owner
                is Fragment -> owner.activity
                else -> return null
            }
        }

    private var receiver: LiveRoomClientReceiver? = null
    private var autoPlayCard: AutoPlayCard? = null
    /**
     * Weak, so this helper does not keep the owner from being collected.
     */
    private var ownerRef: WeakReference<LifecycleOwner>? = null

    /**
     * 意外结束播放放的map key=RoomId  value=reason
     */
    val stopPlayMap: MutableMap<String, String> = HashMap()

    constructor(liveStatus: ILiveStatus?) : this(false, liveStatus)

    /**
     * Adding the observer delivers the events the owner has already passed, so binding an already
     * started page runs onCreate and onStart right away.
     */
    fun bind(lifecycleOwner: LifecycleOwner) {
        ownerRef = WeakReference(lifecycleOwner)
        requireOwner().get()?.lifecycle?.addObserver(this)
    }

    private fun requireOwner(): WeakReference<LifecycleOwner> {
        return ownerRef ?: throw IllegalStateException("需要调用bind方法")
    }

    /**
     * 进入播放
     */
    fun onChangePlay(card: AutoPlayCard?) {
        val previousRoomID = AutoPlayUtils.getRoomID(this.autoPlayCard)
        if (previousRoomID.isNotEmpty()) {
            BbcLiveClient.leaveLiveRoom("ott://${previousRoomID}")
        }
        val newRoomID = AutoPlayUtils.getRoomID(card)
        // The card is stored before the early return, so oldRoomID and both dispatch methods
        // always use the latest card.
        this.autoPlayCard = card
        if (previousRoomID == newRoomID) {
            return
        }
        if (newRoomID.isNotEmpty()) {
            BbcLiveClient.enterLiveRoom("ott://${newRoomID}")
        }
    }

    /**
     * 处理直播间客户端广播
     */
    override fun onReceive(intent: Intent?) {
        intent ?: return
        if (intent.action == "action_live_room_client_broadcast") {
            val message = intent.getStringExtra("msg")
            BLog.e(TAG, "onReceive msg = $message")
            // This plain-text message is checked before any JSON parsing and switches the listener
            // from live to video.
            if (message == "updateLiveToDemand") {
                liveStatus?.liveToVideo()
            } else {
                // parseBroadcast yields null for a null message, unparseable JSON or a status of 0
                // or below, and such broadcasts are dropped.
                val bean = parseBroadcast(message) ?: return
                BLog.e(TAG, "onReceive status= ${bean.status}, msg = ${bean.message}")
                when (bean.status) {
                    2, 3 -> HandlerThreads.getHandler(0)
                        .post { dispatchLiveStop(bean) }
                    1, 4 -> HandlerThreads.getHandler(0)
                        .post { dispatchLivePlay(bean) }
                    else -> {}
                }
            }
        }
    }

    /**
     * Restores the status registration, and the skip registration when skipLive is set, then
     * re-enters the current card's room if it has one.
     */
    override fun onServiceRestart() {
        // 服务重启之后重新注册一下
        registLiveStatus()
        if (oldRoomID().isNotEmpty()) {
            BbcLiveClient.enterLiveRoom("ott://${oldRoomID()}")
        }
    }

    @Suppress("UNCHECKED_CAST")
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        if (receiver == null) {
            // The receiver reaches this helper only through a weak reference, and it is created
            // once, so a repeated ON_CREATE reuses it.
            receiver = LiveRoomClientReceiver(WeakReference((this as LiveRoomClientReceiver.IReceiver)))
        }
        val intentFilter =
            IntentFilter("action_live_room_client_broadcast")
        activity?.let {
            it.registerReceiver(receiver, intentFilter)
            registLiveStatus()
        }
    }

    private fun registLiveStatus() {
        BbcLiveClient.registerLiveStatus()
        if (skipLive) {
            BbcLiveClient.registSkip()
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // The steps run in order inside one try, so an exception from any of them skips those
        // after it and is only printed.
        try {
            val roomID = oldRoomID()
            if (roomID.isNotEmpty()) BbcLiveClient.leaveLiveRoom("ott://$roomID")

            unRegistLiveStatus()

            activity?.unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun unRegistLiveStatus() {
        BbcLiveClient.unregisterLiveRoom()
        if (skipLive) {
            BbcLiveClient.unregisterSkipLive()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        val roomID = oldRoomID()
        if (roomID.isNotEmpty()) BbcLiveClient.enterLiveRoom("ott://$roomID")

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        val roomID = oldRoomID()
        // For a live-commerce card, the room stays joined while a product QR or product list page
        // is on top.
        if (roomID.isNotEmpty() && !isInProductPage()) BbcLiveClient.leaveLiveRoom("ott://$roomID")

    }

    /**
     * 派发直播意外停止的事件
     */
    private fun dispatchLiveStop(bean: EgBroadcastBody) {
        autoPlayCard?.let {
            val key = AutoPlayUtils.getRoomID(it)
            // The reason is keyed by the current card's room id, and a null message is stored as
            // "". liveStop fires even when no card is set.
            stopPlayMap[key] = bean.message ?: ""
        }
        liveStatus?.liveStop(bean.message ?: "", bean.status)
    }

    /**
     * 派发直播进入播放的事件
     */
    private fun dispatchLivePlay(bean: EgBroadcastBody) {
        // Unlike the stop path, livePlay reaches the listener only while a card is set.
        autoPlayCard?.let {
            val key = AutoPlayUtils.getRoomID(it)
            stopPlayMap.remove(key)
            liveStatus?.livePlay(bean.status, it)
        }
    }


    /**
     * Only detaches the observer; it does not run the leave and unregister steps of onDestroy.
     */
    fun unBind() {
        requireOwner().get()?.lifecycle?.removeObserver(this)
    }

    private fun parseBroadcast(string: String?): EgBroadcastBody? {
        string ?: return null
        return try {
            JSON.parseObject(string, EgBroadcastBody::class.java).apply {
                // The return inside apply exits parseBroadcast itself, so a status of 0 or below
                // yields null.
                if (status <= 0) return null
            }
        } catch (e: Exception) {
            BLog.e(TAG, "onReceive = parse Error")
            e.printStackTrace()
            null
        }
    }
    private fun isInProductPage(): Boolean {
        val card = autoPlayCard
        if (card != null && AutoPlayUtils.isLiveCommerce(card)) {
            val activity = ActivityStackManager.getInstance()?.topActivity ?: return false
            // Matching is by substring of the simple class name, so any class whose name contains
            // either text counts as a product page.
            val className = activity::class.simpleName
            if (className.isNullOrEmpty())
                return false
            return className.contains("ProductQRActivity") || className.contains("ProductListActivity")
        } else {
            return false
        }
    }

    private fun oldRoomID(): String = AutoPlayUtils.getRoomID(autoPlayCard)

    companion object {
        private val TAG = "LiveStatusHelper"
    }
}
