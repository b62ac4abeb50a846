/*
 * Runs a long-lived client for a framed request/reply protocol. start() launches a ReactorThread
 * that fetches a node list, connects to each node in turn, authenticates, then alternates between
 * writing queued messages and reading server frames. Public calls such as send, subscribe and
 * enterRoom check state and push messages onto a bounded deque that only the reactor drains;
 * replies are matched back to callbacks by sequence number. Incoming frames are parsed by content
 * type and routed either to the internal reply handler or to handlers registered per operation. A
 * read/write lock guards started, shutdown and the reactor reference, and a connectivity listener
 * restarts the reactor on network changes.
 */
package com.bilibili.comm.bbc.protocol

import android.text.TextUtils
import android.util.SparseArray
import androidx.annotation.AnyThread
import androidx.annotation.GuardedBy
import app.core.AppException
import app.core.AsyncFilter
import app.core.AuthException
import app.core.BbcCodec
import app.core.BbcConnection
import app.core.BbcMessageParser
import app.core.BodyParser
import app.core.drainQuietly
import app.core.fourDigitRange
import app.core.shortCodeRange
import app.core.DispatchingReplyCallback
import app.core.ExtendedMessageParser
import app.core.FallbackMessageParser
import app.core.HeadersAndBody
import app.core.JsonOpMessage
import app.core.NetworkConfig3
import app.core.Node
import app.core.NodeList
import app.core.NullableStringHolder
import app.core.OpMessage
import app.core.ProtocolHeaderPacket
import app.core.QueryUtils
import app.core.Reply
import app.core.ReplyCallback
import com.bilibili.comm.bbc.RejectedFetchException
import app.core.RetryPolicyProvider
import app.core.createPayload
import com.bilibili.base.connectivity.ConnectivityMonitor
import java.io.IOException
import java.io.InterruptedIOException
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.net.SocketTimeoutException
import java.net.URLDecoder
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tv.danmaku.android.log.BLog

/**
 * 控制Bbc协议的具体逻辑
 */
class BbcClient(config: NetworkConfig3, nodesRepository: RetryPolicyProvider) {

    companion object {

        private const val TAG = "BbcClient"
        /**
         * Milliseconds: the write timeout for each packet, and the heartbeat budget writePending
         * needs left before it writes another queued message.
         */
        private const val READ_TIMEOUT = 6000
        /**
         * Milliseconds: how long each receive call blocks, and the budget readLoop needs left
         * before it waits for another frame.
         */
        private const val MESSAGE_TIMEOUT = 3000
        // 有未响应的消息时，最多进行的读写轮数
        private const val MAX_SEND_FAIL_TIMES = 3
        /**
         * An outgoing packet whose encoded body length is at or above 1 MiB is logged and not
         * written by sendMessage; it still uses up a sequence id.
         */
        private const val MAX_INTERNAL_BODY_SIZE = 1024 * 1024
        /**
         * An incoming frame whose declared body length is at or above 2 MiB is not parsed; its
         * callback, if any, gets an UnsupportedOperationException reply instead.
         */
        private const val HARD_LIMIT_BODY_SIZE = 1024 * 1024 * 2
        /**
         * Version assumed when a successful auth reply has no "version" field; it is passed to
         * BbcCodec.updateVersion.
         */
        private const val VERSION_SERVER_LEGACY: Int = 1
    }

    /**
     * Lifecycle and connection events; every call this class makes on it is posted through
     * config.executor rather than made directly on the calling thread.
     */
    abstract class Callback {
        /**
         * 开始建立连接
         */
        abstract fun onReactorStarted()

        /**
         * 连接中断, 完全中止
         */
        abstract fun onReactorStopped()

        /**
         * byServer is true when the shutdown came from a force-disconnect reply handled in
         * handleReply, and false for the default public call.
         */
        abstract fun onShutdown(client: BbcClient, byServer: Boolean)

        /**
         * 开始获取有个节点
         */
        abstract fun onFetchStart(times: Int)

        /**
         * 节点获取成功。如果是null，代表发生了异常
         */
        abstract fun onNodesFetched(times: Int, nodes: NodeList?, error: Throwable?)

        /**
         * 节点连接成功
         */
        abstract fun onNodeConnected(node: Node)

        /**
         * 节点连接中
         */
        abstract fun onNodeConnecting(node: Node)

        /**
         * 节点连接失败
         */
        abstract fun onNodeConnectFailed(node: Node, cause: Throwable?)

        /**
         * 同步节点任务开始
         */
        abstract fun onStart(client: BbcClient)

        /**
         * 认证后，表示该连接具有足够的权限去操作业务消息了
         */
        abstract fun onAuthenticated(byServer: Boolean)

        /**
         * Receives the exception that ended a session on one node; connectToNodes then moves on to
         * the next node or ends the reactor.
         */
        abstract fun onError(error: Throwable?)
        /**
         * Receives the non-zero code and the "message" string from a failed auth reply.
         */
        abstract fun onServerError(code: Int, message: String?)

    }

    /**
     * The running reactor, if any; it is replaced by startReactor and cleared by stopReactor, both
     * called only while holding writeLock.
     */
    @GuardedBy("w")
    private var reactor: ReactorThread? = null

    /**
     * Read from the reactor thread and from executor tasks without the lock, so a listener swapped
     * mid-session may miss or receive in-flight events.
     */
    private var listener: Callback? = null
    private val config = config
    private val nodesRepository = nodesRepository
    /**
     * Maps operation codes to their filters; every access synchronizes on the array itself,
     * because the reactor reads it while caller threads change it.
     */
    private val handlers = SparseArray<AsyncFilter>()
    /**
     * Bounded by config.connectTimeout. Any thread adds through enqueue; only the reactor takes
     * from it in writePending. Callbacks are held weakly, so a callback nothing else references
     * may be collected and then gets no reply.
     */
    private val messageQueue = LinkedBlockingDeque<Pair<OpMessage, WeakReference<ReplyCallback?>>>(
        config.connectTimeout)

    /**
     * Shared by all reactors of this client; each sent packet takes the next id, and replies are
     * matched by the frame header's sequence field.
     */
    private val nextMessageId = AtomicInteger(1)
    @GuardedBy("w")
    @Volatile
    private var started = false
    @GuardedBy("w")
    @Volatile
    private var shutdown = false
    private val lock = ReentrantReadWriteLock()
    /**
     * On every network change while started, the current reactor is stopped and, for any value
     * other than 3, a fresh one is started with byServer = true. With 3 nothing runs until a later
     * change arrives.
     */
    private val networkListener = ConnectivityMonitor.OnNetworkChangedListener { network ->
        val isStarted = readLock.withLock { started }
        if (isStarted) {
            writeLock.withLock {
                stopReactor()
                if (network != 3) {
                    startReactor(true)
                }
            }
        }
    }
    /**
     * These are declared after networkListener, but the lambda reads them only when it runs, after
     * construction has finished.
     */
    private val readLock = lock.readLock()
    private val writeLock = lock.writeLock()

    /**
     * Picks the parser from the header's content type. Type 0 uses ExtendedMessageParser only when
     * config.isEnabled is set, type 1 always uses BbcMessageParser, and any other value falls back
     * to FallbackMessageParser.
     */
    private fun selectPolicy(opCode: Byte): BodyParser<out OpMessage> {
        return when (opCode.toInt()) {
            0 -> if (config.isEnabled) {
                ExtendedMessageParser
            } else {
                BbcMessageParser
            }
            1 -> BbcMessageParser
            else -> FallbackMessageParser
        }
    }

    /**
     * Caller must hold writeLock. A reactor whose stop flag is still false is kept, so repeated
     * calls never run two live reactors; one that has finished run has stopped set and gets
     * replaced.
     */
    private fun startReactor(byServer: Boolean) {
        reactor?.run {
            if (stopFlag?.get() == false) {
                return
            }
        }
        val t = ReactorThread(byServer)
        t.start()
        reactor = t
    }

    /**
     * Applied to every operation a caller passes in, including send's message.opCode, so codes
     * outside fourDigitRange can't be sent through the public API.
     */
    private fun checkOperation(op: Int) {
        if (op !in fourDigitRange) {
            throw IllegalArgumentException("illegal operation $op! should be 1000~9999")
        }
    }

    /**
     * 将业务回调包装一层
     */
    private fun wrapCallback(ik: ReplyCallback): DispatchingReplyCallback? {
        // A callback that is already a DispatchingReplyCallback is reused; any other is wrapped so
        // its reply is delivered through config.executor.
        return ik as? DispatchingReplyCallback ?: DispatchingReplyCallback(config.executor, ik)
    }

    /**
     * terminate only sets the stop flag and interrupts; the old thread is not joined, so it may
     * still be running failPending and onReactorStopped after a new reactor has started.
     */
    private fun stopReactor() {
        reactor?.terminate()
        reactor = null
    }

    /**
     * 添加到队列中去等待最终发送
     *
     * @param nk 封装的消息体
     * @param ik 消息回调，可以传null
     */
    private fun enqueue(nk: OpMessage, ik: ReplyCallback?) {
        // When the queue is full the message is dropped; a caller with a callback gets a
        // RejectedExecutionException reply, and a caller with null learns nothing.
        if (messageQueue.remainingCapacity() == 0) {
            if (ik != null) {
                wrapCallback(ik)?.also {
                    it.onReply(Reply(error = RejectedExecutionException("message queue is full")))
                }
            }
        } else {
            messageQueue.offer(nk to WeakReference(ik))
        }
    }

    /**
     * Precondition for every public messaging call. Because shutdown also clears started, a client
     * that has been shut down fails here with "not start".
     */
    private fun checkStarted() {
        readLock.withLock {
            if (!started) {
                throw IllegalStateException("not start")
            }
            if (shutdown) {
                throw IllegalStateException("already shutdown")
            }
        }
    }

    /**
     * Caller must hold the handlers monitor. Only keys inside fourDigitRange are listed, in the
     * SparseArray's ascending key order.
     */
    private fun acceptedOperations(handlers: SparseArray<AsyncFilter>): JSONArray {
        val size = handlers.size()
        val operation = JSONArray()
        for (i in 0 until size) {
            val key = handlers.keyAt(i)
            if (key in fourDigitRange) {
                operation.put(key)
            }
        }
        return operation
    }

    /**
     * Returns as soon as the message is queued. Queued messages are written only after the current
     * connection has authenticated, and the reply comes when a frame with the matching sequence id
     * arrives.
     */
    @Throws(IllegalArgumentException::class)
    @JvmOverloads
    fun send(message: OpMessage, ik: ReplyCallback? = null) {
        checkStarted()
        checkOperation(message.opCode)
        enqueue(message, ik)
    }

    /**
     * 注册一个回调，如果不需要了就传null
     */
    fun setListener(listener: Callback?) {
        this.listener = listener
    }

    fun getListener(): Callback? = listener

    /**
     * True only once the current reactor has seen an auth reply with code 0, and until that
     * reactor resets connected.
     */
    fun isReady(): Boolean {
        return readLock.withLock {
            started && reactor?.isConnected == true
        }
    }

    fun isShutdown(): Boolean {
        return readLock.withLock { shutdown }
    }

    /**
     * 停止所有逻辑，清理资源。对于不需要再使用的连接，调用这个方法是个好主意
     */
    @JvmOverloads
    @AnyThread
    fun shutdown(byServer: Boolean = false) {
        // A second shutdown returns here, because the first one left shutdown true and started
        // false.
        readLock.withLock {
            if (shutdown && !started) {
                return
            }
        }
        // When this runs on the reactor thread (force disconnect), stopReactor flags and
        // interrupts that same thread, so it ends at its next interruption check or sleep.
        writeLock.withLock {
            shutdown = true
            started = false
            stopReactor()
            synchronized(handlers) { handlers.clear() }
            ConnectivityMonitor.getInstance().unregister(networkListener)
            config.executor.execute {
                listener?.onShutdown(this, byServer)
            }
        }
    }

    @AnyThread
    fun start() {
        readLock.withLock {
            if (started) {
                return
            }
        }
        writeLock.withLock {
            // Without an active network no reactor starts here; the network listener registered
            // below starts one with byServer = true once a change is reported.
            started = true
            if (ConnectivityMonitor.getInstance().isNetworkActive) {
                startReactor(false)
            } else {
                BLog.w(TAG, "no activated network! wait...")
            }
            ConnectivityMonitor.getInstance().register(networkListener)
            config.executor.execute {
                listener?.onStart(this)
            }
        }
    }

    /**
     * Drops the current connection and connects again (fetching the nodes anew), as a network change
     * does; the new connection authenticates again. Does nothing before start or after shutdown.
     */
    @AnyThread
    fun reconnect() {
        writeLock.withLock {
            if (started && !shutdown) {
                // The old thread is only signalled, so the new reactor can start before the old
                // one has fully exited.
                stopReactor()
                startReactor(true)
            }
        }
    }

    /**
     * The handler is removed locally even when not ready; in that case nothing is sent, and the
     * next auth message's accepts list simply omits the op.
     */
    @Throws(IllegalArgumentException::class)
    @JvmOverloads
    fun unsubscribe(op: Int, ik: ReplyCallback? = null) {
        checkStarted()
        checkOperation(op)
        synchronized(handlers) { handlers.delete(op) }
        if (isReady()) {
            enqueue(JsonOpMessage(16, "operation" to op), ik)
        }
    }

    @Throws(IllegalArgumentException::class)
    @JvmOverloads
    fun unsubscribeAll(ops: IntArray, ik: ReplyCallback? = null) {
        checkStarted()
        if (ops.isEmpty()) {
            return
        }
        for (op in ops) {
            checkOperation(op)
            synchronized(handlers) { handlers.delete(op) }
            if (isReady()) {
                enqueue(JsonOpMessage(16, "operation" to op), ik)
            }
        }
    }

    /**
     * When the client isn't ready nothing is queued and the callback is never invoked.
     */
    @Throws(IllegalArgumentException::class)
    @JvmOverloads
    fun enterRoom(roomId: String, ik: ReplyCallback? = null) {
        checkStarted()
        if (isReady()) {
            enqueue(JsonOpMessage(12, "room_id" to roomId), ik)
        }
    }

    /**
     * The body is a JSON object holding msgid under "msg-id"; handleAck queues it with no
     * callback.
     */
    @Throws(JSONException::class)
    fun createAckMessage(msgid: String): OpMessage {
        val json = JSONObject()
        json.put("msg-id", msgid)
        return JsonOpMessage(18, json.toString())
    }

    /**
     * Runs on the reactor thread each time a session needs to authenticate. config.reset() comes
     * first, and accepts reflects the handlers registered at that moment, so ops subscribed while
     * disconnected are announced here.
     */
    fun createAuthMessage(): OpMessage {
        config.reset()
        val json = JSONObject()
        // NetworkConfig3's slots as BbcConfigWithDefaults fills them: token = device id, userAgent =
        // access key, baseUrl = mobi_app, maxRetries = build, threadCount = inner version, language = buvid
        json.put("device_id", config.token)
        json.put("access_key", config.userAgent)
        json.put("platform", config.osName)
        json.put("mobi_app", config.baseUrl)
        json.put("build", config.maxRetries)
        json.put("inner_versioncode", config.threadCount)
        json.put("buvid", config.language)
        json.put("accepts", synchronized(handlers) { acceptedOperations(handlers) })
        json.put("accept_version", config.extras)
        val body = json.toString()
        BLog.i(TAG, "auth accepts=${json.optJSONArray("accepts")}")
        return JsonOpMessage(7, body)
    }

    private fun heartbeatMessage(): OpMessage {
        return createPayload(2)
    }

    @Throws(IllegalArgumentException::class)
    @JvmOverloads
    fun sendHeartbeat(ik: ReplyCallback? = null) {
        checkStarted()
        if (isReady()) {
            // The heartbeat is queued and written by writePending on the current connection.
            enqueue(heartbeatMessage(), ik)
        }
    }

    /**
     * Every op gets the same handler and replaces any earlier one. When not ready, only the local
     * registration happens, and the next auth's accepts list carries it. An invalid op throws
     * after the earlier ops are already registered.
     */
    @Throws(IllegalArgumentException::class)
    @JvmOverloads
    fun subscribe(ops: IntArray, handler: AsyncFilter, ik: ReplyCallback? = null) {
        checkStarted()
        if (ops.isEmpty()) {
            return
        }
        for (op in ops) {
            checkOperation(op)
            synchronized(handlers) { handlers.put(op, handler) }
            if (isReady()) {
                enqueue(JsonOpMessage(14, "operation" to op), ik)
            }
        }
    }

    /**
     * Owns one connect/retry cycle. Its fields other than stopped are used only on this thread,
     * except connected, which isReady reads through isConnected.
     */
    inner class ReactorThread(private val byServer: Boolean) : Thread("bbc-client@${this@BbcClient.hashCode()}") {

        /**
         * Set true only by an auth reply with code 0. It is reset before each new connection, so
         * that each session starts by sending auth.
         */
        private var connected = false
        /**
         * Checked once per runSession round; when set, the session returns normally and
         * connectToNodes closes it and tries the next node.
         */
        private var stopRequested = false
        /**
         * Set by terminate or at the end of run; checkInterrupted turns it into an
         * InterruptedException at the next check.
         */
        private var stopped = AtomicBoolean(false)
        /**
         * Sequence id to callback for every message written by writePending, even those with a
         * null callback. Auth and timer heartbeats written directly by sendMessage are not
         * recorded, so they never count as outstanding.
         */
        private val pendingReplies = mutableMapOf<Int, WeakReference<ReplyCallback?>>()
        /**
         * Handles the ops in shortCodeRange and always reports them as handled.
         */
        private val replyHandler: AsyncFilter = AsyncFilter {
            handleReply(this@BbcClient, it)
            true
        }

        private val heartbeatTimer = object {

            // A tenth of the heartbeat interval, used as slack in both checks.
            private var maxMessageDuration = 0
            private var messageStart = 0L
            // Milliseconds; used until the first node connects and updates it.
            private var lastHeartbeatTimeout = 10 * 1000

            // With interval 30000 and slack 3000, a check 27500 ms after the last beat leaves 2500
            // ≤ 3000, so it returns true and restarts the clock. The first call always fires,
            // because messageStart starts at 0.
            fun shouldRunHeartbeat(): Boolean {
                if (messageTimeoutRemaining() <= maxMessageDuration) {
                    messageStart = System.currentTimeMillis()
                    return true
                }
                return false
            }

            // Takes milliseconds: a node heartbeat of 30 s gives an interval of 30000 and a slack
            // of 3000.
            fun updateHearbeatInterval(interval: Int) {
                lastHeartbeatTimeout = interval
                maxMessageDuration = interval / 10
            }

            private fun messageTimeoutElapsed() = System.currentTimeMillis() - messageStart

            private fun messageTimeoutRemaining() = lastHeartbeatTimeout - messageTimeoutElapsed()

            /**
             * 未停止，且距离下次心跳的剩余时间还够再执行一次耗时 remaining ms 的操作时返回true。
             * 返回false时，调用方应退出循环。
             */
            fun shouldBreakForLoop(remaining: Int): Boolean {
                // With slack 3000 and remaining 10000, 13000 > 3000 keeps the loop going; at
                // remaining −500, 2500 > 3000 fails and the loop exits so runSession can send a
                // heartbeat.
                return !stopFlag.get() && messageTimeoutRemaining() + maxMessageDuration > remaining
            }

        }

        /**
         * startReactor reads this to tell whether the reactor is still live.
         */
        val stopFlag: AtomicBoolean
            get() = stopped

        override fun toString(): String {
            return "ReactorThread-$id@${hashCode()}"
        }

        /**
         * Tries the nodes in order. A failed connect moves on to the next node, and so does a
         * session ending in AppException or IOException. Any other Exception, including
         * InterruptedException from checkInterrupted, is reported and rethrown so that run ends
         * the reactor.
         */
        private fun connectToNodes(td: NodeList) {
            for (node in td) {
                checkInterrupted()

                // This is thrown outside the per-node try, so run's generic handler catches it and
                // the whole reactor stops instead of trying the next node.
                if (!ConnectivityMonitor.getInstance().isNetworkActive) {
                    BLog.w(TAG, "no network, break")
                    throw ConnectException("no network")
                }

                // onNodeConnecting is posted before the blocking connect. A failure of any kind is
                // reported through onNodeConnectFailed and skips the node.
                var connection = try {
                    config.executor.execute {
                        listener?.onNodeConnecting(node)
                    }
                    openConnection(InetSocketAddress(node.address, node.port))
                } catch (e: IOException) {
                    BLog.w(TAG, "try connect to next one", e)
                    config.executor.execute {
                        listener?.onNodeConnectFailed(node, e)
                    }
                    continue
                } catch (e: Throwable) {
                    BLog.w(TAG, "unexpected error", e)
                    config.executor.execute {
                        listener?.onNodeConnectFailed(node, e)
                    }
                    continue
                }
                try {
                    connected = false
                    // A connection that reports not connected gets no session; it is logged,
                    // closed in finally, and the loop moves on.
                    if (connection.isConnected) {
                        config.executor.execute {
                            listener?.onNodeConnected(node)
                        }
                        // node.heartbeat is in seconds; the timer works in milliseconds.
                        heartbeatTimer.updateHearbeatInterval(node.heartbeat * 1000)
                        BLog.ifmt(TAG, "connected to %s, local = %s", connection.remote,
                                connection.getLocalAddress())
                        runSession(connection)
                    } else {
                        BLog.w(TAG, "not finish connect to ${connection.remote}, local = ${connection.getLocalAddress()}")
                    }
                } catch (e: AppException) {
                    config.executor.execute {
                        listener?.onError(e)
                    }
                } catch (e: InterruptedIOException) {
                    config.executor.execute {
                        listener?.onError(e)
                    }
                } catch (e: IOException) {
                    BLog.w(TAG, "loop message error, try next node", e)
                    config.executor.execute {
                        listener?.onError(e)
                    }
                } catch (e: Exception) {
                    config.executor.execute {
                        listener?.onError(e)
                    }
                    throw e
                } finally {
                    // The connection is closed on every exit path, including a normal return of
                    // runSession.
                    connection.close()
                }
            }
        }

        /**
         * Only headers with version 2 or higher that are a ProtocolHeaderPacket with a non-empty
         * message are considered. The message is URL-decoded and read as query parameters. The ack
         * is queued, not written at once, so it goes out with the next writePending and is dropped
         * if the queue is full.
         */
        private fun handleAck(nk: HeadersAndBody) {
            if (nk.header.version < 2) {
                return
            }
            val msg = (nk.header as? ProtocolHeaderPacket)?.getMessage()
            if (TextUtils.isEmpty(msg)) {
                return
            }
            val url = URLDecoder.decode(msg, "utf-8")
            val ackReq = QueryUtils.getParameter(url, "ack-req")
            if (!TextUtils.isEmpty(ackReq))
                if ("true".endsWith(ackReq!!, true)) {
                    val msgid = QueryUtils.getParameter(url, "msg-id")
                    val ack = createAckMessage(msgid ?: "")
                    enqueue(ack, null)
                }
        }

        /**
         * 获取节点列表，获取失败或为空时返回null
         */
        private fun fetchNodes(times: Int): NodeList? {
            // Returns the list only when it is non-empty. An empty list returns null after
            // logging, and the onNodesFetched callback is not posted in that case. Interrupts are
            // rethrown; other errors are reported with a null list.
            try {
                config.executor.execute { listener?.onFetchStart(times) }
                val d = nodesRepository.getRetryPolicy()
                if (d.size > 0) {
                    config.executor.execute {
                        listener?.onNodesFetched(times, d, null)
                    }
                    return d
                } else {
                    BLog.w(TAG, "Empty nodes, need retry to fetch")
                }
            } catch (i: InterruptedException) {
                throw i
            } catch (e: Throwable) {
                BLog.w(TAG, "Error on fetching", e)
                config.executor.execute { listener?.onNodesFetched(times, null, e) }
            }
            return null
        }

        /**
         * 1. 尝试将回应消息转化为业务相关的消息。
         * 2. 处理回应消息
         */
        private fun dispatchReply(
            ck: HeadersAndBody,
            bhandler: Boolean,
            kk: DispatchingReplyCallback?
        ) {
            // Order matters: the ack is queued first, then the body is parsed, then the sender's
            // callback gets the parsed body, and only after that does a handler see it.
            var op = ck.header.op
            handleAck(ck)

            // 根据op code 选择对应parser
            val parser = selectPolicy(ck.header.contentType)
            val body: OpMessage
            try {
                // Parse failures propagate to readLoop, which reports them to the callback and
                // decides whether the session ends.
                body = parser.parse(ck)
                kk?.onReply(Reply(body))
            } catch (i: InterruptedException) {
                throw i
            } catch (e: Exception) {
                throw e
            }
            // A reactor stopped during parsing or the callback does not go on to run handlers.
            checkInterrupted()

            // Ops in shortCodeRange are protocol replies handled internally; all other ops go to
            // whatever filter the caller registered, which may be null.
            val handler = if (op in shortCodeRange) {
                replyHandler
            } else {
                synchronized(handlers) { handlers.get(op) }
            }

            // bhandler means the sequence matched a pending entry, but here its callback is gone
            // and no handler exists, so the reply is only logged.
            if (bhandler && kk == null && handler == null) {
                BLog.w(TAG, "Unhandled server reply message $body")
            }

            if (handler != null) {
                if (!handler.test(body)) {
                    BLog.w(TAG, "Unhandled server message op=$op handle=$handler")
                }
            }
        }

        @Throws(IOException::class)
        private fun openConnection(address: SocketAddress): BbcConnection {
            // config.readTimeout is passed to connect; an IOException here sends connectToNodes on
            // to the next node.
            val connection = BbcConnection(address)
            connection.connect(config.readTimeout)
            return connection
        }

        /**
         * 从连接上读消息，并且解析、处理。如果有任何IO异常，则停止读取，并且退出
         */
        @Throws(IOException::class, InterruptedException::class, AppException::class)
        private fun readLoop(yi1: BbcConnection) {
            // Waits for frames in MESSAGE_TIMEOUT slices. It returns to runSession when messages
            // are queued or when the heartbeat budget runs out, so that writes and heartbeats
            // can't be starved by reading.
            while (true) {
                var tmp: HeadersAndBody?
                try {
                    tmp = yi1.receive(MESSAGE_TIMEOUT)
                } catch (ste: SocketTimeoutException) {
                    checkInterrupted()
                    if (hasQueuedMessages()) {
                        break
                    }
                    if (heartbeatTimer.shouldBreakForLoop(MESSAGE_TIMEOUT)) {
                        continue
                    }
                    break
                }

                checkInterrupted()
                val frame: HeadersAndBody = tmp!!
                // Any pending entry for this sequence is removed whether or not its weak callback
                // is still alive; bhandler remembers that an entry existed.
                val replyid = frame.header.sequence
                val bhandler = pendingReplies.containsKey(replyid)
                val reply = pendingReplies.remove(replyid)
                val callback = reply?.get()
                val replyCallback = callback?.let { wrapCallback(callback) }
                try {
                    if (frame.header.contentLength >= HARD_LIMIT_BODY_SIZE) {
                        replyCallback?.onReply(Reply(error = UnsupportedOperationException(
                            "Server message exceed size limit: ${frame.header}")))
                    } else {
                        dispatchReply(frame, bhandler = bhandler, kk = replyCallback)
                    }
                } catch (i: InterruptedException) {
                    replyCallback?.onReply(Reply(error = i))
                    throw i
                } catch (e: IOException) {
                    replyCallback?.onReply(Reply(error = e))
                    throw e
                } catch (e: AuthException) {
                    replyCallback?.onReply(Reply(error = e))
                    throw e
                } catch (e: Throwable) {
                    BLog.e(TAG, "error occurred on handle message", e)
                    replyCallback?.onReply(Reply(error = e))
                } finally {
                    frame.drainQuietly()
                }
                if (hasQueuedMessages()) {
                    break
                }
                // Pauses 200 ms after each handled frame; an interrupt from terminate surfaces
                // here as InterruptedException.
                sleep(200L)
                if (!heartbeatTimer.shouldBreakForLoop(MESSAGE_TIMEOUT)) {
                    break
                }
            }
        }

        /**
         * Every still-reachable callback gets the same error reply, and a null cause becomes a
         * ConnectException. The map is cleared afterwards, so each callback is failed at most
         * once.
         */
        private fun failPending(e: Throwable?) {
            val reply = Reply(error = e ?: ConnectException("cannot connect to server"))
            pendingReplies.asSequence().map { it.value.get() }.forEach {
                val callback = it?.let { wrapCallback(it) }
                callback?.onReply(reply)
            }
            pendingReplies.clear()
        }

        /**
         * 从缓冲区中取出待发送的消息，并且写入到连接上。
         */
        private fun writePending(yi1: BbcConnection) {
            // Polls up to 100 ms per message and returns as soon as the queue is empty.
            while (true) {
                checkInterrupted()

                val element = messageQueue.pollFirst(100, TimeUnit.MILLISECONDS) ?: return
                try {
                    val sendId = sendMessage(yi1, element.first)
                    pendingReplies[sendId] = element.second
                } catch (ioe: IOException) {
                    // On write failure the message goes back to the head of the queue unless the
                    // reactor is stopping, so the next connection sends it first.
                    if (!stopped.get()) {
                        messageQueue.addFirst(element)
                    }
                    throw ioe
                }

                // Stops when too little heartbeat time is left for another READ_TIMEOUT write.
                if (!heartbeatTimer.shouldBreakForLoop(READ_TIMEOUT)) {
                    break
                }
            }
        }

        /**
         * Op 6 shuts the client down. Op 8 is the auth reply: a missing code reads as -1.
         * {"code":0,"version":2} marks the reactor connected and sets codec version 2, while any
         * non-zero code reports onServerError and throws AuthException out through readLoop. Other
         * ops are only logged, and every path that returns gives true.
         */
        private fun handleReply(client: BbcClient, it: OpMessage): Boolean {
            when (it.opCode) {
                3 -> {
                    BLog.dfmt(TAG, "received heartbeat reply: '%s'", it)
                }
                6 -> {
                    BLog.i(TAG, "received force disconnect message. client will suicide")
                    shutdown(true)
                }
                15 -> {
                    BLog.dfmt(TAG, "register reply msg='%s'", it)
                }
                17 -> {
                    BLog.dfmt(TAG, "unregister reply msg='%s'", it)
                }
                8 -> if (it is JsonOpMessage) {
                    val body = it.body
                    val code = body.optInt("code", -1)
                    if (code != 0) {
                        connected = false
                        client.config.executor.execute {
                            listener?.onServerError(code, body.optString("message"))
                        }
                        throw AuthException()
                    } else {
                        connected = true
                        val svrVersion = body.optInt("version", VERSION_SERVER_LEGACY)
                        BbcCodec.updateVersion(svrVersion.toShort())
                        client.config.executor.execute { listener?.onAuthenticated(byServer) }
                    }
                }
                13 -> {
                    BLog.dfmt(TAG, "change room reply msg='%s'", it)
                }
            }
            return true
        }

        @Throws(InterruptedException::class)
        private fun checkInterrupted() {
            // Thread.interrupted() also clears the interrupt flag, so one interrupt produces one
            // exception here.
            if (stopped.get() || Thread.interrupted()) {
                throw InterruptedException("shutdown")
            }
        }

        @Throws(IOException::class)
        private fun sendMessage(yi1: BbcConnection, nk: OpMessage): Int {
            val sendId = nextMessageId.getAndIncrement()

            val packet = BbcCodec.encode(sendId, nk)
            try {
                if (packet.header.contentLength >= MAX_INTERNAL_BODY_SIZE) {
                    BLog.e(TAG, "too large message $nk to send, it will be drop")
                } else {
                    yi1.send(packet, READ_TIMEOUT)
                }
            } finally {
                packet.body.close()
            }
            return sendId
        }

        @Throws(IOException::class, InterruptedException::class, AppException::class)
        internal fun runSession(yi1: BbcConnection) {
            var times = 0
            do {
                checkInterrupted()
                if (stopRequested) {
                    stopRequested = false
                    return
                }
                if (!connected) {
                    // 需要发送认证消息, 需立刻重置计时器
                    sendMessage(yi1, createAuthMessage())
                    // The result is ignored; the clock restarts only when remaining ≤ slack, as on
                    // the first auth, where messageStart is still 0.
                    heartbeatTimer.shouldRunHeartbeat()
                } else {
                    if (heartbeatTimer.shouldRunHeartbeat()) {
                        BLog.i(TAG, "heart beat.")
                        sendMessage(yi1, heartbeatMessage())
                    }
                    checkInterrupted()
                    writePending(yi1)
                }
                checkInterrupted()
                readLoop(yi1)
                if (pendingReplies.isEmpty()) {
                    times = 0
                }
            } while (pendingReplies.isEmpty() || ++times < MAX_SEND_FAIL_TIMES)
            val throwAway = NullableStringHolder("timeout")
            failPending(throwAway)
            throw throwAway
        }

        /**
         * Makes runSession return at the start of its next round, and forces auth on the session
         * that follows.
         */
        fun requestStop() {
            stopRequested = true
            connected = false
        }

        /**
         * compareAndSet keeps the flag set once. The interrupt wakes a blocking sleep or poll so
         * that the thread sees the flag.
         */
        fun terminate() {
            stopped.compareAndSet(false, true)
            interrupt()
        }

        /**
         * Repeats fetch, connect, and a delay until the retry policy from
         * nodesRepository.getConfig() refuses or an exception ends the loop. Any catch falls
         * through to break, so each exception stops the reactor for good.
         */
        override fun run() {
            config.executor.execute { listener?.onReactorStarted() }

            var retryTimes = 1
            var e: Exception? = null
            while (!stopped.get()) {
                try {
                    // retryTimes is passed and then incremented, so the first fetch reports 1, the
                    // next 2, and so on.
                    val nodes = fetchNodes(retryTimes++)
                    BLog.ifmt(TAG, "fetched node list: %s", nodes)
                    if (nodes != null) {
                        connectToNodes(nodes)
                    }
                    checkInterrupted()
                    val retryPolicy = nodesRepository.getConfig()
                    // When the retry policy refuses, RejectedFetchException ends run.
                    if (!retryPolicy.shouldRetry()) {
                        BLog.w(TAG, "Abort retry again! shutdown...")
                        throw RejectedFetchException("no more chance to retry connect")
                    }
                    val current = retryPolicy.nextDelay()
                    BLog.i(TAG, "retry fetch... and wait $current ms")
                    sleep(current.toLong())
                    continue
                } catch (ie: InterruptedException) {
                    e = ie
                    // An interrupt is expected after terminate; it is logged as an error only when
                    // neither the stop flag nor the interrupt flag explains it.
                    if (!stopped.get() && !isInterrupted) {
                        BLog.e(TAG, "Unexpected interrupt!!! Something went wrong!", e)
                    }
                } catch (nte: RejectedFetchException) {
                    e = nte
                } catch (e0: Exception) {
                    e = e0
                    BLog.e(TAG, "Uncaught exception! shutdown=${stopped.get()}", e)
                }
                break
            }
            // Runs however the loop ended. Outstanding callbacks receive the exception that
            // stopped the reactor, or a ConnectException when there was none, before
            // onReactorStopped is posted.
            connected = false
            stopped.compareAndSet(false, true)
            failPending(e)
            BLog.i(TAG, "$this all task done, going to die.")
            config.executor.execute { listener?.onReactorStopped() }
        }

        val isConnected: Boolean
            get() = connected

        /**
         * The queue is shared, so a message queued by any thread makes readLoop return so that it
         * can be written.
         */
        private fun hasQueuedMessages(): Boolean {
            return !messageQueue.isEmpty()
        }
    }

}
