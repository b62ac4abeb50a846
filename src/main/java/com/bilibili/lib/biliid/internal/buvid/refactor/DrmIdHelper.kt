/*
 * Wraps one lazily built DrmIdProvider2 shared by all calls and created with double-checked
 * locking on the volatile core field. Whichever of init, getDrmId or getDrmInfo runs first fixes
 * the executor, security-level flag and logger; the getters build it without a logger, so logging
 * needs init to run first.
 */
package com.bilibili.lib.biliid.internal.buvid.refactor

import app.core.DrmIdProvider2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import tv.danmaku.android.log.BLog

object DrmIdHelper {
    @Volatile
    private var core: DrmIdProvider2? = null

    private fun initCore(
        executorService: ExecutorService? = null,
        initHardwareSecurityLevel: Boolean = true, logger: ((message: String) -> Unit)? = null
    ): DrmIdProvider2 {
        val core2 = core
        if (core2 != null) return core2
        synchronized(this) {
            val core3 = core
            if (core3 != null) return core3
            core = DrmIdProvider2(
                executorService ?: Executors.newCachedThreadPool(),
                initHardwareSecurityLevel,
                logger
            )
        }
        return core!!
    }

    @JvmOverloads
    fun getDrmId(getTimeOutMs: Long = 2000L): String? {
        return initCore().getDrmId(getTimeOutMs)
    }

    /**
     * 可代替 {@link #getDrmId(long)}，并输出更多信息
     */
    @JvmOverloads
    fun getDrmInfo(getTimeOutMs: Long = 2000L): DrmInfo? {
        return initCore().getOrFetchInfo(getTimeOutMs)
    }

    /**
     * 初始化。调用 {@link #getDrmId} 会自动初始化。
     *
     * @param initHardwareSecurityLevel 是否初始化 hardwareSecurityLevel
     */
    fun init(
        executorService: ExecutorService? = null,
        initHardwareSecurityLevel: Boolean = true
    ) {
        initCore(executorService, initHardwareSecurityLevel, DrmLogCallback)
    }

    /**
     * Logger passed only by init; it writes each provider message to BLog as an error.
     */
    private object DrmLogCallback : (String)->Unit{
        override fun invoke(msg: String) {
            BLog.e("drmid","drmid日志："+msg)
        }
    }
}
