/*
 * Turns live-room broadcast intents into start and stop callbacks for registered listeners. The
 * first registerLiveMsg call does the registration at once when AppConfigManager.connectStarted is
 * true: it calls BbcLiveClient.registerRecLive and registers the broadcast receiver. Otherwise it
 * posts DelayedRegister to do the same later, and both paths share the registered flag. onReceive
 * parses the "msg" extra into RecLiveMsg and passes its roomId and a live flag to every listener.
 * Removing the last listener cancels a pending DelayedRegister and, if registered, reverses both
 * registrations.
 */
package com.galrator.tv.yst.support

import android.content.Intent
import android.content.IntentFilter
import com.alibaba.fastjson.JSON
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.video.RecLiveMsg
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import com.galrator.tv.yst.ui.gray.AppConfigManager
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import tv.danmaku.android.log.BLog

object RecLiveStateHelper : LiveRoomClientReceiver.IReceiver {
    interface LiveStateListener {
        fun onStateChange(roomId: Long, isLive: Boolean)
    }

    /**
     * Copy-on-write, so notifyStateChange iterates a snapshot and a listener may register or
     * unregister from inside onStateChange.
     */
    private val listeners = CopyOnWriteArrayList<LiveStateListener>()

    private var receiver: LiveRoomClientReceiver? = LiveRoomClientReceiver(WeakReference(this))

    private fun notifyStateChange(roomId: Long, isLive: Boolean) {
        listeners.forEach {
            it.onStateChange(roomId, isLive)
        }
    }

    override fun onReceive(intent: Intent?) {
        val msg = intent?.getStringExtra("msg")
        BLog.i("onReceive msg = $msg")
        try {
            msg.let {
                val liveMsg = JSON.parseObject(it, RecLiveMsg::class.java)
                // offLive is tested first, so a message for which both offLive and startLive hold
                // reports false. A message matching neither, or a null parse result, notifies
                // nobody.
                if (liveMsg != null && liveMsg.offLive()) {
                    notifyStateChange(liveMsg.roomId, false)
                } else if (liveMsg != null && liveMsg.startLive()) {
                    notifyStateChange(liveMsg.roomId, true)
                }
            }
        } catch (e: Exception) {
            // Parse failures are logged and dropped, and listeners hear nothing for that intent.
            BLog.e("onReceive = parse Error")
            e.printStackTrace()
        }
    }

    override fun onDMArrival(intent: Intent?) {
        super.onDMArrival(intent)
    }


    override fun onDecorationMsg(intent: Intent?) {
        super.onDecorationMsg(intent)
    }

    override fun onDmActivity(intent: Intent?) {
        super.onDmActivity(intent)
    }

    override fun onReceiveCommon(intent: Intent?) {
        super.onReceiveCommon(intent)
    }

    override fun onServiceRestart() {}

    private var registered = false
    private var delayedRegister: DelayedRegister? = null

    /**
     * A call made before the connection starts removes and reposts DelayedRegister, so each such
     * call restarts the 6000 delay. The listener is stored at once either way, and the contains
     * check keeps duplicates out.
     */
    fun registerLiveMsg(listener: LiveStateListener) {
        if (!registered) {
            if (AppConfigManager.connectStarted) {
                BbcLiveClient.registerRecLive()
                FoundationAlias.getFapp()
                    .registerReceiver(receiver, IntentFilter("action_live_room_client_broadcast"))
                registered = true
            } else {
                //直播连接尚未建立，延迟注册
                if (delayedRegister == null) {
                    delayedRegister = DelayedRegister()
                }
                HandlerThreads.remove(0, delayedRegister)
                HandlerThreads.postDelayed(0, delayedRegister, 6000L)
            }
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun unRegisterLiveMsg(listener: LiveStateListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            HandlerThreads.remove(0, delayedRegister)
        }
        if (listeners.isEmpty() && registered) {
            FoundationAlias.getFapp().unregisterReceiver(receiver)
            BbcLiveClient.unregisterRecLive()
            registered = false
        }
    }

    /**
     * Does not recheck connectStarted; the registered check stops it from registering a second
     * time when registerLiveMsg already did.
     */
    class DelayedRegister : Runnable {
        override fun run() {
            if (!registered) {
                BbcLiveClient.registerRecLive()
                FoundationAlias.getFapp()
                    .registerReceiver(receiver, IntentFilter("action_live_room_client_broadcast"))
                registered = true
            }
        }
    }
}
