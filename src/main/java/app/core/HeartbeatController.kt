/*
 * Runs a heartbeat for a broadcast stream by posting one Handler message with what 20191101 that
 * runs heartbeatRunnable. onResume resets retryCount and schedules the first run. Each run either
 * sends a heartbeat or, when the count is non-zero, reports the count as a status code and retries
 * until the retry limit is passed, then cancels and raises a stream error. retryCount is read and
 * changed only in methods that assert the moss thread. heartbeatEnabled is fixed at construction,
 * so a disabled controller ignores onPause, onResume and cancelHeartbeat.
 */
package app.core

import android.os.Handler
import android.os.Message
import bl.Logger as ApplicationLogger
import com.bilibili.lib.moss.api.NetworkException
import com.bilibili.lib.moss.internal.stream.internal.protocol.BroadcastReactor

class HeartbeatController(
    private val handler: Handler,
    private val reactor: BroadcastReactor
) {

    /**
     * Computed once while the object is built; a null remote switch counts as enabled before the
     * value passes through DebugConfig2.heartbeatEnabled.
     */
    private val heartbeatEnabled: Boolean = isHeartbeatSupported()

    private var retryCount: Int = 0

    // Fires when a heartbeat is due; a non-zero count means the previous one got no response.
    private val heartbeatRunnable: Runnable = Runnable {
        ThreadModelChecker.assertMossThread()
        if (isRetryCountZero()) {
            sendHeartbeat()
        } else {
            ApplicationLogger.warn(
                "moss.brdcst.heartbeat",
                "Lost heartbeat response c=$retryCount."
            )
            reactor.setHeartbeatQuality(retryCount)
            // With the default of 3 retries, counts 1, 2 and 3 send again because 0, 1 and 2 are
            // below 3, and count 4 gives up, so the error reports 4 lost heartbeats.
            if (hasRetriesLeft()) {
                sendHeartbeat()
            } else {
                cancelHeartbeat()
                val message = "Lost all $retryCount heartbeats including all retries"
                reactor.onStreamError(
                    NetworkException(
                        message,
                        Exception(message)
                    )
                )
            }
        }
    }

    private fun incrementRetryCount() {
        ThreadModelChecker.assertMossThread()
        ++this.retryCount
    }

    private fun resetRetryCount() {
        ThreadModelChecker.assertMossThread()
        this.retryCount = 0
    }

    private fun hasRetriesLeft(): Boolean {
        ThreadModelChecker.assertMossThread()
        // retryCount includes the first send, hence the minus one.
        return this.retryCount - 1 < this.getMaxRetries()
    }

    private fun sendHeartbeat() {
        ThreadModelChecker.assertMossThread()
        this.reactor.sendHeartbeat()
        // Scheduling before incrementing means the delay after a fresh send comes from
        // getRetryTimeout (285 s when unset) and the delay after a retry comes from
        // getHeartbeatInterval (30 s when unset), both passed through DebugConfig2 first.
        this.scheduleHeartbeat(this.getNextDelay())
        this.incrementRetryCount()
    }

    private fun isHeartbeatSupported(): Boolean {
        return DebugConfig2.heartbeatEnabled(BroadcastSwitch.instance.isHeartbeatEnabled() ?: true)
    }

    private fun getRetryTimeout(): Long {
        ThreadModelChecker.assertMossThread()
        return DebugConfig2.heartbeatSeconds(
            BroadcastSwitch.instance.retryTimeoutSetting()?.toIntOrNull() ?: 285
        ) * 1000L
    }

    private fun getMaxRetries(): Int {
        ThreadModelChecker.assertMossThread()
        return BroadcastSwitch.instance.maxRetriesSetting()?.toIntOrNull() ?: 3
    }

    private fun getHeartbeatInterval(): Long {
        ThreadModelChecker.assertMossThread()
        return DebugConfig2.heartbeatRetrySeconds(
            BroadcastSwitch.instance.heartbeatIntervalSetting()?.toIntOrNull() ?: 30
        ) * 1000L
    }

    private fun getNextDelay(): Long {
        ThreadModelChecker.assertMossThread()
        return if (isRetryCountZero()) getRetryTimeout() else getHeartbeatInterval()
    }

    private fun scheduleHeartbeat(delay: Long) {
        ThreadModelChecker.assertMossThread()
        // Skips when a heartbeat message is already queued, so repeated onResume calls don't stack
        // runs; inside the runnable its own message has already left the queue, so rescheduling
        // still goes through.
        if (!handler.hasMessages(20191101)) {
            val message = Message.obtain(handler, heartbeatRunnable)
            message.what = 20191101
            handler.sendMessageDelayed(message, delay)
        }
    }

    private fun isRetryCountZero(): Boolean {
        ThreadModelChecker.assertMossThread()
        return this.retryCount == 0
    }

    /**
     * Only clears the count; a heartbeat message that is already queued stays until
     * cancelHeartbeat removes it.
     */
    fun onPause() {
        ThreadModelChecker.assertMossThread()
        if (heartbeatEnabled) {
            resetRetryCount()
        }
    }

    fun onResume() {
        ThreadModelChecker.assertMossThread()
        if (heartbeatEnabled) {
            resetRetryCount()
            scheduleHeartbeat(getNextDelay())
        }
    }

    fun cancelHeartbeat() {
        ThreadModelChecker.assertMossThread()
        if (heartbeatEnabled) {
            this.handler.removeMessages(20191101)
        }
    }

    /**
     * Forwards the current retry count to the reactor's callback as a status code.
     */
    fun BroadcastReactor.setHeartbeatQuality(quality: Int) {
        this.callback.onStatusCode(quality)
    }

}
