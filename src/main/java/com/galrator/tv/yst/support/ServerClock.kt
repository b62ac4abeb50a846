/*
 * Estimates server time from one fetched timestamp and then extrapolates it locally. A background
 * request reads the server's seconds value and converts it to milliseconds. storeServerTime saves
 * that value together with the current elapsedRealtime, under a lock that now() and
 * unreliableNow() also hold. Readers add the elapsedRealtime that has passed since that anchor. A
 * connectivity callback registered in init starts a fetch only while nothing is stored, and
 * currentTimeMillis fetches when the cache is empty.
 */
package com.galrator.tv.yst.support

import android.os.SystemClock
import bolts.Task
import com.bilibili.api.BiliConfig
import com.bilibili.base.connectivity.ConnectivityMonitor
import java.net.HttpURLConnection
import java.util.concurrent.Callable
import tv.danmaku.app.EnvConfig

/**
 * Holds one server time sample and the elapsed realtime when it was stored. Both stay -1 until the first
 * successful fetch.
 */
object ServerClock {
    private val lock = Any()
    private var serverTimeMillis: Long = -1
    private var uptimeAtSync: Long = -1

    /**
     * The result is the server's "now" in seconds times 1000, plus the full round trip measured
     * with elapsedRealtime from before the connection opened. For example, now=1700 and a 250 ms
     * request give 1700250. A non-200 code throws, so the Task faults and nothing is stored; the
     * connection is closed in finally either way.
     */
    private val serverTimeRequest: Callable<Long> = Callable {
        var connection: HttpURLConnection? = null
        try {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            if (EnvConfig.isBuildRelease()) {
                connection =
                    "https://api.clock-service.example/x/click-interface/click/now".openConnection(BiliConfig.getAppDefaultUA())
            } else {
                connection =
                    "http://api.clock-service.example/x/click-interface/click/now".openConnection(BiliConfig.getAppDefaultUA())
            }
            val code = connection.responseCode
            if (code == HttpURLConnection.HTTP_OK) {
                val json = connection.drainAsJSONObject()
                val requestTimeMillis = SystemClock.elapsedRealtime() - elapsedRealtime
                val data = json.getJSONObject("data")
                return@Callable data.getLongValue("now") * 1000 + requestTimeMillis
            } else {
                throw IllegalStateException("unexpected http code :$code")
            }
        } finally {
            connection?.disconnect()
        }
    }

    init {
        // Runs on first access to the object, so the connectivity listener exists only after
        // something has touched ServerClock.
        ConnectivityMonitor.getInstance().register { network -> fetchIfUnsynced(network) }
    }

    /**
     * The lock is released before fetching, so two callbacks can each start a request; whichever
     * finishes last overwrites the stored pair.
     */
    private fun fetchIfUnsynced(network: Int) {
        synchronized(lock) {
            if (serverTimeMillis != -1L) {
                return
            }
        }

        // A network value of 3 never triggers a fetch here.
        if (network != 3) {
            fetchCurrentTimeMillis()
        }
    }

    /**
     * Returns an already-completed Task when a sample exists; otherwise it performs a network
     * fetch, whose failure surfaces as a faulted Task.
     */
    fun currentTimeMillis(): Task<Long> {
        val now = now()
        return if (now == -1L) {
            fetchCurrentTimeMillis()
        } else {
            Task.forResult(now)
        }
    }

    /**
     * Returns -1 until both fields are set. For example, storing 1700250 at uptime 5000 and
     * reading at uptime 8000 gives 1703250.
     */
    fun now(): Long {
        synchronized(lock) {
            if (serverTimeMillis == -1L || uptimeAtSync == -1L) {
                return -1
            }
            // Elapsed time comes from elapsedRealtime, which counts time spent in deep sleep.
            val elapsedSinceSync = SystemClock.elapsedRealtime() - uptimeAtSync
            return serverTimeMillis + elapsedSinceSync
        }
    }

    fun unreliableNow(): Long {
        synchronized(lock) {
            return if (serverTimeMillis == -1L || uptimeAtSync == -1L) {
                // Before a sync this is the device clock. After a sync it is the stored sync
                // value, advanced by the time since the sync.
                System.currentTimeMillis()
            } else {
                serverTimeMillis + (SystemClock.elapsedRealtime() - uptimeAtSync)
            }
        }
    }

    /**
     * onSuccess runs storeServerTime only when the background call succeeded, and the
     * continuation's result is the stored value.
     */
    fun fetchCurrentTimeMillis(): Task<Long> {
        return Task.callInBackground(serverTimeRequest)
                .onSuccess { task ->
                    storeServerTime(task)
                }
    }

    /**
     * Both fields are written inside one lock so readers never see a new time paired with an old
     * anchor.
     */
    private fun storeServerTime(task: Task<Long>): Long {
        synchronized(lock) {
            serverTimeMillis = task.result
            uptimeAtSync = SystemClock.elapsedRealtime()
            return serverTimeMillis
        }
    }
}
