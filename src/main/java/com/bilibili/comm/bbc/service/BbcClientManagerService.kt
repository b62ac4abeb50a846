/*
 * Runs one shared BbcClient connection inside an Android service and lets bound clients register
 * for ops, send requests and join rooms through it. Each bind returns a ClientBinder whose
 * onResult dispatches on result code to registerOps, cancelCallback, handleRequest or joinRoom.
 * InterestRegistry maps each op to one receiver or an array of receivers; it is handed to the
 * client as a filter and forwards matching incoming messages to them with code 3. Requests that
 * want a reply get an OpCallbackProxy, which is kept in proxies until it sends code 4 and unlinks
 * itself. Changes to the client map, registry and proxy list are posted to workerHandler, and
 * ReportingCallback reports connection lifecycle events.
 */
package com.bilibili.comm.bbc.service

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.SparseArray
import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import app.core.AsyncFilter
import app.core.Node
import app.core.NodeList
import app.core.NullableStringHolder
import app.core.OpCallback
import app.core.OpMessage
import app.core.Reply
import app.core.getClientName
import app.core.getOpMessage
import app.core.getReceiver
import app.core.keysOf
import app.core.putOpMessage
import app.core.putOpReply
import com.bilibili.base.util.HandlerThreads
import com.bilibili.comm.bbc.protocol.BbcClient
import com.bilibili.lib.infoeyes.InfoEyesManager
import tv.danmaku.android.log.BLog
import java.util.LinkedList
import java.util.UUID

class BbcClientManagerService : Service() {
    /**
     * Null before onCreate and after shutdown; getActiveClient also treats a shut-down client as
     * absent.
     */
    private var client: BbcClient? = null
    /**
     * Registry, client-map and proxy-list changes are posted to this handler's looper, so the
     * HashMap, SparseArray and LinkedList are not synchronized.
     */
    private val workerHandler by lazy {
        Handler(HandlerThreads.getLooper(2))
    }
    /**
     * Keyed by the client name from the bind intent, so a second bind with the same name replaces
     * the earlier binder.
     */
    private val clients = HashMap<String, HandlerResultReceiver>(4)
    private val registry: InterestRegistry by lazy { InterestRegistry() }
    /**
     * Holds each pending OpCallbackProxy until its reply has been sent.
     */
    private val proxies = LinkedList<OpCallbackProxy>()

    @WorkerThread
    @Suppress("UnusedParameter")
    private fun joinRoom(room: String, requester: IResultReceiver?) {
        // A blank room or missing requester is ignored, and without an active client the join is
        // dropped.
        if (!room.isBlank() && requester != null) {
            getActiveClient()?.joinRoom(room)
        }
    }

    @WorkerThread
    @Suppress("UnusedParameter")
    private fun handleRequest(b: Bundle?, requester: IResultReceiver?) {
        val msg = b?.getOpMessage() ?: return
        // A missing key reads as 0, and 0 means the caller wants no reply.
        val callbackId = b.getInt("bbc_op_callbackid")
        // A proxy is built only when a reply is wanted and there is someone to send it to.
        val proxy = if (callbackId != 0 && requester != null) {
            // creates the proxy to unlink it when reply received
            createOpProxy(callbackId, requester)
        } else {
            null
        }
        val client = getActiveClient()
        if (client != null) {
            client.send(msg, proxy)
        } else {
            // when there is no connection, the proxy will never get notified
            proxy?.cancel()
        }
    }

    @WorkerThread
    @Suppress("UnusedParameter")
    private fun cancelCallback(opCode: Int, requester: IResultReceiver?) {
        // Non-positive ops are ignored, including the 0 that onResult passes when "bbc_op" is
        // missing.
        if (opCode > 0 && requester != null) {
            registry.removeInterest(opCode, requester)
            // The client stays subscribed while any receiver still wants the op: with A and B on
            // op 7, A cancelling leaves op 7 registered.
            if (opCode !in registry.getInterestedOps()) {
                getActiveClient()?.unregisterCallback(opCode)
            }
        }
    }

    @WorkerThread
    @Suppress("UnusedParameter")
    private fun registerOps(ops: IntArray?, requester: IResultReceiver?) {
        if (ops != null && ops.isNotEmpty() && requester != null) {
            // The registry is updated even with no active client, so doRegisterPendingHandlers can
            // replay these ops later.
            registry.addInterest(ops, requester)
            getActiveClient()?.registerOps(ops, registry)
        }
    }

    /**
     * Posts a replay of every op in the registry to the worker thread; ReportingCallback calls it
     * after a failed authentication.
     */
    private fun registerPendingHandlers2() {
        BLog.i(TAG, "registerPendingHandlers()")
        workerHandler.post {
            doRegisterPendingHandlers()
        }
    }

    private fun doRegisterPendingHandlers() {
        try {
            // An IllegalStateException from the client is logged, not rethrown.
            getActiveClient()?.registerOps(registry.getInterestedOps(), registry)
        } catch (e: IllegalStateException) {
            BLog.w(TAG, "wtf! BbcClient throws ${e.message} when registerPendingHandlers()")
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        val clientName = intent.getClientName()
        val receiver = intent?.getReceiver()?.binder

        BLog.i(TAG, "onBinding client: $clientName, $receiver")

        // The binder is returned at once, but it is recorded in clients only when the posted task
        // runs.
        return ClientBinder(clientName).also { binder ->
            binder.receiver = receiver
            workerHandler.post { clients[clientName] = binder }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    override fun onCreate() {
        super.onCreate()

        // The client is built and started at creation, before any bind is served.
        ensureClient().start()
    }

    override fun onDestroy() {
        super.onDestroy()

        BLog.i(TAG, "onDestroy()")

        // The client is shut down first; clearState is posted, so it runs after worker tasks
        // already queued.
        getActiveClient()?.shutdown()
        client = null

        workerHandler.post {
            clearState()
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        val clientName = intent.getClientName()
        BLog.i(TAG, "onUnbinding client: $clientName")

        workerHandler.post { removeClientState(clientName) }

        return false   // no onRebind()
    }

    @WorkerThread  // or always access via workerHandler
    private fun removeClientState(clientName: String) {
        // Drops this name's binder and all of its receiver's interests, then unsubscribes only the
        // ops that lost their last receiver.
        val client = clients.remove(clientName)
        val receiver = client?.receiver
        if (receiver != null) {
            val ops = registry.removeClient(receiver)
            try {
                getActiveClient()?.unregisterOps(ops)
            } catch (e: IllegalStateException) {
                BLog.w(TAG, "wtf! BbcClient throws ${e.message}")
            }
        }
    }

    private fun clearState() {
        registry.clear()
        clients.clear()
    }

    /**
     * Builds the client with config, node fetcher and ReportingCallback and stores it; an existing
     * client is returned even if shut down.
     */
    private fun ensureClient(): BbcClient {
        return if (client == null) {
            val config = BbcConfigProvider(applicationContext)
            val fetcher = NodeFetcher()
            BbcClient(config, fetcher).apply {
                setListener(createClientCallback())

                client = this
            }
        } else {
            client!!
        }
    }

    private fun getActiveClient(): BbcClient? {
        // A shut-down client yields null, so callers skip work on it.
        return if (client != null && !client!!.isShutdown) client else null
    }

    private fun createClientCallback(): BbcClient.Callback2 {
        return ReportingCallback()
    }

    /**
     * The unlink lambda removes the proxy from proxies once it has replied.
     */
    private fun createOpProxy(callbackId: Int, requester: IResultReceiver): OpCallbackProxy {
        val proxy = OpCallbackProxy(callbackId, requester) {
            remove(it)
        }
        add(proxy)
        return proxy
    }

    private fun isOnWorkerThread(): Boolean = Looper.myLooper() == workerHandler.looper

    @AnyThread
    private fun add(proxy: OpCallbackProxy) {
        // Runs inline on the worker thread, otherwise posts there, since onReply may arrive on
        // another thread.
        if (isOnWorkerThread()) {
            proxies += proxy
        } else {
            workerHandler.post {
                proxies += proxy
            }
        }
    }

    @AnyThread
    private fun remove(proxy: OpCallbackProxy) {
        if (isOnWorkerThread()) {
            proxies -= proxy
        } else {
            workerHandler.post {
                proxies -= proxy
            }
        }
    }

    private inner class ReportingCallback : BbcClient.Callback2() {
        /**
         * Set in onStart and reset in onShutdown; -1 marks no started session.
         */
        private var sessionId: String? = null
        private var startTime = -1L
        private var currentNode: Node? = null

        private fun report(status: Int, reason: Int = 0, message: String? = null, node: Node? = null,
                           seconds: Int = 0) {
            // Times are in whole seconds: with startTime 90,500 ms and a report at 93,499 ms,
            // start is "90" and elapsed is "2". Status is 1 fetch error, 2 connected, 3 connect
            // failed, 4 server error, 5 error.
            InfoEyesManager.getInstance().report2(
                true,
                BBC_INFOC_TABLE,
                sessionId ?: "",
                status.toString(),
                (startTime / 1000L).toString(),
                ((System.currentTimeMillis() - startTime) / 1000L).toString(),
                reason.toString(),
                Uri.encode(message) ?: "",
                node?.address ?: "",
                node?.port?.toString() ?: "",
                if (seconds > 0) seconds.toString() else "",
                ""  // reserved for extra information
            )
        }

        override fun onFetchStart(reason: Int) {
        }

        override fun onNodesFetched(statusCode: Int, nodes: NodeList?, error: Throwable?) {
            // Only failed fetches are reported, with status 1 and reason 1.
            if (error != null) {
                report(1, 1, error.message)
            }
        }

        override fun onReactorStarted() {
        }

        override fun onReactorStopped() {
        }

        override fun onNodeConnecting(node: Node) {
            currentNode = node
        }

        override fun onNodeConnected(node: Node) {
            // The node is kept so later server errors and errors can be attributed to it.
            report(2, 0, node = node)
            currentNode = node
        }

        override fun onAuthenticated(success: Boolean) {
            if (!success) {
                // On failed authentication every op in the registry is registered again on the
                // worker thread.
                registerPendingHandlers2()
            }
        }

        override fun onNodeConnectFailed(node: Node, error: Throwable?) {
            report(3, 1, error?.message, node)
            currentNode = null
        }

        override fun onServerError(code: Int, error: String?) {
            // The server's error code is reported as the reason.
            report(4, code, error, currentNode)
        }

        override fun onError(error: Throwable?) {
            // Only NullableStringHolder errors are reported, but every error clears currentNode.
            if (error is NullableStringHolder) {
                report(5, 0, error.message, currentNode)
            }
            currentNode = null
        }

        override fun onShutdown(client: BbcClient, userInitiated: Boolean) {
            // service exists, client not
            this@BbcClientManagerService.client = null

            sessionId = null
            startTime = -1L
        }

        override fun onStart(client: BbcClient) {
            sessionId = UUID.randomUUID().toString()
            startTime = System.currentTimeMillis()
        }
    }

    /**
     * Each op maps to either a single IResultReceiver or an array of them; test returns true when
     * some receiver was registered for the message's op.
     */
    class InterestRegistry : AsyncFilter {
        private val interests = SparseArray<Any>()

        override fun test(msg: OpMessage): Boolean {
            val target = interests.get(msg.op)
            BLog.e("BbcClient", "handleMessage op = $msg.op + $target")
            // The same bundle is sent to every receiver of the op.
            val data = Bundle().putOpMessage(msg)

            if (target is IResultReceiver) {
                BLog.e("BbcClient", "send OP_RECEIVED to $target")
                target.send(3, data)
                return true
            } else if (target is Array<*>) {
                for (r in target) {
                    // try our best to send result...
                    BLog.e("BbcClient", "send OP_RECEIVED array to $r")
                    if (r is IResultReceiver) {
                        r.send(3, data)
                    }
                }
                return true
            } else {
                return false
            }
        }

        fun addInterest(ops: IntArray, client: IResultReceiver) {
            for (op in ops) {
                // The first receiver is stored bare, the second turns it into an array, later ones
                // are appended: A then B on op 9 gives [A, B]. Duplicates are not checked.
                when (val value = interests.get(op)) {
                    null -> interests.put(op, client)
                    is Array<*> -> interests.put(op, arrayOf<Any?>(*value, client))
                    else -> interests.put(op, arrayOf<Any?>(value, client))
                }
            }

            BLog.e("BbcClient", "\n\n\ninterestOps xxxxxxxxxxxxxxxxxxx ${ops} + $client $interests")
        }

        fun removeInterest(op: Int, client: IResultReceiver) {
            val value = interests.get(op)
            if (value is Array<*>) {
                // This drops every identical reference to client. An op whose array empties is
                // deleted.
                val array = value.filter { it !== client }.toTypedArray()
                if (array.isEmpty()) interests.delete(op) else interests.put(op, array)
            } else if (value === client) {
                interests.delete(op)
            }
        }

        fun removeClient(client: IResultReceiver): IntArray {
            BLog.e("BbcClient", "removeClient $client")

            // Entries are cleared by setting the value to null rather than deleting, so keyAt and
            // valueAt indexes stay stable during the loop. The result lists ops whose last
            // receiver was this client.
            val size = interests.size()

            val affected = mutableSetOf<Int>()

            // iterate through each (op, handler), handling both single-op-single-handler and single-op-multi-handler
            for (index in 0 until size) {
                val value = interests.valueAt(index)
                when {
                    value === client -> {
                        interests.setValueAt(index, null)
                        affected.add(interests.keyAt(index))
                    }
                    value is Array<*> -> {
                        val array = value.filter { it !== client }.toTypedArray()
                        if (array.isEmpty()) {
                            interests.setValueAt(index, null)
                            affected.add(interests.keyAt(index))
                        } else {
                            interests.setValueAt(index, array)
                        }
                    }
                }
            }

            return affected.toIntArray()
        }

        fun clear() {
            interests.clear()
        }

        fun getInterestedOps(): IntArray = interests.keysOf()
    }

    private inner class ClientBinder(private val clientName: String) : HandlerResultReceiver(workerHandler) {

        private fun cleanupAfterDeath() {
            clients.remove(clientName)
            // On binder death the whole registry is cleared, not just this client's interests.
            registry.clear()

            BLog.d(TAG, "after ServerSide binderDied ${clients.size} ${registry.getInterestedOps()}")
        }

        override fun binderDied() {
            super.binderDied()
            workerHandler.post { cleanupAfterDeath() }
            // The process then exits with status 1.
            System.exit(1)
        }

        @WorkerThread
        override fun onResult(resultCode: Int, resultData: Bundle?) {
            BLog.d(TAG, "ServerSide onResultReceived $resultCode at $receiver")
            // Codes 1, 2, 5 and 6 map to register, cancel, request and join; any other code is
            // ignored.
            when (resultCode) {
                1 -> {
                    registerOps(resultData?.getIntArray("bbc_ops"), receiver)
                }
                2 -> {
                    cancelCallback(resultData?.getInt("bbc_op") ?: 0, receiver)
                }
                5 -> {
                    handleRequest(resultData, receiver)
                }
                6 -> {
                    joinRoom(resultData?.getString("bbc_room") ?: "", receiver)
                }
            }
        }
    }

    /**
     * Sends one reply as code 4, tagged with the caller's callback id, then unlinks itself from
     * proxies.
     */
    private class OpCallbackProxy(
            private val opId: Int,
            private val receiver: IResultReceiver,
            private val unlink: (OpCallbackProxy) -> Unit
    ) : OpCallback {
        override fun onReply(r: Reply) {
            val args = Bundle()
            args.putOpReply(r).putInt("bbc_op_callbackid", opId)
            receiver.send(4, args)
            unlink(this)
        }

        @WorkerThread
        fun cancel() {
            // Builds an error reply so cancellation goes through the same send-and-unlink path as
            // a real reply.
            this@OpCallbackProxy.onReply(Reply(error = IllegalStateException("BbcClient is shutdown")))
        }
    }

    private companion object {
        const val TAG = "BbcClientManagerService"

        /**
         * Table id passed as the second argument to every report2 call.
         */
        val BBC_INFOC_TABLE = "001513"
    }
}
