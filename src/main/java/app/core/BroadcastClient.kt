/*
 * Keeps one broadcast stream alive through a reactor and multiplexes per-method registrations over
 * it, each keyed by a command path derived from the gRPC method's full name. Public calls, from
 * any thread, record registrations or queue bidi requests in a map guarded by a read-write lock,
 * and send them at once only if the reactor reports it has entered. Reactor callbacks, which
 * assert their thread, drive the rest: onEntered sends paths not yet running, a register response
 * flushes stored requests, and failures either retry per path or reset everything and reconnect
 * under the reconnect policy. Network and auth changes restart the reactor, and the tracker hears
 * of each step.
 */
package app.core

import app.core.SessionManager
import android.app.Activity
import android.net.NetworkInfo
import androidx.annotation.AnyThread
import androidx.annotation.UiThread
import app.core.ThreadModelChecker.assertMossThread
import bl.Logger as ApplicationLogger
import com.fenrafen.bilibili.rpc.Status
import com.bilibili.base.BiliContext
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.lib.moss.api.BusinessException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.test.Dev
import com.bilibili.lib.moss.internal.stream.internal.protocol.BroadcastReactor as Reactor
import com.google.protobuf.Any
import com.google.protobuf.GeneratedMessageLite
import io.grpc.MethodDescriptor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Serves as the reactor's callback target, so every connection and per-path event the reactor
 * reports lands in the overrides below.
 */
class BroadcastClient(
    private val tracker: BroadcastReporter
) : Reactor.BroadcastCallback() {

    /**
     * Makes start and stop idempotent: getAndSet lets only the first call of each transition touch
     * the reactor, and repeats only log.
     */
    private val started: AtomicBoolean = AtomicBoolean(false)


    // 重连策略
    private val reconnectPolicy = createRetryConfig()

    // 网络变化后重启的延迟策略
    private val registerPolicy = createRestartConfig()

    private val reactor: Reactor = Reactor(this)

    // 记录注册接口
    private val registrations = mutableMapOf<String, MossCall<GeneratedMessageLite<*, *>, GeneratedMessageLite<*, *>>>()

    /**
     * Only the three-argument callback acts; the single-state overload is left empty.
     */
    private val networkListener: ConnectivityMonitor.OnNetworkChangedListener = object : ConnectivityMonitor.OnNetworkChangedListener {
        @UiThread
        override fun onChanged(
            state: Int,
            lastState: Int,
            info: NetworkInfo?
        ) {
            ApplicationLogger.info(
                "moss.brdcst.client",
                "Network changed to $state, last=$lastState, raw=$info."
            )
            tracker.onNetworkChanged(state)
            // Any state other than 3 stops the reactor, resets every registration and starts it
            // again after the register policy's next delay; state 3 only reaches the tracker.
            if (state != 3) {
                restart(registerPolicy.nextDelay())
            }
        }

        @UiThread
        override fun onChanged(state: Int) {
        }
    }
    /**
     * Only forwards app foreground and background transitions to the tracker; the connection
     * itself is not touched.
     */
    private val lifecycleListener = object : BiliContext.AppActivityLifecycleListener() {
        override fun onFirstActivityVisible(activity: Activity?) {
            tracker.onAppVisible()
        }

        override fun onLastActivityInvisible() {
            tracker.onAppInvisible()
        }
    }

    /**
     * The registrations map is read under readLock when dispatching and written under writeLock
     * otherwise; being reentrant, a write-lock holder may also take the read lock (warnIfDuplicate
     * inside the register methods) or re-enter the write lock (unregister inside
     * onRegisterRetryFailed).
     */
    private val lock = ReentrantReadWriteLock()
    private val readLock = lock.readLock()
    private val writeLock = lock.writeLock()

    /**
     * Hooks into process-wide connectivity and activity callbacks as soon as the client is built,
     * and hands the tracker descriptions of both policies.
     */
    init {
        ConnectivityMonitor.getInstance().register(networkListener)
        BiliContext.registerActivityStateCallback(lifecycleListener)

        tracker.setRetryAndRestartPaths(
            reconnectPolicy.describe(),
            registerPolicy.describe()
        )
    }

    /**
     * Unlike stop, leaves started true, so a later start only logs; the reactor is stopped, every
     * registration reset and the reconnect schedule cleared before it starts again after duration
     * ms. Example: onAuthChanged passes 0, so the new start has no delay.
     */
    @AnyThread
    private fun restart(duration: Long) {
        tracker.sendStop()
        reactor.stop()
        started.set(true)

        ApplicationLogger.warn(
            "moss.brdcst.client",
            "Broadcast client will restart with delay=$duration ms."
        )
        tracker.sendRestart(duration)
        unregisterAll()
        reconnectPolicy.reset()
        reactor.start(tracker.sessionId, duration, tracker.requestId)
    }

    /**
     * Despite the name nothing is removed: onReset is called on every entry and all entries stay
     * in the map.
     */
    @AnyThread
    private fun unregisterAll() {
        writeLock.lock()
        try {
            ApplicationLogger.debug(
                "moss.brdcst.client",
                "Unregister all biz, regs totoal size=%d.", registrations.size
            )
            registrations.forEach {
                it.value?.onReset()
            }
        } finally {
            writeLock.unlock()
        }
    }

    /**
     * Only logs; the caller overwrites the entry regardless. In debug builds the error is logged
     * only when Dev.isToolEnable() is true, otherwise always.
     */
    @AnyThread
    private fun warnIfDuplicate(path: String) {
        readLock.lock()
        try {
            if (registrations[path] != null) {
                val msg = "Registration for $path exists before, stale reg will be discarded."
                if (SessionManager.instance.isDebug()) {
                    if (Dev.isToolEnable()) {
                        ApplicationLogger.error("moss.brdcst.client", msg)
                    }
                } else {
                    ApplicationLogger.error("moss.brdcst.client", msg)
                }
            }
        } finally {
            readLock.unlock()
        }
    }

    /**
     * Runs once the reactor confirms a path registration and sets waiting, which sendBidiRequest
     * and unregister read to know the path was accepted. A server stream sends its single stored
     * request only while the reactor is still entered, calls onValid and returns early; a bidi
     * stream copies and empties its queue only while entered, otherwise the requests stay queued.
     */
    private fun onRegisterSucceeded(targetPath: String) {
        assertMossThread()

        // Stays empty unless a bidi stream was drained, so the loop after the lock often sends
        // nothing.
        var pendingReqsToSend: List<GeneratedMessageLite<*, *>> = emptyList()
        writeLock.lock()
        try {
            val regInfo = registrations[targetPath]
            if (regInfo != null) {
                regInfo.waiting = true
                val registration = regInfo
                if (registration is ServerStreamRegistration<*, *>) {
                    if (reactor.isEntered() && registration.request != null) {
                        // 请求随注册一起携带
                        reactor.sendRequest(
                            targetPath,
                            registration.request as GeneratedMessageLite<*, *>
                        )
                    } else {
                        ApplicationLogger.info(
                            "moss.brdcst.client",
                            "No request send for server stream $targetPath."
                        )
                    }
                    registration.responseHandler?.onValid()
                    return
                }

                val bidiStreamRegistration = regInfo
                if (bidiStreamRegistration is PendingRequestStream<*, *>) {
                    ApplicationLogger.info(
                        "moss.brdcst.client",
                        "After bidi stream register $targetPath, pending request size=${bidiStreamRegistration.pendingReqs.size}."
                    )
                    if (reactor.isEntered()) {
                        // Example: two queued requests are copied, the queue is emptied, and both
                        // are sent in queue order once the write lock is released.
                        pendingReqsToSend = bidiStreamRegistration.pendingReqs.toList()
                        bidiStreamRegistration.pendingReqs.clear()
                    }
                    bidiStreamRegistration.responseHandler?.onValid()
                }
            }
        } finally {
            writeLock.unlock()
        }

        // 释放锁后再发送缓存的请求
        pendingReqsToSend.forEach {
            reactor.sendRequest(
                targetPath,
                it
            )
        }
    }

    /**
     * Turns a per-path failure status into a BusinessException for that path's handler; a path
     * with no entry, such as one already unregistered, is only logged.
     */
    private fun dispatchError(
        targetPath: String,
        stat: Status
    ) {
        assertMossThread()
        readLock.lock()
        try {
            val regInfo = registrations[targetPath]
            if (regInfo is MossCall<*,*>) {
                regInfo.responseHandler?.onError(
                    BusinessException(
                        stat.getCode(),
                        stat.getMessage()
                    )
                )
            } else {
                ApplicationLogger.debug(
                    "moss.brdcst.client",
                    "Ignore unknown targetPath=$targetPath."
                )
            }
        } finally {
            readLock.unlock()
        }
    }

    /**
     * Parses the Any's payload bytes with the registration's own method descriptor, so the
     * response type follows whatever method was registered at that path, and hands it to the
     * handler with the session id.
     */
    private fun dispatchResponse(
        targetPath: String,
        any: Any?,
        sessionId: Long?
    ) {
        assertMossThread()
        readLock.lock()

        try {
            val regInfo = registrations[targetPath]
            if (regInfo is MossCall<*,*>) {
                val req = regInfo.method.parseResponse(
                    any?.getValue()?.newInput()
                ) as GeneratedMessageLite<*, *>

                regInfo.responseHandler?.onNext(req, sessionId)
                regInfo.responseHandler?.onNext(req)
            } else {
                ApplicationLogger.debug(
                    "moss.brdcst.client",
                    "Ignore unknown targetPath=$targetPath."
                )
            }
        } finally {
            readLock.unlock()
        }
    }

    /**
     * Sends the path of every registration whose running flag is false and marks it running, so a
     * second onEntered does not send the same path again while it stays running.
     */
    private fun resendPending() {
        assertMossThread()

        writeLock.lock()
        try {
            val pending = mutableMapOf<String, MossCall<GeneratedMessageLite<*, *>, GeneratedMessageLite<*, *>>>()
            registrations.forEach { (targetPath, regInfo) ->
                if (regInfo?.running!!.not()) {
                    pending[targetPath] = regInfo
                }
            }

            ApplicationLogger.debug(
                "moss.brdcst.client",
                "Check regs to continue pending registation, regs total size=%d, pending size=%d.",
                registrations.size,
                pending.size
            )

            pending.entries.forEach {
                val targetPath = it.key
                val regInfo = it.value
                reactor.sendPath(
                    targetPath
                )
                regInfo.running = true
            }
        } finally {
            writeLock.unlock()
        }
    }

    /**
     * Resets all registrations first, then either schedules a delayed reactor start with the next
     * reconnect delay or, once the policy has no delays left, calls stop, which clears started so
     * start can be called again.
     */
    @AnyThread
    private fun retry() {
        unregisterAll()
        if (reconnectPolicy.hasNext()) {
            val duration = reconnectPolicy.nextDelay()
            ApplicationLogger.warn(
                "moss.brdcst.client",
                "Retry after %dms.", duration
            )
            tracker.sendRetry(duration)
            reactor.startDelayed(
                tracker.sessionId,
                duration,
                tracker.requestId
            )
        } else {
            ApplicationLogger.error(
                "moss.brdcst.client",
                "All retry failed."
            )
            stop()
        }
    }

    /**
     * Each registration has its own flowControl policy: while it has delays left the path is sent
     * again after the next one. When it runs out, or is null, the entry is removed via unregister
     * (which resets it and may send an unbind) and only then does the handler get the error built
     * from the status.
     */
    private fun onRegisterRetryFailed(
        targetPath: String,
        stat: Status
    ) {
        assertMossThread()
        writeLock.lock()
        try {
            val regInfo = registrations[targetPath]
            if (regInfo != null) {
                val flowControl = regInfo.flowControl
                if (flowControl?.hasNext() == true) {
                    ApplicationLogger.info(
                        "moss.brdcst.client",
                        "Retry register $targetPath."
                    )
                    val duration = flowControl.nextDelay()
                    reactor.sendPath(
                        targetPath,
                        duration
                    )
                } else {
                    ApplicationLogger.error(
                        "moss.brdcst.client",
                        "Biz $targetPath can't be registered after all retry failed."
                    )
                    //注册失败直接从注册表里删除targetPath
                    unregister(targetPath)

                    regInfo.responseHandler?.onError(
                        BusinessException(
                            stat.getCode(),
                            stat.getMessage()
                        )
                    )
                }
            }
        } finally {
            writeLock.unlock()
        }
    }

    /**
     * Converts the reactor error once and gives the same exception to every registered handler;
     * entries stay in the map.
     */
    private fun notifyAllError(error: Throwable?) {
        assertMossThread()
        readLock.lock()
        try {
            val exception = MossExceptions.toMossException(error)
            registrations.values.forEach {
                it.responseHandler?.onError(exception)
            }
        } finally {
            readLock.unlock()
        }
    }

    /**
     * Stores the registration; it is sent whenever the reactor is valid.
     */
    @AnyThread
    fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> registerUnary(
        method: MethodDescriptor<ReqT, RespT>,
        request: ReqT,
        handler: MossResponseHandler<in RespT>?
    ) {
        // Two registrations of the same method map to the same key, so the later one replaces the
        // earlier.
        val targetPath = FrameCommands.toCommand(method.getFullMethodName())

        tracker.sendReg(targetPath)
        writeLock.lock()
        try {
            warnIfDuplicate(targetPath)
            val willRegister = reactor.isEntered()
            // The entered state at this moment goes into the registration, and the request is kept
            // with it so onRegisterSucceeded can send it once registration succeeds.
            @Suppress("UNCHECKED_CAST")
            registrations[targetPath] = ServerStreamRegistration(
                method,
                handler,
                willRegister,
                createSvrStreamRegConfig(),
                request = request
            ) as MossCall<GeneratedMessageLite<*, *>, GeneratedMessageLite<*, *>>
            // When not entered, nothing is sent here; resendPending sends the path after the next
            // onEntered if the registration is not marked running.
            if (willRegister) {
                ApplicationLogger.verbose(
                    "moss.brdcst.client",
                    "Register %s now, with reactor valid.", targetPath
                )
                reactor.sendPath(
                    targetPath
                )
            } else {
                ApplicationLogger.verbose(
                    "moss.brdcst.client",
                    "Register %s later after reactor valid.", targetPath
                )
            }
        } finally {
            writeLock.unlock()
        }
    }

    /**
     * Only bidi registrations are affected; an unknown path or a unary registration drops the
     * request silently. A request goes straight out only after its path was confirmed (waiting)
     * and while the reactor is entered; otherwise it is queued for onRegisterSucceeded.
     */
    @AnyThread
    fun <Req : GeneratedMessageLite<*, *>> sendBidiRequest(
        targetPath: String,
        request: Req
    ) {
        writeLock.lock()
        try {
            val regInfo = registrations[targetPath]
            if (regInfo is PendingRequestStream<*, *>) {
                if (regInfo.waiting && reactor.isEntered()) {
                    reactor.sendRequest(
                        targetPath,
                        request
                    )
                } else {
                    regInfo.pendingReqs.add(request)
                }
            }
        } finally {
            writeLock.unlock()
        }
    }

    /**
     * A real start resets all registrations and the reconnect schedule before restarting the
     * reactor with the tracker's current session and request ids.
     */
    @AnyThread
    fun start() {
        if (!started.getAndSet(true)) {
            ApplicationLogger.debug(
                "moss.brdcst.client",
                "Start broadcast client."
            )
            tracker.sendStart()
            unregisterAll()
            reconnectPolicy.reset()
            reactor.restart(
                tracker.sessionId,
                tracker.requestId
            )
        } else {
            ApplicationLogger.info(
                "moss.brdcst.client",
                "Broadcast client started before."
            )
        }
    }

    /**
     * Releases rather than resets the reconnect policy, and keeps registrations in the map after
     * resetting them.
     */
    @AnyThread
    fun stop() {
        if (started.getAndSet(false)) {
            ApplicationLogger.info(
                "moss.brdcst.client",
                "Stop broadcast client, and wait."
            )
            tracker.sendStop()
            unregisterAll()
            reconnectPolicy.release()
            reactor.stop()
        } else {
            ApplicationLogger.info(
                "moss.brdcst.client",
                "Broadcast client stopped already."
            )
        }
    }

    /**
     * Logs and reports to the tracker even for unknown paths; an unbind goes to the reactor only
     * if the path had been confirmed (waiting) and the reactor is entered, and any removed
     * registration is reset.
     */
    @AnyThread
    fun unregister(path: String) {
        ApplicationLogger.warn(
            "moss.brdcst.client",
            "Unregister $path."
        )
        tracker.sendUnreg(path)
        writeLock.lock()
        try {
            val removed = registrations.remove(path)
            if (removed != null) {
                if (removed.waiting && reactor.isEntered()) {
                    reactor.sendUnbind(
                        path
                    )
                }
                removed.onReset()
            }
        } finally {
            writeLock.unlock()
        }
    }

    /**
     * A failed enter reconnects through retry like onError, but handlers are not told of the
     * failure.
     */
    override fun onEnterFailed(err: Status) {
        assertMossThread()
        ApplicationLogger.error(
            "moss.brdcst.client",
            "Reactor auth failed code=%d, message=%s.", err.getCode(),
            err.getMessage()
        )
        tracker.onAuthFailed(err)
        retry()
    }

    override fun onRequestFailed(targetPath: String, stat: Status) {
        assertMossThread()
        ApplicationLogger.debug(
            "moss.brdcst.client",
            "Handle error response targetPath=%s, code=%s, message=%s.",
            targetPath, stat.getCode(), stat.getMessage()
        )
        tracker.sendErrorResponse(
            targetPath,
            stat
        )
        dispatchError(
            targetPath,
            stat
        )
    }

    /**
     * The state goes straight to the tracker; nothing is reconnected or notified here.
     */
    override fun onStatusCode(state: Int) {
        assertMossThread()
        tracker.onHeartbeatLost(state)
    }

    override fun onHeartbeatSent() {
        assertMossThread()
        tracker.sendHeartbeatRequest()
    }

    override fun onHeartbeatResponse() {
        assertMossThread()
        tracker.sendHeartbeatResponse()
    }

    /**
     * The reactor holds its heartbeat until the next enter; registrations stay as they are.
     */
    override fun onPaused() {
        assertMossThread()
        ApplicationLogger.info("moss.brdcst.client", "Reactor paused.")
    }

    /**
     * 调用retry的地方之一
     */
    override fun onError(e: Throwable?) {
        assertMossThread()
        ApplicationLogger.error(
            "moss.brdcst.client",
            "Reactor error %s.", e?.message ?: ""
        )
        // Handlers learn of the failure before retry resets registrations and schedules the
        // reconnect.
        tracker.sendInvalid(e)
        notifyAllError(e)
        retry()
    }

    override fun onAcked(targetPath: String, seqId: Long) {
        assertMossThread()
        tracker.sendAck(
            targetPath,
            seqId
        )
    }

    override fun onMessage(
        targetPath: String,
        any: Any?,
        sessionId: Long?
    ) {
        assertMossThread()
        ApplicationLogger.debug(
            "moss.brdcst.client",
            "Handle parsed response targetPath=%s, anyUrl=%s.",
            targetPath, any?.getTypeUrl() ?: ""
        )
        // The tracker counts the response before dispatch, so a message for an unregistered path
        // is still reported.
        tracker.sendNextResponse(targetPath)
        dispatchResponse(
            targetPath,
            any,
            sessionId
        )
    }

    override fun onResponseFailed(targetPath: String, stat: Status) {
        assertMossThread()
        ApplicationLogger.warn(
            "moss.brdcst.client",
            "Reactor register $targetPath failed, code=${stat.getCode()}, message=${stat.getMessage()}."
        )
        tracker.sendRegFailed(
            targetPath,
            stat
        )
        // Registration failures use the per-path flowControl retry, not the connection-level
        // reconnect policy.
        onRegisterRetryFailed(
            targetPath,
            stat
        )
    }

    /**
     * onRegisterSucceeded中处理请求发送
     */
    override fun onResponse(targetPath: String) {
        assertMossThread()
        ApplicationLogger.debug(
            "moss.brdcst.client",
            "Reactor register $targetPath succeeded."
        )
        tracker.sendRegSuccess(targetPath)
        onRegisterSucceeded(targetPath)
    }

    /**
     * Only reported; unregister already removed the entry, so nothing is retried.
     */
    override fun onUnbindFailed(targetPath: String, stat: Status) {
        assertMossThread()
        ApplicationLogger.warn(
            "moss.brdcst.client",
            "Reactor unregister $targetPath failed, code=${stat.getCode()}, message=${stat.getMessage()}."
        )
        tracker.sendUnregFailed(
            targetPath,
            stat
        )
    }

    override fun onUnbind(targetPath: String) {
        assertMossThread()
        ApplicationLogger.debug(
            "moss.brdcst.client",
            "Reactor unregister $targetPath succeeded."
        )
        tracker.sendUnregSuccess(targetPath)
    }

    override fun onEntered() {
        assertMossThread()
        ApplicationLogger.debug(
            "moss.brdcst.client",
            "Reactor is valid now."
        )
        tracker.sendValid()

        // After a successful enter both policies start again from their first delay, then the
        // paths not yet running are sent.
        reconnectPolicy.reset()
        registerPolicy.reset()
        resendPending()
    }

    @AnyThread
    fun onAuthChanged(isLogin: Boolean) {
        ApplicationLogger.warn(
            "moss.brdcst.client",
            "Auth changed to login=$isLogin."
        )

        tracker.onAuthChanged(isLogin)
        // Any login change tears down the stream and reconnects with no delay, resetting every
        // registration.
        restart(0)
    }

    @AnyThread
    fun <ReqT : GeneratedMessageLite<*, *>, RespT : GeneratedMessageLite<*, *>> registerStream(
        method: MethodDescriptor<ReqT, RespT>,
        handler: MossResponseHandler<in RespT>?
    ) {
        val targetPath = FrameCommands.toCommand(method.getFullMethodName())

        tracker.sendReg(targetPath)
        writeLock.lock()
        try {
            warnIfDuplicate(targetPath)
            val willRegister = reactor.isEntered()

            // Unlike registerUnary no request is stored; requests come later through
            // sendBidiRequest and wait in pendingReqs until the path is confirmed.
            @Suppress("UNCHECKED_CAST")
            registrations[targetPath] = PendingRequestStream(
                method,
                handler,
                willRegister,
                createBidiStreamRegConfig()
            ) as MossCall<GeneratedMessageLite<*, *>, GeneratedMessageLite<*, *>>

            if (willRegister) {
                ApplicationLogger.verbose(
                    "moss.brdcst.client",
                    "Register %s now, with reactor valid.", targetPath
                )
                reactor.sendPath(
                    targetPath
                )
            } else {
                ApplicationLogger.verbose(
                    "moss.brdcst.client",
                    "Register %s later after reactor valid.", targetPath
                )
            }
        } finally {
            writeLock.unlock()
        }
    }
}
