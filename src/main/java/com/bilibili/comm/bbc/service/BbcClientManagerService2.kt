/*
 * Keeps one shared BbcClient connection in a service and relays work between it and client
 * processes that bind by name. CommListener.onReceive picks a handler by message code: subscribing
 * or unsubscribing ops, sending a request, entering a room, or reconnecting. OpDispatcher records
 * which client names want each op. It is handed to the connection as the filter that fans received
 * messages out with code 3. A request that carries a callback id gets an OpCallbackProxy that
 * returns the reply with code 4. clientMap and pendingProxies are changed from tasks posted to one
 * handler, and ProtocolCallback reports connection events to InfoEyes.
 */
package com.bilibili.comm.bbc.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.util.SparseArray
import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import app.core.AsyncFilter
import app.core.BaseClient
import app.core.Node
import app.core.NodeList
import app.core.NullableStringHolder
import app.core.OpMessage
import app.core.keysOf
import app.core.Reply
import app.core.ReplyCallback
import app.core.getClientName
import app.core.getOpMessage
import app.core.getReceiver
import app.core.putOpMessage
import app.core.putOpReply
import com.bilibili.base.ExitKillService
import com.bilibili.base.util.HandlerThreads
import com.bilibili.comm.bbc.protocol.BbcClient
import com.bilibili.lib.infoeyes.InfoEyesManager
import com.bilibili.lib.tribe.core.internal.Hooks
import tv.danmaku.android.log.BLog
import java.util.LinkedList
import java.util.UUID

class BbcClientManagerService2 : ExitKillService() {
    val tag = "BbcClientManagerService2"
    private val commListener = CommListener()
    /**
     * Created on first use; bind, unbind, destroy and proxy bookkeeping all post their changes to
     * this handler's looper.
     */
    private val handlerLazy = lazy { Handler(HandlerThreads.getLooper(2)) }
    private val handler get() = handlerLazy.value
    /**
     * Keyed by the client name from the bind intent, so binding twice with the same name replaces
     * the earlier binder.
     */
    private val clientMap = HashMap<String, HandlerResultReceiver>(4)
    private val dispatcherLazy = lazy { OpDispatcher(commListener) }
    private val opDispatcher get() = dispatcherLazy.value
    /**
     * Proxies whose replies have not arrived yet; each proxy removes itself after sending its
     * reply.
     */
    private val pendingProxies = LinkedList<OpCallbackProxy>()
    /**
     * Last room name received with code 6; resetClient enters this room again after a reconnect.
     */
    private var pendingClientName: String? = null
    private var protocolClient: BbcClient? = null
    /**
     * Null when no connection exists or it has been shut down, so every call made through it then
     * does nothing.
     */
    private val activeClient
        get() = protocolClient?.takeIf {
            !it.isShutdown()
        }

    override fun onCreate() {
        super.onCreate()
        commListener.attach(applicationContext)
        commListener.broadcast(2)
        // The client gets its ProtocolCallback inside getOrCreateClient, before start, so onStart
        // already sets the session id.
        getOrCreateClient().start()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The intent is ignored; START_STICKY asks the system to recreate the service after it is
        // killed.
        return Service.START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        BLog.i(tag, "onDestroy()")
        activeClient?.shutdown()
        protocolClient = null
        // Posted so the clearing runs on the handler thread, after tasks already queued there,
        // instead of racing with them.
        handler.post {
            opDispatcher.clear()
            clientMap.clear()
        }
        commListener.detach()
    }

    override fun onBind(intent: Intent?): IBinder? {
        // called on main thread.
        val clientName = intent.getClientName()
        val receiver = intent?.getReceiver()?.binder
        BLog.i("BbcClientManagerService2", "onBinding client: $clientName, $receiver")
        // The binder is built on the main thread, while the map insert is posted so clientMap is
        // changed on the handler thread.
        val h = ClientBinder(clientName)
        h.receiver = receiver
        handler.post {
            clientMap[clientName] = h
        }
        return h
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // called on main thread.
        val clientName = intent.getClientName()
        BLog.i("BbcClientManagerService2", "onUnbinding client: $clientName")
        handler.post {
            releaseClient(clientName)
        }
        // Returning false means onRebind is not called when a client binds again.
        return false
    }

    override fun attachBaseContext(newBase: Context) {
        // The hook may return a wrapped context, which reaches the framework through
        // attachContextInternal.
        val context = Hooks.hookAttachContext(this, newBase)
        attachContextInternal(context)
    }

    @WorkerThread
    private fun resetClient() {
        // enterRoom in notifyClientChanged runs at once, while the re-subscribe is posted, so the
        // room is entered before ops are subscribed again.
        activeClient?.reconnect()
        registerPendingHandlers3()
        notifyClientChanged(pendingClientName)
    }

    @WorkerThread
    private fun handleInterest(ops: IntArray?, clientName: String?) {
        // Null or empty input is ignored, and the dispatcher is updated before the connection
        // subscribes.
        if (ops == null || ops.isEmpty() || clientName == null) return
        opDispatcher.subscribeOps(ops, clientName)
        activeClient?.subscribe(ops, opDispatcher)
    }

    private fun registerPendingHandlers3() {
        BLog.i(tag, "registerPendingHandlers()")
        // Posting moves the subscribe onto the handler thread, including when it is called from
        // ProtocolCallback.onAuthenticated.
        handler.post {
            registerPendingOnHandler()
        }
    }

    private fun registerPendingOnHandler() {
        try {
            // Subscribes every op that has any subscriber; an IllegalStateException from the
            // connection is logged and dropped.
            activeClient?.subscribe(opDispatcher.opsArray, opDispatcher)
        } catch (e: IllegalStateException) {
            BLog.w(tag, "wtf! BbcClient throws " + e.message + " when registerPendingHandlers()")
        }
    }

    @WorkerThread
    private fun handleRequest(intent: Intent?, clientName: String?) {
        if (intent == null) return
        val extras = intent.extras ?: return
        val op = extras.getOpMessage() ?: return
        val callbackId = intent.getIntExtra("bbc_op_callbackid", 0)
        // A callback id of 0 means no reply is wanted and no proxy is made; for example, id 7 from
        // client "a" with no live connection makes fail() send an error reply tagged 7 to "a".
        val proxy = if (callbackId != 0 && clientName != null)
            createProxy(callbackId, clientName) else null
        val client = activeClient
        if (null != client) {
            client.send(op, proxy)
        } else {
            proxy?.fail() // immediately
        }
    }

    @WorkerThread
    private fun handleUnsubscribe(op: Int, clientName: String?) {
        // Ops of 0 or below are ignored; 0 is also what a missing "bbc_op" extra becomes.
        if (op <= 0 || clientName == null) return
        opDispatcher.unsubscribeOp(op, clientName)
        // The connection keeps the op while another client still subscribes to it.
        if (op !in opDispatcher.opsArray) activeClient?.unsubscribe(op)
    }

    @WorkerThread
    private fun updateClientName(name: String?, clientName: String?) {
        // The name is stored even when no connection can enter the room now, so a later
        // resetClient can use it.
        notifyClientChanged(name)
        pendingClientName = name
    }

    private fun notifyClientChanged(name: String?) {
        // Empty names, including the "" used when "bbc_room" is absent, never reach enterRoom.
        if (TextUtils.isEmpty(name) || protocolClient == null) {
            return
        }
        activeClient?.enterRoom(name!!)
    }

    @AnyThread
    private fun createProxy(callbackId: Int, clientName: String): OpCallbackProxy {
        // pending proxies are only touched on the handler thread
        val links = object {
            fun isOnHandlerThread(): Boolean {
                return Looper.myLooper() == handler.looper
            }

            fun link(proxy: OpCallbackProxy) {
                if (isOnHandlerThread()) {
                    pendingProxies.add(proxy)
                    return
                }
                handler.post {
                    pendingProxies.add(proxy)
                }
            }

            fun unlink(proxy: OpCallbackProxy) {
                if (isOnHandlerThread()) {
                    pendingProxies.remove(proxy)
                    return
                }
                handler.post {
                    pendingProxies.remove(proxy)
                }
            }
        }
        // The proxy gets unlink as its callback, so after replying it takes itself out of
        // pendingProxies through the same thread check.
        val proxy = OpCallbackProxy(callbackId, clientName, { links.unlink(it) }, commListener)
        links.link(proxy)
        return proxy
    }

    private fun createListener(): BbcClient.Callback {
        return ProtocolCallback()
    }

    private fun getOrCreateClient(): BbcClient {
        // Returns the stored client even if it is shut down; a new one is built only after
        // onShutdown or onDestroy sets the field to null.
        return protocolClient ?: run {
            val config = BbcConfigWithDefaults(applicationContext)
            val fetcher = NodeFetcher()
            val protocol = BbcClient(config, fetcher)
            protocol.apply {
                setListener(createListener())
            }
            protocolClient = protocol
            return protocol
        }
    }

    private fun releaseClient(clientName: String) {
        val client = clientMap.remove(clientName)
            ?: return
        // When the departing client had a receiver binder, the subscriptions of every client are
        // cleared, not only this client's.
        client.receiver?.let {
            opDispatcher.clear()
        }
    }

    /* - - - - - - - - - - shadow API - - - - - - - - - - */

    private fun attachContextInternal(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    /* - - - - - - - - - - inner classes - - - - - - - - - - */

    private inner class ClientBinder(private val clientName: String) : HandlerResultReceiver(handler) {
        override fun binderDied() {
            super.binderDied()
            // Posted so that clientMap and the dispatcher are changed on the handler thread, like
            // the other updates.
            handler.post {
                removeDeadClient()
            }
        }

        private fun removeDeadClient() {
            clientMap.remove(clientName)
            // Drops the subscriptions of every client, not only the one whose binder died.
            opDispatcher.clear()
            BLog.d(tag, "after ServerSide binderDied ${clientMap.size} ${opDispatcher.opsArray}")
        }

        @WorkerThread
        override fun onResult(resultCode: Int, resultData: Bundle?) {
            // Results sent to this receiver are only logged.
            BLog.d(tag, "no exist!!!! ServerSide onResultReceived $resultCode at $receiver")
        }
    }

    private inner class ProtocolCallback : BbcClient.Callback() {
        /**
         * A random id for each start, reported with every event and sent as "" after shutdown.
         */
        private var uuid: String? = null
        /**
         * Is -1 before start and after shutdown, so events reported then compute times from -1.
         */
        private var startTime: Long = -1
        /**
         * Node of the most recent attempt; attached to server errors, and cleared after a failed
         * connect or an error.
         */
        private var lastNode: Node? = null

        override fun onStart(client: BbcClient) {
            uuid = UUID.randomUUID().toString()
            startTime = System.currentTimeMillis()
        }

        override fun onShutdown(client: BbcClient, totalShutdown: Boolean) {
            // With the field set to null, activeClient returns null, and the next
            // getOrCreateClient builds a fresh connection.
            protocolClient = null
            uuid = null
            startTime = -1
        }

        override fun onFetchStart(version: Int) {
        }

        override fun onNodesFetched(version: Int, nodes: NodeList?, e: Throwable?) {
            // Only failed fetches are reported, as step 1 with status 1.
            if (e != null) {
                reportEvent(
                    1,
                    1,
                    e.message,
                    null,
                    0
                )
            }
        }

        override fun onNodeConnecting(node: Node) {
            lastNode = node
        }

        override fun onNodeConnected(node: Node) {
            reportEvent(2, 0, null, node, 0)
            lastNode = node
        }

        override fun onNodeConnectFailed(node: Node, e: Throwable?) {
            // report the last error node
            reportEvent(3, 1, e?.message, node, 0)
            lastNode = null
        }

        override fun onAuthenticated(success: Boolean) {
            // After a failed authentication, every op in the dispatcher is subscribed again.
            if (!success) {
                registerPendingHandlers3() // re-subscribe ops.
            }
        }

        override fun onServerError(errorCode: Int, errorMessage: String?) {
            reportEvent(4, errorCode, errorMessage, lastNode, 0)
        }

        override fun onReactorStarted() {}
        override fun onReactorStopped() {}

        override fun onError(e: Throwable?) {
            // Only errors of this type are reported, but lastNode is cleared for every error.
            if (e is NullableStringHolder) {
                reportEvent(5, 0, e.message, lastNode, 0)
            }
            lastNode = null
        }

        private fun reportEvent(
            step: Int,
            status: Int,
            msg: String?,
            node: Node?,
            clientId: Int
        ) {
            // Times are whole seconds from integer division, e.g. startTime 123456 ms and now
            // 130956 ms give start "123" and elapsed "7"; the message is URI-encoded, and a
            // missing node, port or non-positive clientId becomes "".
            InfoEyesManager.getInstance().report2(
                true, "001513",
                uuid ?: "",
                "$step",
                "${startTime / 1000}",
                "${(System.currentTimeMillis() - startTime) / 1000}",
                "$status",
                Uri.encode(msg) ?: "",
                node?.address ?: "",
                "${node?.port ?: ""}",
                if (clientId > 0) "$clientId" else "", ""
            )
        }
    }

    private inner class CommListener : BaseClient() {
        /**
         * The token is used as the sending client's name when subscribing, unsubscribing,
         * requesting and routing replies.
         */
        override fun onReceive(processName: String?, token: String?, what: Int, extras: Intent?) {
            BLog.d(tag, "CommunicationServer receive $token $what")
            when (what) {
                -1 -> {
                    val type = extras?.getIntExtra("comm_extra_type", 0)
                    val ttl = extras?.getIntExtra("comm_extra_ttl", 1)!!
                    // The message is rebroadcast with a lower ttl: ttl 3 sends broadcast(2), while
                    // ttl 1 or a missing ttl (default 1) stops here.
                    if (ttl - 1 > 0) broadcast(ttl - 1)
                }

                /** bbc protocol related actions **/
                1 -> {
                    handleInterest(extras?.getIntArrayExtra("bbc_ops"), token)
                }

                2 -> {
                    handleUnsubscribe(extras?.getIntExtra("bbc_op", 0) ?: 0, token)
                }

                5 -> {
                    handleRequest(extras, token)
                }

                6 -> {
                    val name = extras?.getStringExtra("bbc_room") ?: ""
                    updateClientName(name, token)
                }

                7 -> {
                    resetClient()
                }
            }
        }
    }

    private class OpCallbackProxy(
        private val callbackId: Int,
        private val clientName: String,
        private val unlinkFn: (proxy: OpCallbackProxy) -> Unit,
        private val comm: BaseClient
    ) : ReplyCallback {
        override fun onReply(r: Reply) {
            val bundle = Bundle()
            // The reply and callback id go into one bundle, sent with code 4 so the client can
            // match it with its request.
            bundle.putOpReply(r).putInt("bbc_op_callbackid", callbackId)
            comm.send(clientName, 4, bundle)
            unlinkFn(this)
        }

        @WorkerThread
        fun fail() {
            val err = IllegalStateException("BbcClient is shutdown")
            // Turns a missing connection into an error reply, so the requester is answered at
            // once.
            onReply(Reply(error = err))
        }
    }

    private class OpDispatcher(private val comm: BaseClient) : AsyncFilter {
        /**
         * Each entry holds either a single client name (String) for one subscriber or an Array of
         * names for several.
         */
        private val opHandlers = SparseArray<Any>()

        /**
         * Lists every op that currently has an entry, that is, every op with a subscriber.
         */
        val opsArray: IntArray get() = keysOf(opHandlers)

        /**
         * Returns true when the op has any entry and false otherwise; all recipients share the
         * same extras bundle, and array items that are not Strings are sent with a null name.
         */
        fun dispatchMessage(msg: OpMessage): Boolean {
            val opHandler = opHandlers[msg.opCode]
            BLog.e("BbcClient", "\n\nhandleMessage op xxxxxxxxxxxxxxxxxxxy = $msg.op + " + opHandler + "\n\n")
            val extras = Bundle().putOpMessage(msg)
            if (opHandler is String) {
                BLog.e("BbcClient", "send OP_RECEIVED to $opHandler")
                comm.send(
                    opHandler,
                    3,
                    extras
                )
                return true
            } else if (opHandler is Array<*>) {
                for (key in opHandler) {
                    BLog.e("BbcClient", "send OP_RECEIVED array to $key")
                    comm.send(
                        key as? String,
                        3,
                        extras
                    )
                }
                return true
            }
            return false
        }

        fun subscribeOps(ops: IntArray, clientName: String) {
            // For op 10, subscribing "a" stores "a", then "b" makes ["a","b"], and "a" again makes
            // ["a","b","a"], because duplicates are kept.
            for (op in ops) {
                val o = opHandlers[op]
                if (o == null) {
                    opHandlers.put(op, clientName)
                } else if (o is Array<*>) {
                    opHandlers.put(op, arrayOf<Any?>(*o, clientName))
                } else {
                    opHandlers.put(op, arrayOf(o, clientName))
                }
            }
            BLog.e("BbcClient", "\n\n\ninterestOps xxxxxxxxxxxxxxxxxxx $ops + $clientName $opHandlers")
        }

        fun unsubscribeOp(op: Int, client: String) {
            // remove point ops.
            opHandlers[op].let {
                if (it is Array<*>) {
                    // Removes every copy of the client; an op whose array ends up empty is deleted.
                    val rest = it.filter { it != client }.toTypedArray()
                    if (rest.isEmpty()) opHandlers.delete(op) else opHandlers.put(op, rest)
                } else if (it == client) {
                    opHandlers.delete(op)
                }
            }
        }

        fun clear() {
            opHandlers.clear()
        }

        override fun test(t: OpMessage): Boolean {
            // Hands the message to dispatchMessage, which returns true only if some subscriber was
            // addressed.
            return dispatchMessage(t)
        }
    }
}
