/*
 * Keeps the device fingerprint: a local value built from collected device data and the buvid, and
 * a server value obtained by sync. start queues initialisation on a background handler; it loads
 * both values from EnvironmentManager, computes and stores the local one when absent (main process
 * only), publishes both under the write lock, then on the main process queues a server sync. That
 * sync replaces buvidServer and persists it when non-blank. Readers take the read lock and prefer
 * the server value, falling back to the local one, and return empty or null when disabled or not
 * yet initialised.
 */
package com.bilibili.lib.biliid.internal.fingerprint

import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import app.core.BiliIdManager
import app.core.buildBuvid
import app.core.syncBuvid
import app.core.ConfigSnapshot
import com.bilibili.base.BiliContext
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.biliid.api.BuvidHelper
import com.bilibili.lib.biliid.api.EnvironmentManager
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import tv.danmaku.android.log.BLog

object BuvidFingerprint {
    private const val TAG = "biliid.fingerprint"

    private val rwLock = ReentrantReadWriteLock()
    // 阅读锁，用于提高并发读性能
    private val readLock = rwLock.readLock()
    // 写锁，用于数据写入互斥
    private val writeLock = rwLock.writeLock()

    /**
     * Set only by initFingerprint; readers check isInitialized because getFingerprint may be
     * called before background init finishes.
     */
    lateinit var buvidLocal: String
    var buvidServer: String? = null
    /**
     * Shared between initFingerprint and syncServerBuvid so device data is collected at most once
     * per path.
     */
    lateinit var data: ConfigSnapshot

    /**
     * 指纹开关
     */
    private val enabled: Boolean = BiliIdManager.getInstance()!!.config3.enabled

    /**
     * Captured once when the object is first touched.
     */
    private val isMainProcess: Boolean = BiliContext.isMainProcess()

    /**
     * 提供获取指纹
     */
    @JvmStatic
    fun getFingerprint(): String {
        if (!enabled) return ""
        readLock.withLock {
            // A null or blank server value falls back to local; e.g. server "" and local "abc"
            // returns "abc".
            if (buvidServer.isNullOrBlank()) {
                return if (!::buvidLocal.isInitialized) "" else buvidLocal
            }
            return buvidServer!!
        }
    }

    /**
     * 开启
     */
    @JvmStatic
    fun start() {
        if (enabled) {
            BLog.i(TAG, "Biliid fingerprint enabled.")
            HandlerThreads.runOn(3)
            {
                initInBackground()
            }
        } else {
            BLog.i(TAG, "Biliid fingerprint disabled.")
        }
    }

    private fun initInBackground() {
        initFingerprint()
    }

    @WorkerThread
    private fun initFingerprint() {
        BLog.dfmt(TAG, "Start init fingerprint.")
        val manager = EnvironmentManager.getInstance()

        // Local variable shadows the property until it is published under the write lock below.
        var buvidLocal: String? = manager.buvidLocal
        if (buvidLocal.isNullOrBlank()) {
            // Only the main process computes and persists the local value; others use "", so their
            // fingerprint is the server value or "".
            if (isMainProcess) {
                BLog.dfmt(TAG, "No buvidLocal in env, calculate right now.")
                this.data = com.bilibili.lib.biliid.internal.fingerprint.data.FingerprintDataCollector.collect()
                buvidLocal = buildBuvid(BuvidHelper.getInstance().buvid!!, this.data)
                manager.buvidLocal = buvidLocal
            } else {
                BLog.d(TAG, "Do not calculate buvidLocal on other process.")
                buvidLocal = ""
            }
        }

        // Both fields are assigned under one write lock so a reader never sees one updated without
        // the other.
        writeLock.withLock {
            this.buvidLocal = buvidLocal!!
            this.buvidServer = manager.buvidServer
        }
        app.core.StringHolder2.setValue(this.buvidLocal)
        BLog.vfmt(TAG, "Init fingerprint from env, buvidLocal=%s, buvidServer=%s.", this.buvidLocal, this.buvidServer)
        // 只在主进程执行构建和更新逻辑
        if (isMainProcess.not()) return

        // Queued after the fields are set, so syncServerBuvid reads an initialised buvidLocal.
        HandlerThreads.runOn(2)
        {
            syncServerBuvid(manager)
        }
    }

    private fun syncServerBuvid(manager: EnvironmentManager) {
        BLog.d(TAG, "Sync buvidServer on main process.")
        // Data is already present if init computed the local value; when it came from the
        // environment it is collected here.
        if (!this::data.isInitialized) {
            this.data = com.bilibili.lib.biliid.internal.fingerprint.data.FingerprintDataCollector.collect()
        }
        syncBuvid(buvidLocal, data)
        {
            // The in-memory value is replaced even by a blank result, so readers fall back to
            // local, while only a non-blank result is persisted.
            writeLock.withLock {
                buvidServer = it
            }
            BLog.vfmt(TAG, "Update fingerprint from server, buvidServer=%s.", this.buvidServer)
            if (!it.isNullOrBlank())
                manager.buvidServer = it
        }
    }

    @VisibleForTesting
    fun getBuvidLocalSafe(): String {
        // Applies the same disabled and uninitialised rules as getFingerprint, without the server
        // preference.
        if (!enabled) return ""
        readLock.withLock {
            return if (!::buvidLocal.isInitialized) "" else buvidLocal
        }
    }

    @VisibleForTesting
    fun getBuvidServerSafe(): String? {
        if (!enabled) return null
        readLock.withLock {
            return buvidServer
        }
    }
}
