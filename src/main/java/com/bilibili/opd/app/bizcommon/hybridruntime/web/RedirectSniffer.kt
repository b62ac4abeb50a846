/*
 * Decides whether local redirect through native loading is allowed, and switches it off when
 * probes look abnormal. `onProbe` records each probed URL under the calling thread's id. Once more
 * than two probes have all come from a single thread, it stores localRedirectEnable=false and sets
 * `downgraded`. The stored flag is read lazily once per process, so `downgraded` carries the
 * decision for the rest of this process.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.web

import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.foundation.FoundationAlias
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write

object RedirectSniffer {
    @Volatile
    private var downgraded = false

    /**
     * Fair ordering; only the write side is used.
     */
    private val lock = ReentrantReadWriteLock(true)
    private val urlsByThread = mutableMapOf<Long, MutableList<String>>()

    private val nativeLoadEnabledLazy = lazy {
        ConfigManager.ab().get("common_web_load_by_native_enable") == true
    }

    private val localRedirectEnabledLazy = lazy {
        // A missing key counts as enabled.
        BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), ModConfigurationsHolderV2.OFFLINE_SP_NAME)["localRedirectEnable", true] ?: true
    }

    private fun isNativeLoadEnabled() = nativeLoadEnabledLazy.value
    private fun isLocalRedirectEnabled() = localRedirectEnabledLazy.value

    private fun countUrls(): Int {
        return urlsByThread.values.sumOf { it.size }
    }

    fun onProbe(url: String) {
        if (!isLocalRedirectEnabled()) return
        // This volatile check skips locking once a downgrade has happened.
        if (downgraded) return
        lock.write {
            val id = Thread.currentThread().id
            urlsByThread.getOrPut(id) { mutableListOf() }.add(url)
            // 所有探测都来自同一线程且超过2次时，降级关闭本地重定向
            if (countUrls() > 2 && urlsByThread.keys.size == 1) {
                WebLog.d("RedirectSniffer", "shouldForward2Native downgrade to disable")
                BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), ModConfigurationsHolderV2.OFFLINE_SP_NAME)
                    .edit()
                    .putBoolean("localRedirectEnable", false)
                    .apply()
                downgraded = true
            }
        }
    }

    fun redirectEnable(): Boolean {
        return isNativeLoadEnabled() && isLocalRedirectEnabled() && !downgraded
    }
}
