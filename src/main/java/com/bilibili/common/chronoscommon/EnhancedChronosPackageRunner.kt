/*
 * Wraps a ChronosPackageRunner, forwards its calls, and adds main-thread checks, timing and
 * Neurons reports. Running a package off the main thread is reported but still runs. Synchronous
 * sends off the main thread are reported and return an empty array without reaching the runner.
 * Releases slower than 1000 ms, failed runs and empty timed sync replies are reported through
 * HandlerThreads.post(1). The md5 overload of runPackage remembers the last successful md5 so it
 * can skip repeat runs. When the companion is first initialized, it reports the GL ES version and
 * the package storage size.
 */
package com.bilibili.common.chronoscommon

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.view.Surface
import bl.StorageStats
import com.bilibili.base.BiliContext
import com.bilibili.cron.ChronosPackage
import com.bilibili.cron.ChronosPackageRunner
import com.bilibili.cron.ChronosView
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.neuron.api.Neurons
import java.text.DecimalFormat

/**
 * instance is internal, so subclasses such as the renderer read and write its properties directly.
 */
open
/**
 * Chronos 运行器基类
 */
class EnhancedChronosPackageRunner<out T : ChronosPackageRunner>(internal val instance: T) {
    /**
     * 释放方法
     * 如果释放时间较长上传并收集
     */
    open fun release() {
        // This is wall-clock time. The report is posted, so release returns without waiting for
        // tracking.
        val begin = System.currentTimeMillis()
        instance.release()
        val release = System.currentTimeMillis() - begin
        if (release > 1000) {
            HandlerThreads.post(1) {
                reportReleaseOvertime(release)
            }
        }
    }

    fun getCurrentPackage(): ChronosPackage? = instance.currentPackage

    fun createInputSurface(key: String, width: Int, height: Int): Surface = instance.createInputSurface(key, width, height)
    fun destroyInputSurface(key: String) = instance.destroyInputSurface(key)

    var frameCallback: ChronosPackageRunner.FrameCallback?
        set(value) = run { instance.frameCallback = value }
        get() = instance.frameCallback

    fun getInputSurface(key: String): Surface? = instance.getInputSurface(key)

    var messageHandler: ChronosPackageRunner.MessageHandler?
        set(value) = run { instance.messageHandler = value }
        get() = instance.messageHandler

    var resourceSearchPath: Array<String>?
        set(value) = run { instance.resourceSearchPath = value }
        get() = instance.resourceSearchPath

    /**
     * Written only by the md5 overload of runPackage. It is null after a failure, so the same md5
     * runs again next time.
     */
    var currentPackageMd5: String? = null
        private set

    fun isValid(): Boolean = instance.isValid

    /**
     * The runner receives Md5Provider.getLast(), and a failed run is tracked with the elapsed
     * milliseconds.
     */
    fun runPackage(chronosPackage: ChronosPackage?): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HandlerThreads.post(1) { //子线程上报
                reportInvalidThreadRunPackage()
            }
        }
        val begin = System.currentTimeMillis()
        val ret = instance.runPackage(chronosPackage, Md5Provider.getLast())
        if (!ret) {
            Neurons.trackCustom(EVENT_RUN_PACKAGE_ERROR,
                1,
                (System.currentTimeMillis() - begin).toInt()) { true }
        }
        return ret
    }

    /**
     * For example, a first run with md5 "x" that succeeds stores "x", and a second call with "x"
     * returns true without running. A null md5 always runs, and success then stores null.
     */
    fun runPackage(chronosPackage: ChronosPackage?, md5: String?): Boolean {
        // Skips the run when a non-null md5 equals the last successful one.
        if (md5 != null && md5 == currentPackageMd5) {
            return true
        }
        val ret = runPackage(chronosPackage)
        currentPackageMd5 = if (ret) md5 else null
        return ret
    }

    /**
     * Off the main thread, validity is checked inside the posted task, when it actually runs.
     */
    fun sendMessageAsync(message: ByteArray, listener: ChronosPackageRunner.MessageHandledCallback?) {
        //主线程或者其他线程异步处理，都不影响
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!isValid()) return
            instance.sendMessageAsync(message, listener)
        } else {
            HandlerThreads.post(0) {
                if (!isValid()) return@post
                instance.sendMessageAsync(message, listener)
            }
        }
    }

    /**
     * An off-main call and an invalid runner both give the same empty array as an empty reply.
     */
    fun sendMessageSync(message: ByteArray): ByteArray {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HandlerThreads.post(1) {
                reportInvalidThreadSyncMessage()
            }
            return byteArrayOf()
        }
        return if (!isValid()) {
            byteArrayOf()
        } else instance.sendMessageSync(message)
    }

    fun sendMessageSync(message: ByteArray, timeout: Float): ByteArray {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HandlerThreads.post(1) {
                reportInvalidThreadTimedSyncMessage()
            }
            return byteArrayOf()
        }
        if (!isValid()) return byteArrayOf()
        val begin = System.currentTimeMillis()
        val result = instance.sendMessageSync(message, timeout)
        val sub = System.currentTimeMillis() - begin
        // timeout is in seconds and is compared in milliseconds. For example, 0.5 becomes 500, so
        // an empty result after 520 ms is reported as a timeout.
        if (result.isEmpty() && sub >= timeout * 1000) {
            //sdk timeout
            HandlerThreads.post(1) {
                reportSyncMessageTimeout(sub)
            }
        }

        return result
    }

    fun snapshot(): Bitmap? = instance.snapshot()

    companion object {
        // Runs once, when the companion object is first initialized. Without an application or
        // ActivityManager, nothing is reported.
        init {
            (BiliContext.application()
                ?.applicationContext
                ?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)
                ?.let { manager ->
                    val info = manager.deviceConfigurationInfo
                    val glVersion = info.glEsVersion
                    HandlerThreads.post(1) {
                        reportDeviceInfo(glVersion)
                    }
                }
        }


        // Computed on first access. Any Exception gives "".
        @JvmStatic
        val version: String by lazy {
            try {
                ChronosView.getVersion()
            } catch (e: Exception) {
                ""
            }
        }

        private fun reportDeviceInfo(glVersion: String) {
            Neurons.trackT(false, "chronos.native.device.info", mapOf(
                "gl_version" to glVersion,
                "total_pkg_size" to totalPKGSize
            )) { true }
        }

        private fun reportReleaseOvertime(release: Long) {
            Neurons.trackCustom(EVENT_RELEASE_OVERTIME, 1, release.toInt()) { true }
        }

        private fun reportInvalidThreadRunPackage() {
            Neurons.trackCustom(EVENT_INVALID_THREAD, ERROR_CODE_RUN_PACKAGE) { true }
        }


        private fun reportInvalidThreadSyncMessage() {
            Neurons.trackCustom(EVENT_INVALID_THREAD, ERROR_CODE_SYNC_MESSAGE) { true }
        }

        private fun reportInvalidThreadTimedSyncMessage() {
            Neurons.trackCustom(EVENT_INVALID_THREAD, ERROR_CODE_SYNC_MESSAGE_TIMED) { true }
        }

        private fun reportSyncMessageTimeout(sub: Long) {
            Neurons.trackCustom(EVENT_SYNC_MESSAGE_TIMEOUT, 1, sub.toInt()) { true }
        }

        private const val EVENT_INVALID_THREAD = "chronos.native.invalid.thread"
        private const val EVENT_RUN_PACKAGE_ERROR = "chronos.native.run.package"
        private const val EVENT_SYNC_MESSAGE_TIMEOUT = "chronos.native.sync.msg"
        private const val EVENT_RELEASE_OVERTIME = "chronos.native.release.overtime"

        private const val ERROR_CODE_RUN_PACKAGE = -100
        private const val ERROR_CODE_SYNC_MESSAGE = -101
        private const val ERROR_CODE_SYNC_MESSAGE_TIMED = -101


        // Divides by 1024 twice and keeps at most two decimals, so 1572864 becomes "1.5".
        private val totalPKGSize: String
            get() {
                val sizeF = StorageStats.getAvailiblePackageStorage() / 1024f / 1024f
                return DecimalFormat("0.##").format(sizeF) as String
            }
    }
}
