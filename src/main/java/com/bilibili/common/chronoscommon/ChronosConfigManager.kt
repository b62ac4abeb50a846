/*
 * Reads Chronos feature switches from the AB config once, when the object is first initialized,
 * and answers whether Chronos and its polymer service are enabled for this device. The CPU
 * architecture is checked at the same time and decides which switch isChronosEnabled consults.
 */
package com.bilibili.common.chronoscommon

import androidx.annotation.Keep
import app.core.ChronosLogger
import com.alibaba.fastjson.annotation.JSONField
import com.bilibili.lib.blconfig.ConfigManager
import tv.danmaku.android.util.CpuUtils

object ChronosConfigManager {

    private var enableChronos: Boolean? = ConfigManager.ab().get("enable_chronos", false)

    /**
     * Fetched without a default, so it may be null.
     */
    private var enableChronosBeforeLollipop: Boolean? = ConfigManager.ab().get("enable_chronos_before_lollipop")

    private var enableX86Chronos: Boolean? = ConfigManager.ab().get("enable_x86_chronos", false)

    private val isX86: Boolean = isX86Cpu()

    private val enableCmtChronos: Boolean? = ConfigManager.ab().get("enable_cmt_chronos", false)

    private val enableChronosNewMsgProtocol: Boolean? = ConfigManager.ab().get("enable_chronos_new_msg_protocol", false)

    private val enableChronosPolymerService: Boolean? = ConfigManager.ab().get("enable_chronos_polymer_service", true)

    /**
     * Field names map to snake_case JSON keys through JSONField, and Keep stops shrinking from
     * renaming them.
     */
    @Keep
    data class Kw2023ConfigInfo(
        @field:JSONField(name = "md5_list")
        var md5List: List<String>? = null,

        @field:JSONField(name = "url")
        var url: String? = null,

        @field:JSONField(name = "md5")
        var md5: String? = null,

        @field:JSONField(name = "sign")
        var sign: String? = null
    )

    private fun isX86Cpu(): Boolean {
        val x86 = when (CpuUtils.getMyCpuArch()) {
            CpuUtils.ARCH.X86, CpuUtils.ARCH.X86_64 -> true
            else -> false
        }
        ChronosLogger.info("ChronosConfigManager", "isX86: $x86")
        return x86
    }

    /**
     * x86 devices use the separate "enable_x86_chronos" switch.
     */
    fun isChronosEnabled(): Boolean {
        return if (isX86) {
            // A null switch counts as disabled.
            enableX86Chronos ?: false
        } else {
            enableChronos ?: false
        }
    }

    /**
     * Comparing to true turns a null value into false, even though the switch defaults to true.
     */
    fun isPolymerServiceEnabled() = enableChronosPolymerService == true
}
