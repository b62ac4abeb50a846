package com.galrator.tv.yst.support

import com.bilibili.lib.blkv.getBLSharedPreferences
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.config.IRemoteConfig
import com.bilibili.lib.foundation.FoundationAlias
import tv.danmaku.android.log.BLog

/**
 * TCP MSS 远端开关持久化 + 启动时读取。
 *
 * 远端配置更新后把（开关，值）写入 MSS 专用 SP，下次启动读取生效。
 * - SP 文件 / key：ott_mss_config / ott_mss_enable / ott_mss_value。
 * - 远端 key：ott_modify_tcp_mss_enable / ott_tcp_mss_value。
 */
object MssConfig {
    private const val TAG = "MssConfig"

    private const val SP_FILE = "ott_mss_config"

    // MSS 开关与 MSS 值分别写两个 key（同一 SP 文件）。
    internal const val KEY_ENABLE_SP = "ott_mss_enable"
    internal const val KEY_VALUE_SP = "ott_mss_value"

    /** SP 中没有有效值时使用的兜底值。 */
    private const val MSS_FALLBACK = 1360

    // blkv 的多进程 SP（SharedPrefX）。
    private val prefsLazy = lazy {
        FoundationAlias.getFapp().getBLSharedPreferences(SP_FILE, true)
    }
    private val prefs by prefsLazy

    /**
     * 先把远端当前的 MSS 开关与 MSS 值持久化到 SP，再注册远端更新回调，每次更新成功后重新写入。
     */
    @JvmStatic
    fun syncFromRemote() {
        // Current remote values are written at once, so SP is filled even if no later update
        // arrives.
        persistFromRemote()
        // Each call to syncFromRemote registers another observer. Two calls would persist twice on
        // every update.
        BLConfigManager.addUpdateObserver(object : IRemoteConfig.UpdateObserver {
            override fun onSuccess() {
                persistFromRemote()
            }

            override fun onFail() {
                // 远端失败时保留上一次 SP 值。
            }
        })
    }

    /** 读取 MSS 开关（写入 SP 的远端 `ott_modify_tcp_mss_enable`）。 */
    @JvmStatic
    fun isMssEnabled(): Boolean {
        // 崩溃兜底 —— SP 读取异常时按"未启用"返回。
        return try {
            prefs.getBoolean(KEY_ENABLE_SP, false)
        } catch (t: Throwable) {
            BLog.w(TAG, "read SP enable failed: ${t.message}")
            false
        }
    }

    /** 解析本次启动生效的 MSS 值：SP(`ott_mss_value`) 大于 0 时优先 -> 常量 fallback。 */
    @JvmStatic
    fun resolveMssValue(): Int {
        // 崩溃兜底 —— SP 读取异常时按 -1 处理，后续走默认值。
        val sp = try {
            prefs.getInt(KEY_VALUE_SP, -1)
        } catch (t: Throwable) {
            BLog.w(TAG, "read SP value failed: ${t.message}")
            -1
        }
        val value = when {
            // Zero, negative values and the -1 read default all fall back to 1360. For example, a
            // missing remote key persists -1, and the next launch resolves 1360.
            sp > 0 -> sp
            else -> MSS_FALLBACK
        }
        BLog.i(TAG, "resolveMss: sp=$sp, env=$MSS_FALLBACK -> use $value")
        return value
    }

    /** 把远端的（值，开关）写入 SP，供下次启动读取。 */
    @JvmStatic
    fun persistFromRemote() {
        try {
            val enable = BLConfigManager.getBoolean("ott_modify_tcp_mss_enable", false)
            // -1 is stored as is when the remote key is absent; resolveMssValue treats any value ≤
            // 0 as unset.
            val mss = BLConfigManager.getInt("ott_tcp_mss_value", -1)
            // Both keys go through one editor, so the switch and the value are applied together.
            prefs.edit().apply() {
                putBoolean(KEY_ENABLE_SP, enable)
                putInt(KEY_VALUE_SP, mss)
                // 异步落盘，不阻塞配置回调线程。
                apply()
            }
            BLog.i(TAG, "persistFromRemote: enable=$enable, value=$mss written to SP (effective next launch)")
        } catch (t: Throwable) {
            // 读取或写入失败时不改动 SP。
            BLog.w(TAG, "persistFromRemote failed: ${t.javaClass.name}: ${t.message}")
        }
    }
}
