/*
 * Runs one long-lived broadcast stream over gRPC. Public methods can be called from any thread and
 * post their work onto a single handler thread, which opens the tunnel, sends frames on the
 * request stream and handles frames arriving through the response observer. Each incoming frame is
 * forwarded to BroadcastHub and acked if it asks for that. It is then dispatched by target path to
 * auth, reply, unregister, ping, heartbeat or push handling, whose results go to the Delegate.
 * Register and unregister record their frame's sequence in pendingPaths so a later reply can be
 * matched back to its path.
 */
package com.bilibili.lib.moss.internal.stream.internal.protocol

import android.os.Handler
import android.os.HandlerThread
import android.support.annotation.AnyThread
import android.util.LongSparseArray

import bl.BroadcastHub
import bl.BroadcastTunnel
import bl.ConnectivityMonitor
import bl.Frames
import bl.HeartbeatScheduler
import bl.Logger
import bl.brief
import bl.ensureOnMainThread
import bl.stringify
import bl.takeTargetPath

import com.fenrafen.bilibili.broadcast.v1.BroadcastFrame
import com.fenrafen.bilibili.rpc.Status
import com.bilibili.lib.moss.api.NetworkException
import com.google.protobuf.Any
import com.google.protobuf.GeneratedMessageLite

import io.grpc.stub.StreamObserver

import java.util.concurrent.atomic.AtomicBoolean

class StreamReactor(val delegate: StreamReactor.Delegate) {
    /**
     * Read and written from any thread, hence atomic; only a successful auth reply sets it to
     * true, while start, stop, stream errors and server completion clear it.
     */
    private val authenticated = AtomicBoolean(false)
    /**
     * Frame handling and sending run as tasks on this one looper, so pendingPaths and
     * requestStream are changed from a single thread.
     */
    private val thread = HandlerThread("MossBroadcast").apply { start() }
    private val handler = Handler(thread.looper)
    private val scheduler = HeartbeatScheduler(handler, this)
    /**
     * Read again on each access, so every auth frame carries the hub's current interval.
     */
    private val heartbeatInterval: Long get() = BroadcastHub.heartbeatInterval()
    /**
     * These callbacks may arrive on a gRPC thread, so each one only posts work to the handler.
     */
    private val responseObserver = object : StreamObserver<BroadcastFrame> {
        override fun onError(t: Throwable?) {
            setAuthenticated(false)
            // Drops queued work, including delayed opens and sends, before the error is reported,
            // so no stale task runs after the failure.
            handler.removeCallbacksAndMessages(null)
            handler.post { runSafely { handleError(t) } }
        }

        override fun onCompleted() {
            handler.post { runSafely { onServerCompleted() } }
        }

        override fun onNext(value: BroadcastFrame?) {
            handler.post { runSafely { handleFrame(value) } }
        }
    }
    /**
     * Maps a register or unregister frame's sequence number to its target path until handleReply
     * looks it up.
     */
    private val pendingPaths = LongSparseArray<String>()
    /**
     * Null until a tunnel opens and again after the server completes; sendFrame does nothing while
     * it is null.
     */
    private var requestStream: StreamObserver<BroadcastFrame>? = null

    /**
     * Keeps an exception thrown by a posted task from escaping into the looper; it is logged and
     * the task ends.
     */
    private inline fun runSafely(fn: () -> Unit) {
        try {
            fn()
        } catch (e: Throwable) {
            Logger.error("moss.brdcst.reactor", "Exception in run method %s.", e.message)
        }
    }

    private fun forwardFrame(frame: BroadcastFrame) {
        BroadcastHub.onFrame(Frames.toEvent(frame))
    }

    private fun sendFrame(frame: BroadcastFrame) {
        ensureOnMainThread()
        requestStream?.run {
            Logger.info("moss.brdcst.reactor", "Send frame %s.", frame.stringify())
            try {
                // An IllegalStateException here is logged and the frame dropped, so the calling
                // task carries on.
                onNext(frame)
            } catch (e: IllegalStateException) {
                Logger.error(
                    "moss.brdcst.reactor",
                    "Send frame %s exception %s.",
                    frame.stringify(),
                    e
                )
            }
        }
    }

    private fun ackIfRequired(frame: BroadcastFrame) {
        ensureOnMainThread()
        // A null ack id means no ack is needed; otherwise the ack echoes the frame's ack origin
        // and target path, and the delegate is told the acked id.
        Frames.ackId(frame)?.also {
            Logger.info("moss.brdcst.reactor", "Ack this frame as required.")
            sendFrame(Frames.ackFrame(it, frame.options.ackOrigin, frame.targetPath))
            delegate.onAcked(frame.targetPath, it)
        }
    }

    private fun openTunnel(guid: String, connectionId: String) {
        ensureOnMainThread()
        // Without an active network neither the tunnel nor the auth frame is attempted.
        if (!ConnectivityMonitor.getInstance().isNetworkActive()) {
            Logger.warn(
                "moss.brdcst.reactor",
                "No activated network available for the time being."
            )
            return
        }
        // On failure the previous stream is kept.
        try {
            requestStream = BroadcastTunnel.open(responseObserver, connectionId)
        } catch (e: NetworkException) {
            Logger.error("moss.brdcst.reactor", "Create tunnel exception %s.", e)
        }
        // Auth is the first frame sent after opening; the reactor stays unauthenticated until
        // handleAuth sees an OK status.
        sendFrame(Frames.authFrame(guid, connectionId, heartbeatInterval))
    }

    private fun completeStream() {
        ensureOnMainThread()
        // Half-closes the client side; the reference itself is not cleared here.
        requestStream?.onCompleted()
    }

    private fun onServerCompleted() {
        ensureOnMainThread()
        Logger.error("moss.brdcst.reactor", "Handle server stream completed.")
        setAuthenticated(false)
        // Cleared so later sends are skipped until openTunnel stores a new stream.
        requestStream = null
        delegate.onStreamError(null)
    }

    private fun handleFrame(frame: BroadcastFrame?) {
        ensureOnMainThread()
        if (frame != null) {
            Logger.info("moss.brdcst.reactor", "Receive frame %s.", frame.stringify())
            // Every non-null frame is forwarded and acked before path dispatch, whatever its path.
            forwardFrame(frame)
            ackIfRequired(frame)
            // Any path other than the five known ones is handled as a push.
            when {
                frame.targetPath == BroadcastPaths.Auth -> handleAuth(frame)
                frame.targetPath == BroadcastPaths.Reply -> handleReply(frame)
                frame.targetPath == BroadcastPaths.Unregister -> handleUnregister(frame)
                frame.targetPath == BroadcastPaths.Ping -> handlePing(frame)
                frame.targetPath == BroadcastPaths.Heartbeat -> handleHeartbeat(frame)
                else -> handlePush(frame)
            }
        }
    }

    private fun handlePing(frame: BroadcastFrame) {
        ensureOnMainThread()
    }

    private fun handleAuth(frame: BroadcastFrame) {
        ensureOnMainThread()
        val status = Frames.status(frame)
        if (Frames.isOk(status)) {
            setAuthenticated(true)
            // Heartbeats are scheduled only after a successful auth.
            scheduler.start()
            delegate.onAuthenticated()
        } else {
            delegate.onAuthFailed(status)
        }
    }

    private fun handleHeartbeat(frame: BroadcastFrame) {
        ensureOnMainThread()
        delegate.onHeartbeat()
        scheduler.onHeartbeat()
    }

    private fun handleReply(frame: BroadcastFrame) {
        ensureOnMainThread()
        // The reply is matched by its sequence number; a reply whose sequence has no recorded path
        // reaches neither delegate callback.
        pendingPaths.takeTargetPath(frame.options.sequence)?.also {
            val status = Frames.status(frame)
            if (Frames.isOk(status)) {
                delegate.onReplySucceeded(it)
            } else {
                delegate.onReplyFailed(it, status)
            }
        }
    }

    private fun handlePush(frame: BroadcastFrame) {
        ensureOnMainThread()
        val status = Frames.status(frame)
        if (Frames.isOk(status)) {
            // The body is passed on still packed as a protobuf Any.
            delegate.onPush(frame.targetPath, frame.body)
        } else {
            delegate.onPushFailed(frame.targetPath, status)
        }
    }

    private fun handleUnregister(frame: BroadcastFrame) {
        ensureOnMainThread()
        val status = Frames.status(frame)
        if (Frames.isOk(status)) {
            delegate.onUnregistered(frame.targetPath)
        } else {
            delegate.onUnregisterFailed(frame.targetPath, status)
        }
    }

    fun handleError(e: Throwable?) {
        ensureOnMainThread()
        // A null error is logged as an empty string, but the delegate still receives the null.
        Logger.error("moss.brdcst.reactor", "Handle error %s.", e?.brief() ?: "")
        delegate.onStreamError(e)
    }

    @AnyThread
    fun start(guid: String, delay: Long, connectionId: String) {
        setAuthenticated(false)
        // Clears queued tasks first, so an earlier delayed open or send is dropped. For example,
        // start with delay 3000 opens the tunnel after 3 seconds unless start or stop runs again
        // before that.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ openTunnel(guid, connectionId) }, delay)
    }

    @AnyThread
    fun stop() {
        setAuthenticated(false)
        // Pending work is dropped first, then the stream is completed on the handler thread.
        handler.removeCallbacksAndMessages(null)
        handler.post { runSafely { completeStream() } }
    }

    fun sendHeartbeat() {
        ensureOnMainThread()
        // The heartbeat frame is reported to the delegate as a sent ping.
        sendFrame(Frames.heartbeatFrame())
        delegate.onPingSent()
    }

    @AnyThread
    fun register(targetPath: String, delay: Long = 0) {
        handler.postDelayed({
            Frames.registerFrame(targetPath).also {
                // The sequence is recorded in the same task before sending, so the path is known
                // before any reply can be handled.
                pendingPaths.put(it.options.sequence, targetPath)
                sendFrame(it)
            }
        }, delay)
    }

    @AnyThread
    fun unregister(targetPath: String, delay: Long = 0) {
        handler.postDelayed({
            Frames.unregisterFrame(targetPath).also {
                pendingPaths.put(it.options.sequence, targetPath)
                sendFrame(it)
            }
        }, delay)
    }

    @AnyThread
    fun <ReqT : GeneratedMessageLite<*, *>> sendRequest(
        targetPath: String,
        request: ReqT,
        delay: Long = 0
    ) {
        handler.postDelayed({
            // Requests record no sequence in pendingPaths, unlike register and unregister.
            Frames.requestFrame(targetPath, request).also { sendFrame(it) }
        }, delay)
    }

    @AnyThread
    fun setAuthenticated(value: Boolean) {
        authenticated.set(value)
    }

    @AnyThread
    fun isAuthenticated() = authenticated.get()

    /**
     * Receives the results of auth, replies, pushes, unregisters, heartbeats, acks and stream
     * errors.
     */
    abstract class Delegate {
        abstract fun onAuthenticated()
        abstract fun onAuthFailed(reason: Status)
        abstract fun onConnectionStateChanged(state: Int)
        abstract fun onHeartbeat()
        abstract fun onPingSent()
        abstract fun onStreamError(error: Throwable?)
        abstract fun onAcked(targetPath: String, seq: Long)
        abstract fun onUnregistered(targetPath: String)
        abstract fun onUnregisterFailed(targetPath: String, reason: Status)
        abstract fun onPush(targetPath: String, body: Any?)
        abstract fun onPushFailed(targetPath: String, reason: Status)
        abstract fun onReplySucceeded(targetPath: String)
        abstract fun onReplyFailed(targetPath: String, reason: Status)
    }
}
