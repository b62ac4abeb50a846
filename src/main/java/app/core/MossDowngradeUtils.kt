package app.core

import android.util.Log
import tv.danmaku.android.util.CpuUtils

/**
 * Moss 降级工具类
 *
 */
object MossDowngradeUtils {

    /**
     * 检查设备是否应该降级（品牌降级或 ABI 降级）
     */
    @JvmStatic
    fun isDeviceDowngraded(): Boolean {
        Log.i(
            "MossBroadcast",
            "deviceDowngrade brand()=[${isBrandDowngraded()}], abi()=[${isAbiDowngraded()}]"
        )
        // The log line already evaluated both checks, so each config is read twice.
        return isBrandDowngraded() || isAbiDowngraded()
    }

    /**
     * 检查业务是否应该降级
     *
     * 列表格式: target1:percent1,target2:percent2
     *
     * 格式说明：
     * - 逗号分隔不同条目
     * - 后缀 :percent 为命中概率参数
     * - 无后缀默认按 100 处理
     */
    @JvmStatic
    fun isBizDowngraded(target: String): Boolean {
        val list = GrpcFallbackConfig.fallbackList ?: ""
        val ret = matchesDowngradeList(target, list)
        Log.i("MossBroadcast", "bizDowngrade match = $ret, target=$target, list=${list}")
        return ret
    }

    /**
     * 解析降级列表，判断目标是否在列表中
     */
    @JvmStatic
    fun matchesDowngradeList(target: String, list: String): Boolean {
        // Picks the first entry whose name equals target, so "ab" does not match "abc:50". No
        // match returns false without rolling.
        val matched = list.split(",")
            .firstOrNull { it.split(":")[0].trim() == target }
            ?: return false

        val segments = matched.split(":")
        // "a:30" gives 30. "a", "a:x" and "a:1:2" (three segments) all give 100.
        val matchChance = if (segments.size == 2) {
            segments[1].trim().toIntOrNull() ?: 100
        } else {
            100
        }

        return rollChance(matchChance)
    }

    /**
     * 检查 x86 降级配置
     */
    private fun isAbiDowngraded(): Boolean {
        val isX86 = CpuUtils.getMyCpuArch() == CpuUtils.ARCH.X86_64
        // Only X86_64 counts. Downgrade stays on unless the config returns false.
        return isX86 && isDowngradeEnabled()
    }

    /**
     * 检查品牌降级配置
     */
    private fun isBrandDowngraded(): Boolean {
        return GrpcFallbackConfig.isFallbackEnabled ?: false
    }

    /**
     * 检查降级开关是否启用
     */
    private fun isDowngradeEnabled(): Boolean {
        // 默认开启降级
        return GrpcFallbackConfig.isX86FallbackEnabled ?: true
    }
}
