/*
 * Turns counts of frame-rate samples, keyed by rate label, into a benchmark score. Rate bands and
 * standard-deviation weights come from remote config keys. Built-in JSON is used when a key is
 * absent and when parsing throws, and each list is parsed once on first use. calculateScore
 * multiplies a count-weighted average of band scores by a weight chosen from how spread out the
 * samples' band thresholds are.
 */
package com.bilibili.common.chronoscommon.benchmark

import app.core.StdDevConfig
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.bilibili.lib.blconfig.ConfigManager
import tv.danmaku.android.log.BLog
import kotlin.math.pow
import kotlin.math.sqrt

object FpsConfig {

    /**
     * Bands are sorted by threshold from highest to lowest, which matchedFpsRate relies on to pick
     * the highest band reached.
     */
    private val fpsRatesLazy = lazy {
        val jsonConfig = ConfigManager.config().get("chronos.benchmark.fps_rate_config")
            ?: """[
        {"label": "PERFECT", "threshold": 58.0, "score": 100.0},
        {"label": "SUPER", "threshold": 50.0, "score": 90.0},
        {"label": "A", "threshold": 45.0, "score": 75.0},
        {"label": "B", "threshold": 36.0, "score": 60.0},
        {"label": "C", "threshold": 30.0, "score": 40.0}
    ]
    """
        try {
            JSON.parseObject<List<JSONObject>>(jsonConfig, object : TypeReference<List<JSONObject>>() {})
                .map { FpsRate(it.getString("label"), it.getFloatValue("threshold"), it.getDoubleValue("score")) }
                .sortedWith { fr1, fr2 -> compareValues(fr2.threshold, fr1.threshold) }
        } catch (e: Exception) {
            // A malformed remote value is logged, and the built-in bands are used instead.
            BLog.e("ChronosFpsConfig", "remote sample fps rate config parse error:$e config:$jsonConfig")
            JSON.parseObject<List<JSONObject>>(
                """[
        {"label": "PERFECT", "threshold": 58.0, "score": 100.0},
        {"label": "SUPER", "threshold": 50.0, "score": 90.0},
        {"label": "A", "threshold": 45.0, "score": 75.0},
        {"label": "B", "threshold": 36.0, "score": 60.0},
        {"label": "C", "threshold": 30.0, "score": 40.0}
    ]
    """, object : TypeReference<List<JSONObject>>() {})
                .map { FpsRate(it.getString("label"), it.getFloatValue("threshold"), it.getDoubleValue("score")) }
                .sortedWith { fr1, fr2 -> compareValues(fr2.threshold, fr1.threshold) }
        }
    }

    /**
     * Sorted by threshold ascending, so findStdDevConfig picks the tightest bound that still
     * covers the deviation.
     */
    private val stdDevConfigsLazy = lazy {
        val jsonConfig =
            ConfigManager.config().get("chronos.benchmark.fps_standard_deviation")
                ?: """[
        {"threshold": 3, "weight": 1.0},
        {"threshold": 6, "weight": 0.9},
        {"threshold": 9, "weight": 0.75},
        {"threshold": 12, "weight": 0.5}
    ]
    """
        try {
            JSON.parseObject<List<JSONObject>>(jsonConfig, object : TypeReference<List<JSONObject>>() {})
                .map { StdDevConfig(it.getDoubleValue("threshold"), it.getDoubleValue("weight")) }
                .sortedWith { stdDev1, stdDev2 -> compareValues(stdDev1.threshold, stdDev2.threshold) }
        } catch (e: Exception) {
            BLog.e("ChronosFpsConfig", "remote sample fps standard deviation config parse error:$e config:$jsonConfig")
            JSON.parseObject<List<JSONObject>>(
                """[
        {"threshold": 3, "weight": 1.0},
        {"threshold": 6, "weight": 0.9},
        {"threshold": 9, "weight": 0.75},
        {"threshold": 12, "weight": 0.5}
    ]
    """, object : TypeReference<List<JSONObject>>() {})
                .map { StdDevConfig(it.getDoubleValue("threshold"), it.getDoubleValue("weight")) }
                .sortedWith { stdDev1, stdDev2 -> compareValues(stdDev1.threshold, stdDev2.threshold) }
        }
    }

    private val minSampleCountLazy = lazy {
        // Read once, and 5 when the key is absent.
        ConfigManager.config().get("chronos.benchmark.fps_min_sample_count")?.toInt() ?: 5
    }

    val FPS_MIN_SAMPLE_COUNT: Int get() = minSampleCountLazy.value

    private fun getFpsRates() = fpsRatesLazy.value
    private fun getStdDevConfigs() = stdDevConfigsLazy.value

    /**
     * Count-weighted standard deviation of band thresholds, with 0.0 for an empty map; a label
     * with no band counts as threshold 0. For PERFECT:3, A:2 the mean is (174+90)/5 = 52.8 and the
     * variance is (3·5.2² + 2·7.8²)/5 = 40.56, so the deviation is about 6.37.
     */
    private fun standardDeviation(fpsSampleMap: Map<String, Int>): Double {
        val size = fpsSampleMap.values.sum().toDouble()
        if (size == 0.0) return 0.0
        val countAverage = fpsSampleMap.map { (label, count) -> findFpsRate(label)?.threshold?.toDouble()?.times(count) ?: 0.0 }
            .sum() / size
        val variance = fpsSampleMap.map { (label, count) ->
            count * ((findFpsRate(label)?.threshold?.toDouble() ?: 0.0) - countAverage).pow(2)
        }.sum()
        return sqrt(variance / size)
    }

    /**
     * Exact label match; null when no band has the label or the lookup throws.
     */
    private fun findFpsRate(label: String): FpsRate? = try {
        getFpsRates().firstOrNull { label == it.label }
    } catch (e: Exception) {
        BLog.e("ChronosFpsConfig", "match sample fps rate failed, label:$label e:$e")
        null
    }

    /**
     * With the default weights, 6.37 is first covered by threshold 9 (weight 0.75); a deviation
     * above every threshold takes the last, largest one.
     */
    private fun findStdDevConfig(stdDev: Double): StdDevConfig = getStdDevConfigs().firstOrNull { stdDev <= it.threshold }
            ?: getStdDevConfigs().last()

    fun calculateScore(fpsSampleMap: Map<String, Int>): Pair<Double, String>? {
        val stdDev = standardDeviation(fpsSampleMap)
        val stdDevConfig = findStdDevConfig(stdDev)
        val counts = fpsSampleMap.values.sum()
        // Fewer samples than the minimum yield null.
        if (counts < FPS_MIN_SAMPLE_COUNT) return null
        val ratioMap = fpsSampleMap.mapValues { (_, value) -> value.toDouble() / counts }
        // Unknown labels add nothing to the score but still count in the ratio denominator, which
        // pulls the score down.
        val scoreMap = ratioMap.filterKeys { null != findFpsRate(it) }
            .mapValues { (label, ratio) -> findFpsRate(label)!!.score * ratio }
        val score = scoreMap.entries.sumOf { (_, fpsScore) -> fpsScore }
        // For PERFECT:3, A:2 the score is 100·0.6 + 75·0.4 = 90, weighted to 0.75·90 = 67.5; the
        // returned string records these intermediate values.
        val sdScore = stdDevConfig.weight * score
        val scoreInfo = "Score:$score, SDScore:$sdScore, SD:$stdDev SDConfig:(${stdDevConfig.threshold}, ${stdDevConfig.weight}) COUNTS:$counts DETAILS:$ratioMap"
        return Pair(sdScore, scoreInfo)
    }

    /**
     * Returns the highest band whose threshold the value reaches, so 47 gives A. A value below
     * every band falls back to the lowest band, C by default, and the result is null if the lookup
     * throws.
     */
    fun matchedFpsRate(threshold: Float): FpsRate? = try {
        getFpsRates().firstOrNull { threshold >= it.threshold } ?: getFpsRates().last()
    } catch (e: Exception) {
        BLog.e("ChronosFpsConfig", "match sample fps rate failed, threshold:$threshold e:$e")
        null
    }
}
