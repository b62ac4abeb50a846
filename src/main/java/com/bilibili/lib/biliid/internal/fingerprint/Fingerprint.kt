/*
 * Holds a device id as a local value plus an optional server value, both guarded by a read-write
 * lock. When the config flag is on, start() posts doInit through HandlerThreads; doInit takes the
 * local value from EnvHelper, computing and saving it only in the main process, then in the main
 * process posts a server sync whose callback replaces the server value. getBuvid prefers a
 * non-blank server value, then the local one, else an empty string, and never starts
 * initialization.
 */
package com.bilibili.lib.biliid.internal.fingerprint

import android.support.annotation.VisibleForTesting
import android.support.annotation.WorkerThread
import bl.BuvidHelper
import bl.BuvidLocalCalculator
import bl.BuvidServerSync
import bl.EnvHelper
import bl.FingerprintData
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.base.BiliContext
import com.bilibili.lib.biliid.internal.fingerprint.data.createData
import com.bilibili.lib.biliid.utils.RuntimeHelper
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import tv.danmaku.android.log.BLog

object Fingerprint {

    const val LOG_TAG_FINGERPRINT = "biliid.fingerprint"

    /**
     * Set only in the main process, either while computing the local value or just before the
     * server sync.
     */
    lateinit var data: FingerprintData

    lateinit var buvidLocal: String
    var buvidServer: String? = null

    private val rwLock = ReentrantReadWriteLock()
    private val readLock = rwLock.readLock()
    private val writeLock = rwLock.writeLock()

    /**
     * Both flags are read once on first use of the object; the !! throws if RuntimeHelper has no
     * instance.
     */
    private val enabled = RuntimeHelper.Companion.instance()!!.fingerprintConfig().enabled()
    private val mainProcess = BiliContext.isMainProcess()

    @WorkerThread
    private fun doInit() {
        BLog.dfmt(LOG_TAG_FINGERPRINT, "Start init fingerprint.")

        val env = EnvHelper.getInstance()

        val buvidLocalFromEnv = env.getBuvidLocal()
        val buvidLocal = if (buvidLocalFromEnv.isNullOrBlank()) {
            // In other processes the local value stays blank and no sync runs, so getBuvid relies
            // on whatever server value the env already holds.
            if (mainProcess) {
                BLog.dfmt(LOG_TAG_FINGERPRINT, "No buvidLocal in env, calculate right now.")
                data = createData()
                val buvidLegacy = BuvidHelper.getInstance().getBuvid()
                val result = BuvidLocalCalculator.calculate(buvidLegacy, data)
                env.setBuvidLocal(result)
                result
            } else {
                BLog.d(LOG_TAG_FINGERPRINT, "Do not calculate buvidLocal on other process.")
                ""
            }
        } else {
            buvidLocalFromEnv
        }

        // Both fields are published together under the write lock; before this, buvidLocal is
        // uninitialized and readers fall through to the empty string.
        writeLock.withLock {
            this.buvidLocal = buvidLocal
            this.buvidServer = env.getBuvidServer()
        }
        BLog.vfmt(LOG_TAG_FINGERPRINT, "Init fingerprint from env, buvidLocal=%s, buvidServer=%s.", this.buvidLocal, buvidServer)

        if (!mainProcess) {
            return
        }

        HandlerThreads.post(2) {
            BLog.d(LOG_TAG_FINGERPRINT, "Sync buvidServer on main process.")
            if (!::data.isInitialized) {
                data = createData()
            }
            // The callback stores the result even when null or blank, which makes getBuvid fall
            // back to the local value; only non-blank results are saved to env.
            BuvidServerSync.sync(this.buvidLocal, data) {
                writeLock.withLock { this.buvidServer = it }
                BLog.vfmt(LOG_TAG_FINGERPRINT, "Update fingerprint from server, buvidServer=%s.", buvidServer)
                if (!it.isNullOrBlank()) {
                    env.setBuvidServer(it)
                }
            }
        }
    }

    /**
     * 获取 Buvid 的接口。
     *
     * 该接口会确保线程安全，但不会主动初始化，因此可能获得空字符串。
     */
    @JvmStatic
    fun getBuvid(): String {
        if (!enabled) {
            return ""
        }
        readLock.withLock {
            // E.g. server "" with local "abc" gives "abc"; server "xyz" gives "xyz" whatever the
            // local value.
            if (buvidServer.isNullOrBlank()) {
                if (::buvidLocal.isInitialized) {
                    return buvidLocal
                }
            } else {
                return buvidServer!!
            }
        }
        return ""
    }

    @JvmStatic
    fun start() {
        if (enabled) {
            BLog.i(LOG_TAG_FINGERPRINT, "Biliid fingerprint enabled.")
            HandlerThreads.post(3, ::doInit)
        } else {
            BLog.i(LOG_TAG_FINGERPRINT, "Biliid fingerprint disabled.")
        }
    }

    /**
     * 用于测试。
     */
    @VisibleForTesting
    internal fun getBuvidLocalSafe(): String {
        if (!enabled) {
            return ""
        }
        readLock.withLock {
            if (::buvidLocal.isInitialized) {
                return buvidLocal
            } else {
                return ""
            }
        }
    }

    /**
     * 用于测试。
     */
    @VisibleForTesting
    internal fun getBuvidServerSafe(): String? {
        if (!enabled) {
            return null
        }
        readLock.withLock {
            return buvidServer
        }
    }
}
