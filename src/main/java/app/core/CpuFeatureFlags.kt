/*
 * Derives one public switch from nullable NetworkFlags values, and a missing value takes the
 * default named in each comment. The default path is off when grpcFallback is true, or on an x86
 * or x86_64 CPU while grpcX86Fallback is unset or true.
 */
package app.core

import tv.danmaku.android.util.CpuUtils

/**
 * CPU 特性标志
 */
object CpuFeatureFlags {

    /** x86 架构兼容性检查 */
    private fun isX86Compatible(): Boolean {
        val arch = CpuUtils.getMyCpuArch()
        return (arch == CpuUtils.ARCH.X86 || arch == CpuUtils.ARCH.X86_64) && isQuaternaryFlagOn()
    }

    /** 未配置时默认开启 */
    private fun isPrimaryFlagOn() = NetworkFlags.cronetBr ?: true

    /** 未配置时默认关闭 */
    private fun isForcedFlagOn() = NetworkFlags.grpcFallback ?: false

    /** 降级开关 */
    private fun isFallbackFlagOn() = isForcedFlagOn() || isX86Compatible()

    /**
     * Reads the flags on each call, but its only caller is the isDefaultPathEnabled initializer.
     * That value is fixed when the object initializes, and later flag changes do not affect it.
     */
    private fun isPrimaryNotForced() = !isFallbackFlagOn()

    /** 未配置时默认开启 */
    private fun isSecondaryFlagOn() = NetworkFlags.cronetNqe ?: true

    /** 未配置时默认开启 */
    private fun isTertiaryFlagOn() = NetworkFlags.grpcQuic88H329Enabled ?: true

    /** 未配置时默认开启 */
    private fun isQuaternaryFlagOn() = NetworkFlags.grpcX86Fallback ?: true

    /** 默认路径是否启用 */
    val isDefaultPathEnabled = isPrimaryNotForced()

    private val tertiaryFlagOn = isTertiaryFlagOn()

    private val primaryFlagOn = isPrimaryFlagOn()

    private val secondaryFlagOn = isSecondaryFlagOn()

}
