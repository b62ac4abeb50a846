/*
 * Binds to the projection player service through its AIDL interface. It tracks the link sessions
 * that service opens and answers their handshake and connection-state requests. When the service
 * connects, a new-session listener is set, and each incoming session gets its own SessionListener;
 * the session is added to the shared list and its listener key is saved. SessionListener replies
 * to ConnectACK and turns SetConnection bodies into ConnectionState values, which reach the
 * abstract onConnected and onDisconnected callbacks on the main thread. Losing the service and
 * unbind both take our listeners off every session whose key was saved, then empty the list.
 */
package com.vallevan.projection.dlna

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.DeadObjectException
import android.os.IBinder
import android.os.RemoteException
import app.core.GlobalFlag
import com.alibaba.fastjson.JSON
import com.bilibili.base.MainThread
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.nirvana.dmr.IProjectionPlayerService
import com.bilibili.lib.nirvana.dmr.link.INvaNewSessionListener
import com.bilibili.lib.nirvana.dmr.link.INvaReqMessage
import com.bilibili.lib.nirvana.dmr.link.INvaRespMessage
import com.bilibili.lib.nirvana.dmr.link.INvaSession
import com.bilibili.lib.nirvana.dmr.link.INvaSessionListener
import com.vallevan.projection.nvalink.ConnectionState
import org.json.JSONObject
import tv.danmaku.android.log.BLog
import java.util.Collections
import java.util.LinkedList

abstract class DlnaServiceConnection : ServiceConnection {

    /**
     * Synchronized list that is also the monitor for every read or write of listenerKeys, so the
     * two stay in step across binder threads. Entries are only dropped, not closed, except when
     * the heartbeat flag is off.
     */
    val sessions: MutableList<INvaSession> = Collections.synchronizedList(
        LinkedList<INvaSession>()
    )

    // Key of our link listener on each session, to take it off on unbind.
    private val listenerKeys = HashMap<INvaSession, String>()

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        try {
            BLog.d(LOG_TAG, "DLNA service connected")
            val player = IProjectionPlayerService.Stub.asInterface(service)
            player.setNewSessionListener(object : INvaNewSessionListener.Stub() {
                override fun onNewSession(session: INvaSession?) {
                    if (session == null) {
                        return
                    }
                    // The listener is registered before the lock is taken. If no key comes back,
                    // the session is still tracked, but nothing removes its listener later.
                    val key = session.addINvaLinkListener(listenerOf(session))
                    synchronized(sessions) {
                        key?.let { listenerKeys[session] = it }
                        val PREF_HEARTBEAT = true
                        // Defaults to true when the config has no value. Only an explicit false
                        // makes each new session close and replace all earlier ones.
                        val heartBeat =
                            ConfigManager.ab().get("nva.biz.heartbeat", PREF_HEARTBEAT)
                        if (heartBeat == false) {
                            // 关闭心跳，说明无论是否为一次连接，其他所有链接都需要关闭
                            sessions.forEach { it.close() }
                            sessions.clear()
                        }
                        // With heartbeat on, sessions accumulate: three connecting senders leave
                        // three entries until a disconnect or unbind clears them.
                        sessions.add(session)
                        BLog.i(LOG_TAG, "onNewSession $session, now session count ${sessions.size}")
                    }
                }
            })
        } catch (ex: DeadObjectException) {
            // A dead service binder is only logged here; no new-session listener is set in that
            // case.
            BLog.w("safeRemoteFunction throw DeadObjectException")
        }
    }

    /**
     * Runs the same cleanup as unbind: listeners come off first, while the key map still names
     * their sessions, and then the list is emptied.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        BLog.d(LOG_TAG, "DLNA service disconnected")
        removeListeners()
        clearSessions()
    }

    /**
     * Only drops local state; it neither calls unbindService nor closes the sessions.
     */
    fun unbind() {
        BLog.d(LOG_TAG, "unbind DLNA service")
        removeListeners()
        clearSessions()
    }

    // The sessions belong to the shared renderer, so only our listeners are taken off them.
    private fun removeListeners() {
        synchronized(sessions) {
            // A failed removal on one session is logged and the loop moves on. The map is emptied
            // regardless, so no key is tried twice.
            listenerKeys.forEach { (session, key) ->
                try {
                    session.removeINvaLinkListener(key)
                } catch (ex: RemoteException) {
                    BLog.w(LOG_TAG, "remove session listener fail", ex)
                }
            }
            listenerKeys.clear()
        }
    }

    private fun clearSessions() {
        synchronized(sessions) {
            // Sessions are forgotten but not closed, and listenerKeys is left as it is. After a
            // SetConnection disconnect, those listeners stay registered until removeListeners
            // runs.
            sessions.clear()
        }
    }

    private fun listenerOf(session: INvaSession): INvaSessionListener {
        return SessionListener(session, this)
    }

    /**
     * Called on the main thread with the parsed state when a named sender reports connect as true.
     */
    abstract fun onConnected(state: ConnectionState)

    /**
     * Called on the main thread when a named sender reports connect as false, after GlobalFlag has
     * been turned off.
     */
    abstract fun onDisconnected(state: ConnectionState)

    private class SessionListener(
        private val session: INvaSession,
        private val connection: DlnaServiceConnection
    ) : INvaSessionListener.Stub() {

        // Returns true when the command is ConnectACK or SetConnection, even if its body is
        // unusable. Returns false for a null message, any other command, or a dead binder.
        override fun onRecvReqMessage(msg: INvaReqMessage?): Boolean {
            if (msg == null) {
                return false
            }

            try {
                val cmd = msg.getAttribute("Command")
                BLog.d(LOG_TAG, "onRecvReqMessage, command: $cmd")
                when (cmd) {
                    "ConnectACK" -> {
                        // A missing or non-JSON body becomes an empty object. A body of {"a":1} is
                        // echoed as {"a":1,"tvTimestamp":…,"version":"1.0.0"}, and an empty one
                        // carries just the two added fields. The reply reuses the request's seq.
                        val body = msg.body ?: byteArrayOf()
                        val json = try {
                            JSONObject(String(body))
                        } catch (e: Exception) {
                            JSONObject()
                        }
                        json.put("tvTimestamp", System.currentTimeMillis())
                        json.put("version", "1.0.0")
                        session.reply(
                            msg.seq,
                            hashMapOf("Command" to "ConnectACK"),
                            json.toString().toByteArray(),
                        )
                        return true
                    }

                    "SetConnection" -> {
                        val body = msg.body ?: byteArrayOf()
                        val json = String(body)
                        // A parse failure gives null. A null state or a blank name is ignored
                        // without a callback, but the message still counts as handled.
                        val parsedState = try {
                            JSON.parseObject(json, ConnectionState::class.java)
                        } catch (e: Exception) {
                            BLog.e("fromJson", "fromJson parse failed!!!", e)
                            null
                        }
                        parsedState?.let {
                            if (!it.name.isNullOrEmpty()) {
                                if (it.connect) {
                                    GlobalFlag.setEnabled(true)
                                    MainThread.runOnMainThread {
                                        connection.onConnected(it)
                                    }
                                } else {
                                    GlobalFlag.setEnabled(false)
                                    MainThread.runOnMainThread {
                                        connection.onDisconnected(it)
                                    }
                                    // The list is cleared on the calling binder thread right after
                                    // the callback is handed to the main thread, so onDisconnected
                                    // may already see it empty.
                                    connection.clearSessions()
                                }
                            }
                        }

                        return true
                    }

                }
            } catch (ex: DeadObjectException) {
                BLog.w("safeRemoteFunction throw DeadObjectException")
            }
            return false
        }

        // Responses and serve failures are ignored; the two callbacks below only log.
        override fun onRecvRespMessage(req: INvaReqMessage?, resp: INvaRespMessage?) {

        }

        override fun onServeReqFailed(msg: INvaReqMessage?, errCode: Int) {

        }

        override fun onSendReqFailed(req: INvaReqMessage?, errCode: Int) {
            BLog.i(LOG_TAG, "onSendReqFailed: errorCode = {$errCode}")
        }

        override fun onStatusChanged(status: Int) {
            BLog.i(LOG_TAG, "onStatusChanged: status = {$status}")
        }
    }

    private companion object {
        private const val LOG_TAG = "DLNAServiceConnection"
    }

}
