/*
 * Starts a one-time DRM property query on the given executor as soon as an instance is built, then
 * lets callers block on its result with a timeout. queryDrmInfo runs inside a FutureTask.
 * awaitDrmInfo waits on that task, times the wait, and turns a timeout or failure into a DrmInfo
 * error code. getOrFetchInfo stores the first result in a volatile field, so later calls return it
 * without waiting.
 */
package app.core

import android.media.MediaDrm
import android.os.Build
import com.bilibili.lib.biliid.internal.buvid.refactor.DigestUtils
import com.bilibili.lib.biliid.internal.buvid.refactor.DrmInfo
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * 在后台线程通过 [MediaDrm] 读取设备 DRM 标识，并缓存首次获取的结果。
 */
class DrmIdProvider2(
    private val executor: ExecutorService,
    private val shutdownAfterWait: Boolean,
    private val logger: ((String) -> Unit)?,
) {
    /**
     * The FutureTask runs the query once on the executor. It holds the result or the thrown
     * exception so that awaitDrmInfo can wait on it with a timeout.
     */
    private val task = FutureTask(Callable { queryDrmInfo() })

    /**
     * Volatile, so a value written under the lock in getOrFetchInfo is visible to threads that
     * read it without the lock.
     */
    @Volatile
    private var cachedInfo: DrmInfo? = null

    init {
        // Submitting in init starts the query at construction, before any getter is called, so the
        // executor must accept tasks at that point.
        executor.execute(task)
    }

    /**
     * Sets errorCode 0 on success, 1 below JELLY_BEAN_MR2, 2 for an unsupported scheme, 3 when
     * MediaDrm creation throws, 4 when reading the unique ID throws, and 7 for an empty digest.
     * Codes 1 to 3 return early without reading any property.
     */
    private fun queryDrmInfo(): DrmInfo {
        val info = DrmInfo()
        info.errorCode = 0
        // MediaDrm only exists from API 18, so older devices stop here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            info.errorCode = 1
            return info
        }
        val drmUuid = UUID(-1301668207276963122L, -6645017420763422227L)
        if (!MediaDrm.isCryptoSchemeSupported(drmUuid)) {
            info.errorCode = 2
            return info
        }
        val mediaDrm: MediaDrm = try {
            MediaDrm(drmUuid)
        } catch (e: Exception) {
            info.errorCode = 3
            return info
        }
        // If the read throws, code 4 is set, but the method still reads the security level and
        // releases the DRM object.
        var drmId: ByteArray? = null
        try {
            drmId = mediaDrm.getPropertyByteArray(PROPERTY_DEVICE_UNIQUE_ID)
        } catch (e: Exception) {
            info.errorCode = 4
        }
        if (drmId != null) {
            // Only the MD5 digest of the raw ID bytes is stored in the result; the bytes
            // themselves are not.
            info.drmId = DigestUtils.md5(drmId)
            if (info.drmId.isEmpty()) {
                info.errorCode = 7
            }
        }
        // A failure to read the security level is swallowed: the initial value is kept and the
        // error code is left unchanged.
        var securityLevel: String = ""
        try {
            securityLevel = mediaDrm.getPropertyString(PROPERTY_SECURITY_LEVEL)
        } catch (e: Exception) {
        }
        // close() is used from API 28 (P) on; older versions only offer release().
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            mediaDrm.release()
        } else {
            mediaDrm.close()
        }
        info.drmSecurityLevel = securityLevel
        return info
    }

    /**
     * duration covers only the wait in this call, in uptime milliseconds, not the query itself, so
     * a task that has already finished gives a value near 0. A timeout yields code 5; any other
     * exception, such as an execution failure or an interruption, yields code 6.
     */
    private fun awaitDrmInfo(timeout: Long): DrmInfo {
        val start = android.os.SystemClock.uptimeMillis()
        return try {
            task.get(timeout, TimeUnit.MILLISECONDS).also {
                it.duration = android.os.SystemClock.uptimeMillis() - start
            }
        } catch (e: TimeoutException) {
            DrmInfo().apply {
                this.duration = android.os.SystemClock.uptimeMillis() - start
                errorCode = 5
            }
        } catch (e: Exception) {
            DrmInfo().apply {
                this.duration = android.os.SystemClock.uptimeMillis() - start
                errorCode = 6
            }
        } finally {
            // With shutdownAfterWait, the executor is shut down after the first wait whatever its
            // outcome, which interrupts the query if it is still running.
            if (shutdownAfterWait) {
                executor.shutdownNow()
            }
        }
    }

    /**
     * 返回缓存的 [DrmInfo]；首次调用会阻塞直至拿到结果或超时。
     */
    fun getOrFetchInfo(timeout: Long): DrmInfo? {
        // Any result is cached, including timeout (5) and failure (6) results, so once the field
        // is set no later call waits or retries.
        if (cachedInfo == null) {
            val info = awaitDrmInfo(timeout)
            logger?.invoke(
                "drmId: ${info.drmId}, drmSecurityLevel ${info.drmSecurityLevel}, " +
                    "errorCode: ${info.errorCode}, timeCost:${info.duration}",
            )
            synchronized(this@DrmIdProvider2) {
                cachedInfo = info
            }
        }
        return cachedInfo
    }

    /**
     * Blocks on the first call just as getOrFetchInfo does.
     */
    fun getDrmId(timeout: Long): String? {
        val info = getOrFetchInfo(timeout)
        return info?.drmId
    }

    companion object {
        private const val PROPERTY_DEVICE_UNIQUE_ID = "deviceUniqueId"
        private const val PROPERTY_SECURITY_LEVEL = "securityLevel"
    }
}
