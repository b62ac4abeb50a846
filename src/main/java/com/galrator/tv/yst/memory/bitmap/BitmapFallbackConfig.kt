/*
 * Supplies memory-band bitmap scaling rules: three lazily loaded strategy lists read from remote
 * config as JSON arrays, with built-in three-band defaults when a key is null or empty, plus
 * numeric thresholds read eagerly when the object initialises. Callers pass one list and a memory
 * figure in MB to findRateForMemory, which returns the rate of the first band containing it, or
 * 1.0 when none does. A config or parse exception leaves a list null, and findRateForMemory also
 * treats null as no scaling. Each lazy list is computed only once, so config changes after first
 * access are not picked up.
 */
package com.galrator.tv.yst.memory.bitmap

import com.alibaba.fastjson.JSON
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blconfig.get
import com.galrator.tv.yst.memory.bean.fallback.SizeStrategy
import tv.danmaku.android.log.BLog

internal object BitmapFallbackConfig {

    private const val TAG = "DeviceClassifyConfig"

    /**
     * Built on first access. An exception while reading or parsing is logged and leaves the value
     * null, with no fallback to the built-in bands.
     */
    internal val normalStrategy by lazy {
        var strategies: List<SizeStrategy>? = null
        try {
            val json = ConfigManager.config().get<String?>("performance.bitmap_size_fallback_strategy")
            BLog.i(TAG, "normal strategy: $json")
            strategies = if (json.isNullOrEmpty()) {
                buildGuaranteeStrategies()
            } else {
                JSON.parseArray(json, SizeStrategy::class.java)
            }
        } catch (e: Exception) {
            BLog.i(TAG, "e: $e")
            e.printStackTrace()
        }
        strategies
    }

    /**
     * Same loading rules as normalStrategy, using its own config key.
     */
    internal val guaranteeQualityStrategy by lazy {
        var strategies: List<SizeStrategy>? = null
        try {
            val json = ConfigManager.config()
                .get<String?>("performance.bitmap_size_fallback_guarantee_quality_strategy")
            BLog.i(TAG, "guarantee quality strategy: $json")
            strategies = if (json.isNullOrEmpty()) {
                buildNormalStrategies()
            } else {
                JSON.parseArray(json, SizeStrategy::class.java)
            }
        } catch (e: Exception) {
            BLog.i(TAG, "e: $e")
            e.printStackTrace()
        }
        strategies
    }

    /**
     * Same loading rules as normalStrategy; its built-in bands have the highest rates of the
     * three.
     */
    internal val splashFallbackStrategy by lazy {
        var strategies: List<SizeStrategy>? = null
        try {
            val json = ConfigManager.config()
                .get<String?>("performance.bitmap_size_fallback_splash_fallback_strategy")
            BLog.i(TAG, "splash fallback strategy: $json")
            strategies = if (json.isNullOrEmpty()) {
                buildSplashStrategies()
            } else {
                JSON.parseArray(json, SizeStrategy::class.java)
            }
        } catch (e: Exception) {
            BLog.i(TAG, "e: $e")
            e.printStackTrace()
        }
        strategies
    }
    /**
     * Read once when the object initialises; these fall back to defaults when the key is
     * null or not a number.
     */
    internal val RGB565_THRESHOLD = ConfigManager.config().get<String?>("performance.bitmap_rgb565_threshold")?.toIntOrNull() ?: 1600
    internal val FALLBACK_RGB565_SIZE_RATE = ConfigManager.config().get<String?>("performance.fallback_rgb565_img_size_rate")?.toFloatOrNull() ?: 0.25f
    internal val FALLBACK_SIZE_IMG_SIZE_RATE = ConfigManager.config().get<String?>("performance.fallback_size_img_size_rate")?.toFloatOrNull() ?: 0.5f
    internal val FALLBACK_SIZE_RATE = ConfigManager.config().get<String?>("performance.fallback_size_rate")?.toFloatOrNull() ?: 0.5f
    internal val LARGE_MEM_THRESHOLD = ConfigManager.config().get<String?>("performance.large_mem_threshold")?.toIntOrNull() ?: 3000

    /**
     * Bands are half-open [start, end): with the built-in splash bands, 819 MB matches the second
     * band and gives 0.9, not 0.85. Bands are scanned in list order, so overlapping bands resolve
     * to the earliest one, and memory at or above the last end (e.g. 2048 with the splash bands)
     * returns 1.0, meaning no scaling.
     */
    @JvmStatic
    fun findRateForMemory(strategies: List<SizeStrategy>?, memoryMb: Int): Float {
        if (strategies != null) {
            for (strategy in strategies) {
                val start = strategy.startMemory
                val end = strategy.endMemory
                if (memoryMb < end && start <= memoryMb) {
                    return strategy.rate
                }
            }
        }
        return 1.0f
    }

    /**
     * The bands cover 0 to 2048 MB without gaps, and each end equals the next start, so no memory
     * value falls into two bands.
     */
    private fun buildNormalStrategies(): ArrayList<SizeStrategy> {
        val strategies = ArrayList<SizeStrategy>(3)
        strategies.add(SizeStrategy().apply {
            startMemory = 0
            endMemory = 819
            rate = 0.8f
        })
        strategies.add(SizeStrategy().apply {
            startMemory = 819
            endMemory = 1434
            rate = 0.85f
        })
        strategies.add(SizeStrategy().apply {
            startMemory = 1434
            endMemory = 2048
            rate = 0.9f
        })
        return strategies
    }

    /**
     * These bands stop at 1843 MB and have lower rates than the other two sets; from 1843 MB up,
     * findRateForMemory returns 1.0.
     */
    private fun buildGuaranteeStrategies(): ArrayList<SizeStrategy> {
        val strategies = ArrayList<SizeStrategy>(3)
        strategies.add(SizeStrategy().apply {
            startMemory = 0
            endMemory = 819
            rate = 0.7f
        })
        strategies.add(SizeStrategy().apply {
            startMemory = 819
            endMemory = 1331
            rate = 0.8f
        })
        strategies.add(SizeStrategy().apply {
            startMemory = 1331
            endMemory = 1843
            rate = 0.9f
        })
        return strategies
    }

    private fun buildSplashStrategies(): ArrayList<SizeStrategy> {
        val strategies = ArrayList<SizeStrategy>(3)
        strategies.add(SizeStrategy().apply {
            startMemory = 0
            endMemory = 819
            rate = 0.85f
        })
        strategies.add(SizeStrategy().apply {
            startMemory = 819
            endMemory = 1434
            rate = 0.9f
        })
        strategies.add(SizeStrategy().apply {
            startMemory = 1434
            endMemory = 2048
            rate = 0.95f
        })
        return strategies
    }
}
