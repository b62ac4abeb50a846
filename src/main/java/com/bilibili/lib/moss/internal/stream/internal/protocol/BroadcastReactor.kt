/*
 * Runs one broadcast stream on a dedicated HandlerThread, so that stream state is only changed on
 * that thread. The public @AnyThread methods post work to its handler, which opens the tunnel,
 * sends the auth frame first and then sends other frames. Server events arrive through
 * FrameObserver and are posted back to the same handler. There, dispatch stores the message id,
 * acks if the frame asks for it, and routes the frame by target path to a handler that reports to
 * BroadcastCallback. Several fields are shared by these steps: entered is an atomic flag,
 * pendingPaths matches responses to the paths that were sent, and recentMessageIds drops repeated
 * pushes.
 */
package com.bilibili.lib.moss.internal.stream.internal.protocol

import android.os.Handler
import android.os.HandlerThread
import android.util.LongSparseArray
import androidx.annotation.AnyThread
import app.core.openTunnel
import app.core.FrameCommands
import app.core.HeartbeatController
import app.core.Logger
import app.core.MossBroadcastPrefs
import app.core.ThreadModelChecker
import app.core.ackMessageId
import app.core.createAuthFrame
import app.core.createFrame
import app.core.createHeartbeatFrame
import app.core.createMessageAckFrame
import app.core.createPathFrame
import app.core.createUnbindFrame
import app.core.describe
import app.core.getStatus
import app.core.isSuccess
import app.core.messageId
import app.core.popValue
import com.fenrafen.bilibili.broadcast.v1.BroadcastFrame
import com.fenrafen.bilibili.rpc.Status
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.lib.moss.api.NetworkException
import com.bilibili.lib.moss.utils.details
import com.google.protobuf.Any
import com.google.protobuf.GeneratedMessageLite
import io.grpc.stub.StreamObserver
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Every method here that touches requestObserver, pendingPaths or recentMessageIds asserts the
 * moss thread, so callers on other threads must go through the posting methods.
 */
class BroadcastReactor(val callback: BroadcastCallback) {

    companion object {
        private const val TAG = "moss.brdcst.reactor"

    }

    /**
     * Bridges gRPC callbacks, which may run on any thread, onto the handler thread. A new instance
     * is made for each tunnel in connect.
     */
    inner class FrameObserver : StreamObserver<BroadcastFrame> {

        /**
         * Set by closeStream just before it completes its own request stream. The first CANCELLED
         * error or completion after that is swallowed and the flag is cleared. compareAndSet lets
         * only one callback take it.
         */
        private val expectedClose: AtomicBoolean = AtomicBoolean(false)

        fun expectClose() {
            expectedClose.set(true)
        }

        fun cancelExpectClose() {
            expectedClose.set(false)
        }

        @AnyThread
        override fun onNext(frame: BroadcastFrame?) {
            // Each frame is handled in its own task, and runSafely logs a failure so the next
            // frames still run.
            handler.post {
                runSafely {
                    dispatch(frame)
                }
            }
        }

        @AnyThread
        override fun onError(e: Throwable?) {
            val status = io.grpc.Status.fromThrowable(e)
            // Ignore the expected close.
            val cancelled = status.code == io.grpc.Status.Code.CANCELLED
            // Only a CANCELLED status takes the expected-close flag. Any other error is reported
            // even during the reactor's own close, and the flag stays set.
            if (cancelled && expectedClose.compareAndSet(true, false)) {
                Logger.e(TAG, "Ignore expected stream close callback.")
                return
            }
            // On a real error, entered is cleared and every task queued on the handler is dropped
            // before the error is posted. This includes delayed sends and connects, which would
            // otherwise run against the dead stream.
            setEntered(false)
            handler.removeCallbacksAndMessages(null)
            handler.post {
                runSafely {
                    onStreamError(e)
                }
            }
        }

        /**
         * Completion does not drop pending tasks, unlike onError.
         */
        @AnyThread
        override fun onCompleted() {
            // Ignore the expected close.
            if (expectedClose.compareAndSet(true, false)) {
                Logger.e(TAG, "Ignore expected stream completion callback.")
                return
            }
            // Posted behind frames that are already queued, so those frames are dispatched before
            // the completion is handled.
            handler.post {
                runSafely {
                    onServerCompleted()
                }
            }
        }
    }

    /**
     * Used only to log the body of outgoing enter frames in sendFrame.
     */
    private val enterPath = "/bilibili.broadcast.v1.BroadcastRoom/Enter"
    /**
     * True only from a successful enter response until the next start, stop, restart, stream error
     * or server completion. It is atomic so isEntered can be read from any thread.
     */
    private val entered: AtomicBoolean = AtomicBoolean(false)
    private val thread = HandlerThread("MossBroadcast").apply { start() }
    /**
     * Ids of the most recently pushed messages, used to drop duplicates.
     */
    private var recentMessageIds = ArrayBlockingQueue<Long>(10)
    /**
     * Single-threaded queue for all stream work. Tasks run in posting order, apart from delays.
     */
    private val handler = Handler(thread.looper)
    private val heartbeat = HeartbeatController(handler, this)
    /**
     * Outgoing half of the open tunnel, or null when no stream is open. sendFrame drops frames
     * silently while it is null.
     */
    private var requestObserver: StreamObserver<BroadcastFrame>? = null
    private var observer: FrameObserver? = null

    /**
     * Target paths of sent requests, keyed by frame sequence.
     */
    private var pendingPaths = LongSparseArray<String>()

    /**
     * Reconnects at once and discards all queued work. connect itself closes the current stream
     * before opening a new one.
     */
    @AnyThread
    fun restart(guid: String, connectionId: String) {
        setEntered(false)
        handler.removeCallbacksAndMessages(null)
        handler.post {
            connect(guid, connectionId)
        }
    }

    @AnyThread
    fun startDelayed(guid: String, delayMillis: Long, connectionId: String) {
        setEntered(false)
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            connect(guid, connectionId)
        }, delayMillis)
    }

    @AnyThread
    fun start(guid: String, delayMillis: Long, connectionId: String) {
        setEntered(false)
        handler.removeCallbacksAndMessages(null)
        handler.post {
            runSafely { closeStream() }
            handler.postDelayed({
                connect(guid, connectionId)
            }, delayMillis)
        }
    }

    @AnyThread
    fun stop() {
        setEntered(false)
        handler.removeCallbacksAndMessages(null)
        handler.post {
            runSafely { closeStream() }
        }
    }

    /**
     * Must run on the handler thread. onHeartbeatSent is called even when no stream is open,
     * because sendFrame then drops the frame without error.
     */
    fun sendHeartbeat() {
        ThreadModelChecker.assertMossThread()
        sendFrame(createHeartbeatFrame())
        callback.onHeartbeatSent()
    }

    @AnyThread
    fun sendPath(targetPath: String, delayMillis: Long = 0) {
        handler.postDelayed({
            // The frame is built when the delay ends, so its sequence comes from that moment. The
            // sequence is stored before sending so that a response arriving later can find it.
            val frame = createPathFrame(targetPath)
            pendingPaths.put(frame.options.sequence, targetPath)
            sendFrame(frame)
        }, delayMillis)
    }

    @AnyThread
    fun sendUnbind(targetPath: String, delayMillis: Long = 0) {
        handler.postDelayed({
            val frame = createUnbindFrame(targetPath)
            pendingPaths.put(frame.options.sequence, targetPath)
            sendFrame(frame)
        }, delayMillis)
    }

    @AnyThread
    fun <ReqT : GeneratedMessageLite<*, *>> sendRequest(
        targetPath: String,
        request: ReqT,
        delayMillis: Long = 0
    ) {
        handler.postDelayed({
            // The path is not stored in pendingPaths, so a response frame for this request finds
            // no entry and handleResponse ignores it.
            createFrame(targetPath, request).also {
                sendFrame(it)
            }
        }, delayMillis)
    }

    private fun saveMessageId(frame: BroadcastFrame) {
        // Runs for every received frame. The stored id is sent in the auth frame on the next
        // connect.
        MossBroadcastPrefs.lastMessageId = messageId(frame)
    }

    private fun lastMessageId(): Long {
        return MossBroadcastPrefs.lastMessageId
    }

    private fun runSafely(block: () -> Unit) {
        // runCatching catches any Throwable, so the caller continues after the failure and only
        // the message is logged.
        runCatching(block).onFailure {
            Logger.d(TAG, "Exception in run method %s.", it.message)
        }
    }

    private fun sendFrame(frame: BroadcastFrame) {
        ThreadModelChecker.assertMossThread()
        requestObserver?.apply {
            Logger.verbose(TAG, "Send frame %s.", frame.describe())
            runCatching {
                onNext(frame)
                if (frame.targetPath == enterPath) {
                    Logger.e(TAG, "send frame enterRoom body " + frame.body)
                }
            }.onFailure {
                // An IllegalStateException from the stream is logged and the frame is lost. Any
                // other exception goes back to the caller.
                if (it is IllegalStateException) {
                    Logger.d(
                        TAG,
                        "Send frame %s %s exception %s.",
                        frame.describe(),
                        frame.body?.toString() ?: "",
                        it
                    )
                } else {
                    throw it
                }
            }
        }
    }

    private fun connect(guid: String, connectionId: String) {
        ThreadModelChecker.assertMossThread()
        // Without an active network it returns without closing the old stream and without
        // scheduling a retry, so a later start or restart is needed.
        if (!ConnectivityMonitor.getInstance().isNetworkActive) {
            Logger.warn(TAG, "No activated network available for the time being.")
            return
        }
        // Closes the old stream so only one tunnel is in use. runSafely makes sure a failing close
        // does not block the new one.
        runSafely { closeStream() }
        try {
            observer = FrameObserver()
            // The fresh observer is handed to openTunnel, so this stream's events carry its own
            // expected-close flag.
            requestObserver = openTunnel(observer!!, connectionId)
        } catch (e: NetworkException) {
            // requestObserver stays null here, because closeStream cleared it. The auth frame
            // below is therefore dropped by sendFrame.
            observer = null
            Logger.d(TAG, "Create tunnel exception %s.", e)
        }
        // The auth frame is the first frame on a new tunnel and carries the last persisted message
        // id.
        sendFrame(createAuthFrame(guid, connectionId, this.lastMessageId()))
    }

    private fun closeStream() {
        // requestObserver is cleared first so no more frames are sent. The flag is set before
        // onCompleted so the close that this call triggers is not reported as an error. If
        // onCompleted throws, the flag is withdrawn so a later genuine close is reported, and the
        // exception is rethrown to runSafely.
        ThreadModelChecker.assertMossThread()
        requestObserver?.apply {
            observer?.expectClose()
            requestObserver = null
            try {
                onCompleted()
            } catch (e: Throwable) {
                observer?.cancelExpectClose()
                throw e
            }
        }
    }

    private fun onServerCompleted() {
        // The server ending the stream is reported as an error with a null throwable. Unlike
        // onError, queued handler work is kept.
        ThreadModelChecker.assertMossThread()
        Logger.d(TAG, "Handle server stream completed.")
        setEntered(false)
        requestObserver = null
        onStreamError(null)
    }

    /**
     * Public, but it asserts the moss thread, so outside callers must post to the handler.
     */
    fun onStreamError(t: Throwable?) {
        ThreadModelChecker.assertMossThread()
        Logger.d(TAG, "Handle error %s.", t?.details() ?: "")
        callback.onError(t)
    }

    private fun dispatch(frame: BroadcastFrame?) {
        ThreadModelChecker.assertMossThread()
        frame?.let {
            Logger.verbose(TAG, "Receive frame %s.", it.describe())
            // The id is saved and the ack is sent before routing, for every frame type, including
            // pushes that handlePush later drops as duplicates.
            saveMessageId(it)
            ackIfRequired(it)
            // A path that matches none of the FrameCommands values is treated as a server push.
            when (it.targetPath) {
                FrameCommands.enter() -> handleEnter(it)
                FrameCommands.response() -> handleResponse(it)
                FrameCommands.unbind() -> handleUnbind(it)
                FrameCommands.heartbeat() -> handleHeartbeat(it)
                FrameCommands.pause() -> handlePause(it)
                else -> handlePush(it)
            }
        }
    }

    private fun ackIfRequired(frame: BroadcastFrame) {
        ThreadModelChecker.assertMossThread()
        // A null result means the frame needs no ack. The ack echoes the frame's ackOrigin and
        // targetPath, and onAcked is called after sendFrame returns.
        ackMessageId(frame)?.let {
            Logger.verbose(TAG, "Ack this frame as required.")
            sendFrame(
                createMessageAckFrame(
                    it,
                    frame.options.ackOrigin,
                    frame.targetPath
                )
            )
            callback.onAcked(frame.targetPath, it)
        }
    }

    private fun handleEnter(frame: BroadcastFrame) {
        ThreadModelChecker.assertMossThread()
        val status = getStatus(frame)
        // On success the flag is set and the heartbeat resumed before the callback runs. A failure
        // leaves entered unchanged.
        if (status.isSuccess()) {
            setEntered(true)
            heartbeat.onResume()
            callback.onEntered()
        } else {
            callback.onEnterFailed(status)
        }
    }

    private fun handleResponse(frame: BroadcastFrame) {
        ThreadModelChecker.assertMossThread()
        // popValue removes the entry. A response with an unknown sequence is ignored without any
        // callback.
        pendingPaths.popValue(frame.options.sequence)?.let { sourcePath ->
            val status = getStatus(frame)
            if (status.isSuccess()) {
                callback.onResponse(sourcePath)
            } else {
                callback.onResponseFailed(sourcePath, status)
            }
        }
    }

    private fun handleUnbind(frame: BroadcastFrame) {
        ThreadModelChecker.assertMossThread()
        // If the sequence is unknown, this falls back to the frame's targetPath, which in this
        // branch is the unbind command path itself.
        val sourcePath = pendingPaths.popValue(frame.options.sequence) ?: frame.targetPath
        val status = getStatus(frame)
        if (status.isSuccess()) {
            callback.onUnbind(sourcePath)
        } else {
            callback.onUnbindFailed(sourcePath, status)
        }
    }

    private fun handleHeartbeat(frame: BroadcastFrame) {
        ThreadModelChecker.assertMossThread()
        // An answered heartbeat resets the lost count; the next one keeps its schedule.
        callback.onHeartbeatResponse()
        // Every heartbeat answer calls onResume, after the callback.
        heartbeat.onResume()
    }

    private fun handlePause(frame: BroadcastFrame) {
        ThreadModelChecker.assertMossThread()
        callback.onPaused()
        // The heartbeat stays paused until the next enter success or heartbeat answer calls
        // onResume.
        heartbeat.onPause()
    }

    private fun handlePush(frame: BroadcastFrame) {
        ThreadModelChecker.assertMossThread()
        // Duplicate checks apply only to successful pushes. A failed push is reported every time.
        val status = getStatus(frame)
        if (status.isSuccess()) {
            // A repeated id returns here without a callback, although dispatch has already saved
            // and acked it.
            if (recentMessageIds.contains(frame.options.messageId)) {
                return
            }
            // Keeps at most 10 ids so offer always fits the queue's capacity. For example, with
            // ids 1 to 10 held, id 11 evicts 1, and a later id 1 is delivered again.
            if (recentMessageIds.size >= 10) {
                recentMessageIds.poll()
            }
            recentMessageIds.offer(frame.options.messageId)
            callback.onMessage(frame.targetPath, frame.body, frame.options.messageId)
        } else {
            callback.onRequestFailed(frame.targetPath, status)
        }
    }

    @AnyThread
    fun setEntered(value: Boolean) {
        entered.set(value)
    }

    @AnyThread
    fun isEntered(): Boolean = entered.get()

    /**
     * Each call this class makes on the callback comes from a method that asserts the handler
     * thread.
     */
    abstract class BroadcastCallback {

        /**
         * Broadcast entered.
         */
        abstract fun onEntered()

        /**
         * Client failed to enter the broadcast.
         *
         * @param status The grpc status.
         */
        abstract fun onEnterFailed(status: Status)

        /**
         * The broadcast was paused.
         */
        abstract fun onPaused()

        /**
         * Broadcast stream error.
         */
        abstract fun onError(t: Throwable?)

        abstract fun onStatusCode(interval: Int)

        /**
         * Receive a message.
         *
         * @param path The message source path.
         * @param body The message payload.
         * @param messageId The optional message Id.
         */
        abstract fun onMessage(
            path: String,
            body: Any?,
            messageId: Long?,
        )

        /**
         * Client failed to request broadcast service.
         *
         * @param sourcePath The request path.
         * @param status The grpc status.
         */
        abstract fun onRequestFailed(sourcePath: String, status: Status)

        /**
         * Client successfully obtained the response.
         *
         * @param sourcePath The request path.
         */
        abstract fun onResponse(sourcePath: String)

        /**
         * Client failed to obtain the response.
         *
         * @param sourcePath The request path.
         * @param status The grpc status.
         */
        abstract fun onResponseFailed(sourcePath: String, status: Status)

        /**
         * The server has confirmed the specified [sourcePath] stream has been unbound.
         *
         * @param sourcePath The unbind path.
         */
        abstract fun onUnbind(sourcePath: String)

        /**
         * The server has refused to unbind the specified [sourcePath] stream.
         *
         * @param sourcePath The unbind path.
         */
        abstract fun onUnbindFailed(sourcePath: String, status: Status)

        /**
         * A heartbeat was sent to the server.
         */
        abstract fun onHeartbeatSent()

        /**
         * The server answered a heartbeat.
         */
        abstract fun onHeartbeatResponse()

        /**
         * An ack was sent for a message the server required it for.
         *
         * @param sourcePath The request path.
         * @param messageId The acked message id.
         */
        abstract fun onAcked(sourcePath: String, messageId: Long)
    }

}
