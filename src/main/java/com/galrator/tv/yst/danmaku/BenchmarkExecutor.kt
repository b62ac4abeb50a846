/*
 * Connects benchmark runs to app lifecycle triggers: start creates the background and foreground
 * triggers that config allows, giving each runBenchmark to start and pauseBenchmark to stop. When
 * a run reports its score, both triggers are unregistered, so they start no further runs.
 */
package com.galrator.tv.yst.danmaku

import com.bilibili.common.chronoscommon.benchmark.ChronosBenchmark
import com.bilibili.lib.config.BLConfigManager
import tv.danmaku.android.log.BLog

object BenchmarkExecutor {

    private var backgroundBenchmark: BackgroundBenchmarkTrigger? = null
    private var foregroundBenchmark: FrontBenchmarkTrigger? = null

    private fun stopAll() {
        backgroundBenchmark?.unregister()
        foregroundBenchmark?.unregister()
    }

    private fun pauseBenchmark() {
        // Errors from the benchmark library are logged, not rethrown, so they do not propagate
        // into the lifecycle callback.
        try {
            ChronosBenchmark.pause()
        } catch (t: Throwable) {
            BLog.i("BenchmarkExecutor", "pauseBenchmark t: $t")
        }
    }

    private fun runBenchmark(where: String) {
        BLog.i("BenchmarkExecutor", "runBenchmark start")
        try {
            ChronosBenchmark.execute(where) { benchmarkScore, benchmarkDetail ->
                BLog.i("BenchmarkExecutor", "runBenchmark end benchmarkScore $benchmarkScore benchmarkDetail $benchmarkDetail")
                // Unregistering the background trigger also removes its pending delayed run.
                stopAll()
            }
        } catch (t: Throwable) {
            BLog.i("BenchmarkExecutor", "runBenchmark t: $t")
        }
    }

    fun start() {
        BLog.i("BenchmarkExecutor", "start old benchmarkScore: ${ChronosBenchmark.benchmarkScore} benchmarkDetail: ${ChronosBenchmark.benchmarkDetail}")

        with(BLConfigManager) {
            // Both flags default to true, so a missing config enables both triggers.
            if (getBoolean("enable_background_benchmark", true)) {
                backgroundBenchmark = BackgroundBenchmarkTrigger().apply { register(::runBenchmark, ::pauseBenchmark)}
            }
            if (getBoolean("enable_foreground_benchmark", true)) {
                foregroundBenchmark = FrontBenchmarkTrigger().apply { register(::runBenchmark, ::pauseBenchmark)}
            }
        }
    }
}
