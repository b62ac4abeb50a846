/*
 * Builds diagnostic events for a long-lived broadcast stream and hands each one to a single
 * listener. Every public method asks newEvent for a builder that already carries a per-reporter
 * sequence number, the process and thread names, the current stream and request ids, and the time
 * since the stream began. The method then adds its own fields and passes the built event to the
 * consumer. sendStart and sendRestart replace both ids and the start time, sendRetry replaces only
 * the request id, and every other method reuses whatever ids are current. A SessionState tracker
 * records connections, retries, auth and network changes, and heartbeat and ack counts, and its
 * JSON goes out as a STATS event when the app becomes invisible.
 */
package app.core

import com.bilibili.lib.rpc.track.model.broadcast.BroadcastEventType
import androidx.annotation.AnyThread
import androidx.annotation.UiThread
import com.bilibili.lib.rpc.track.model.Tunnel
import com.fenrafen.bilibili.rpc.Status
import com.bilibili.base.BiliContext
import com.bilibili.lib.moss.utils.details
import com.bilibili.lib.moss.utils.toInt
import com.bilibili.lib.rpc.track.model.broadcast.BroadcastEvent
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

/**
 * Events are delivered by calling consumer directly on whichever thread called the send method;
 * nothing is queued.
 */
class BroadcastReporter(private val consumer: BroadcastEventListener) {
    /**
     * Fixed for the reporter's lifetime; no method replaces it, unlike streamId and requestId.
     */
    val sessionId: String = UUID.randomUUID().toString()
    /**
     * Shared by all event types; each newEvent call takes the next value, starting at 0.
     */
    private val sequence = AtomicInteger(0)
    /**
     * Stays 0 until the first sendStart or sendRestart, and newEvent reports an elapsed time of 0
     * while it does.
     */
    private var startTime: Long = 0

    private val heartbeatTracker = SessionState(sessionId)

    /**
     * Empty until refreshIds runs, so events sent before sendStart or sendRestart carry an empty
     * stream id.
     */
    private var streamId: String = ""

    /**
     * Only RETRY events carry this, and restartPath only RESTART events; both stay empty until
     * setRetryAndRestartPaths is called.
     */
    private var retryPath: String = ""

    private var restartPath: String = ""

    /**
     * 创建一个事件
     * @param type 事件类型
     * @param targetPath 目标路径，没有时为空
     */
    @AnyThread
    @Synchronized
    private fun newEvent(type: BroadcastEventType, targetPath: String): BroadcastEvent.Builder {
        val event = BroadcastEvent.newBuilder()
        event.setSequence(sequence.getAndIncrement())
        event.setProcess(BiliContext.currentProcessName())
        event.setThread(Thread.currentThread().name)
        event.setStreamMode(Tunnel.MOSS_STREAM_CRONET)
        event.setEventType(type)
        event.setStreamId(streamId)
        event.setStart(startTime)
        // Milliseconds since the last sendStart or sendRestart: a start at 1000 and an event at
        // 1750 give 750. sendRetry leaves startTime alone, so a retry keeps counting from the
        // stream's start.
        event.setElapsed(if (event.start != 0L) System.currentTimeMillis() - event.start else 0L)
        event.setTargetPath(targetPath)
        event.setSessionId(sessionId)
        event.setRequestId(requestId)
        return event
    }

    /**
     * Replaced by refreshIds and by sendRetry; the tracker's heartbeat and ack counters are keyed
     * by it, so they count per request.
     */
    var requestId: String = ""
        private set

    /**
     * Holds the same instance lock as newEvent, so an event is never built between these three
     * assignments and never pairs a new stream id with an old start time.
     */
    @Synchronized
    private fun refreshIds() {
        streamId = UUID.randomUUID().toString()
        requestId = UUID.randomUUID().toString()
        startTime = System.currentTimeMillis()
    }

    fun setRetryAndRestartPaths(retryPath: String, restartPath: String) {
        this.retryPath = retryPath
        this.restartPath = restartPath
    }

    @AnyThread
    fun sendStart() {
        // The ids are refreshed first so that the connection recorded in the tracker and the START
        // event both carry the new pair.
        refreshIds()
        heartbeatTracker.addConnection(requestId, streamId)
        val e = newEvent(BroadcastEventType.START, "")
        consumer.onBroadcastEvent(e.build())
    }

    @AnyThread
    fun sendStop() {
        // The ids are not cleared, so the STOP event names the stream it ends and later events
        // still reuse them.
        val e = newEvent(BroadcastEventType.STOP, "")
        consumer.onBroadcastEvent(e.build())
    }

    @AnyThread
    fun sendRetry (delay: Long) {
        heartbeatTracker.onRetry()
        // Only the request id changes here; the stream id and start time stay, and the tracker's
        // retry is recorded before the new connection is added.
        requestId = UUID.randomUUID().toString()
        heartbeatTracker.addConnection(requestId, streamId)
        val e = newEvent(BroadcastEventType.RETRY, "")
        e.setRetryDelay(delay.toString())
        e.setRetryPath(retryPath)
        consumer.onBroadcastEvent(e.build())
    }

    @AnyThread
    fun sendRestart (delay: Long) {
        // A restart opens a new stream: both ids and the start time are replaced, so elapsed
        // starts again from 0.
        refreshIds()
        heartbeatTracker.addConnection(requestId, streamId)
        val e = newEvent(BroadcastEventType.RESTART,"")
        e.setRestartDelay(delay.toString())
        e.setRestartPath(restartPath)
        consumer.onBroadcastEvent(e.build())
    }

    @AnyThread
    fun sendReg(targetPath: String) {
        // 这里不改 streamId
        val e = newEvent(BroadcastEventType.REG, targetPath)
        consumer.onBroadcastEvent(e.build())
    }

    @AnyThread
    fun sendUnreg(targetPath: String) {
        val e = newEvent(BroadcastEventType.UNREG, targetPath)
        consumer.onBroadcastEvent(e.build())
    }

    @AnyThread
    fun onAppInvisible() {
        val e = newEvent(BroadcastEventType.APP_INVISIBLE, "")
        consumer.onBroadcastEvent(e.build())
        // 发生 BroadcastEventType.APP_INVISIBLE 时发送 BroadcastEventType.STATS
        val statsEvent = newEvent(BroadcastEventType.STATS, "")
        statsEvent.setStats(heartbeatTracker.toJsonString())
        consumer.onBroadcastEvent(statsEvent.build())
    }

    @AnyThread
    fun onAppVisible() {
        val e = newEvent(BroadcastEventType.APP_VISIBLE, "")
        consumer.onBroadcastEvent(e.build())
    }

    @AnyThread
    fun onAuthChanged(hasToken: Boolean) {
        heartbeatTracker.onAuthChanged()
        val e = newEvent(BroadcastEventType.AUTH_CHANGED, "")
        e.setHasToken(if (hasToken) "1" else "0")
        consumer.onBroadcastEvent(e.build())
    }

    @AnyThread
    fun onBizEnabled(microSwitch: Boolean, bizSwitch: Boolean, appStatus: Boolean) {
        val e = newEvent(BroadcastEventType.BIZ_ENABLED, "")
        e.setMicroSwitch(microSwitch.toInt())
        e.setBizSwitch(bizSwitch.toInt())
        e.setAppStatus(appStatus.toInt())
        consumer.onBroadcastEvent(e.build())
    }

    @AnyThread
    fun onEnabled(prjEnable: Boolean, buvid3Enable: Boolean, uidEnable: Boolean) {
        val e = newEvent(BroadcastEventType.ENABLED, "")
        e.setPrjEnable(prjEnable.toInt())
        e.setBuvid3Enable(buvid3Enable.toInt())
        e.setUidEnable(uidEnable.toInt())
        consumer.onBroadcastEvent(e.build())
    }

    @UiThread
    fun onNetworkChanged(netId: Int) {
        heartbeatTracker.onNetworkChanged()
        val e = newEvent(BroadcastEventType.NETWORK_CHANGED, "")
        e.setNetId(netId.toString())
        consumer.onBroadcastEvent(e.build())
    }

    fun onAuthFailed(status: Status) {
        // From here on each method calls ThreadModelChecker.assertMossThread() before building its event.
        ThreadModelChecker.assertMossThread()
        val e = newEvent(BroadcastEventType.AUTH_FAILED, "")
        e.setStatusCode(status.code.toString())
        e.setStatusMessage(status.message)
        consumer.onBroadcastEvent(e.build())
    }

    fun sendErrorResponse(path: String, status: Status) {
        ThreadModelChecker.assertMossThread()
        val e = newEvent(BroadcastEventType.ERROR_RESP, path)
        e.setStatusCode(status.code.toString())
        e.setStatusMessage(status.message)
        consumer.onBroadcastEvent(e.build())
    }

    fun onHeartbeatLost(lmd: Int) {
        ThreadModelChecker.assertMossThread()
        val e = newEvent(BroadcastEventType.HEARTBEAT_LOST, "")
        e.setHeartbeatLost(lmd.toString())
        consumer.onBroadcastEvent(e.build())
    }

    fun sendHeartbeatRequest() {
        ThreadModelChecker.assertMossThread()
        // Counted under the current request id, so after a retry or restart the counts continue
        // under the new id.
        heartbeatTracker.incrementHeartbeatReq(requestId)
        val e = newEvent(BroadcastEventType.HEARTBEAT_REQ, "")
        consumer.onBroadcastEvent(e.build())
    }

    fun sendHeartbeatResponse() {
        ThreadModelChecker.assertMossThread()
        heartbeatTracker.incrementHeartbeatResp(requestId)
        val e = newEvent(BroadcastEventType.HEARTBEAT_RESP, "")
        consumer.onBroadcastEvent(e.build())
    }

    fun sendInvalid(throwable: Throwable?) {
        ThreadModelChecker.assertMossThread()
        val e = newEvent(BroadcastEventType.INVALID, "")
        // A null throwable still sets both fields, to empty strings.
        e.setExceptionClass(if (throwable != null) throwable::class.java.name else "")
        e.setExceptionDetails(throwable?.details() ?: "")
        consumer.onBroadcastEvent(e.build())
    }

    fun sendAck(path: String, lmd: Long) {
        ThreadModelChecker.assertMossThread()
        heartbeatTracker.incrementAck(requestId)
        val e = newEvent(BroadcastEventType.ACK, path)
        e.setAck(lmd.toString())
        consumer.onBroadcastEvent(e.build())
    }

    fun sendNextResponse(path: String) {
        ThreadModelChecker.assertMossThread()
        val e = newEvent(BroadcastEventType.NEXT_RESP, path)
        consumer.onBroadcastEvent(e.build())
    }

    fun sendRegFailed(targetPath: String, status: Status) {
        ThreadModelChecker.assertMossThread()
        val e = newEvent(BroadcastEventType.REG_FAILED, targetPath)
        e.setStatusCode(status.code.toString())
        e.setStatusMessage(status.message)
        consumer.onBroadcastEvent(e.build())
    }

    fun sendRegSuccess(targetPath: String) {
        ThreadModelChecker.assertMossThread()
        val e = newEvent(BroadcastEventType.REG_SUCCESS, targetPath)
        consumer.onBroadcastEvent(e.build())
    }

    fun sendUnregSuccess(targetPath: String) {
        ThreadModelChecker.assertMossThread()
        val e = newEvent(BroadcastEventType.UNREG_SUCCESS, targetPath)
        consumer.onBroadcastEvent(e.build())
    }

    fun sendUnregFailed(targetPath: String, status: Status) {
        ThreadModelChecker.assertMossThread()
        val e = newEvent(BroadcastEventType.UNREG_FAILED, targetPath)
        e.setStatusCode(status.code.toString())
        e.setStatusMessage(status.message)
        consumer.onBroadcastEvent(e.build())
    }

    fun sendValid() {
        ThreadModelChecker.assertMossThread()
        val e = newEvent(BroadcastEventType.VALID, "")
        consumer.onBroadcastEvent(e.build())
    }
}
