/*
 * Decides per event whether a tracking report is sent, using sampling rates read as JSON through
 * ConfigManager. shouldReport is the entry point: it checks an AB flag, then calls maybeRefresh,
 * which throttles reloads by a configurable interval. refreshConfig runs on the caller's thread
 * the first time and on a daemon thread afterwards. It writes the global rate and the per-event
 * map while shouldReport reads them, and an event's own rate beats the global one.
 */
package com.bilibili.lib.neuron.api

import app.core.AppLog
import com.bilibili.lib.blconfig.ConfigManager
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread
import kotlin.random.Random
import org.json.JSONException
import org.json.JSONObject

object TrackTSamplingManager {
    private const val TAG = "TrackTSamplingManager"

    // 上次全量更新配置时间
    @Volatile
    private var lastRefreshTime: Long = 0

    // 全局默认采样率（0.0-1.0）
    @Volatile
    private var globalSampleRate: Float = 1.0f

    // 按事件ID配置的采样率
    private val eventSampleRates = ConcurrentHashMap<String, Float>()

    // 首次触发刷新标识
    private var firstRefresh = true

    /**
     * 从Fawkes获取配置并解析，支持全量更新
     * JSON格式：
     * {
     *   "global_sampling_rate": 0.8,
     *   "event_sampling_rates": { "100112": 1.0, "100113": 0.9 }
     * }
     */
    private fun refreshConfig() {
        AppLog.debug(TAG, "Start refreshing TrackT sampling config from Fawkes")
        // 从Fawkes获取配置
        val configJson: String = try {
            // A missing key becomes an empty string and is handled below like an empty config; any
            // read failure leaves the current rates untouched.
            ConfigManager.config().get("neuron.track_t_sampling_config") ?: ""
        } catch (e: Exception) {
            AppLog.error(TAG, "Failed to get config from Fawkes: ${e.message}", e)
            return // 配置获取失败，不更新配置
        }

        if (configJson.isEmpty()) {
            AppLog.warn(TAG, "TrackT sampling config is empty, use default rate: 1.0")
            return // 配置为空，不更新
        }
        AppLog.debug(TAG, "TrackT sampling config from Fawkes: $configJson")

        // 解析JSON配置
        val config: JSONObject = try {
            JSONObject(configJson)
        } catch (e: JSONException) {
            AppLog.error(TAG, "Failed to parse config JSON: ${e.message}", e)
            return // 解析失败，不更新配置
        }

        // 更新全局采样率
        try {
            if (config.has("global_sampling_rate")) {
                // optDouble falls back to -1 for non-numeric values, so they reach the warning
                // branch; 1.5 is clamped to 1.0, while 0 or a negative value is rejected and the
                // previous global rate stays.
                val newGlobalRate = config.optDouble("global_sampling_rate", -1.0).toFloat()
                if (newGlobalRate > 0) {
                    globalSampleRate = newGlobalRate.coerceIn(0f, 1f)
                    AppLog.debug(TAG, "Update global sampling rate: $globalSampleRate")
                } else {
                    AppLog.warn(TAG, "Invalid global_sampling_rate value: $newGlobalRate")
                }
            }
        } catch (e: Exception) {
            AppLog.error(TAG, "Failed to parse global_sampling_rate: ${e.message}", e)
        }

        // 更新按事件配置的采样率
        try {
            if (config.has("event_sampling_rates")) {
                val eventRates = config.optJSONObject("event_sampling_rates")
                // An absent, non-object or empty event_sampling_rates leaves the previous
                // per-event map as it is.
                if (eventRates != null && eventRates.length() > 0) {
                    val newRates = HashMap<String, Float>() // 新配置，解析完成后整体替换旧配置
                    val keyIterator = eventRates.keys()
                    while (keyIterator.hasNext()) {
                        val eventId = keyIterator.next()
                        // The per-entry try skips one bad entry without losing the others; "0.9"
                        // and 0.9 both give 0.9, while "abc" yields null and is dropped without a
                        // warning.
                        try {
                            // 尝试获取值，支持字符串或数字类型
                            val rate = when (val value = eventRates.opt(eventId)) {
                                is Number -> value.toFloat().coerceIn(0f, 1f)
                                is String -> value.toFloatOrNull()?.coerceIn(0f, 1f)
                                else -> {
                                    AppLog.warn(TAG, "Invalid rate value for event[$eventId]: $value")
                                    null
                                }
                            }
                            if (rate != null) {
                                newRates[eventId] = rate
                                AppLog.debug(TAG, "Update event[$eventId] sampling rate: $rate")
                            }
                        } catch (e: Exception) {
                            AppLog.error(TAG, "Failed to parse sampling rate for event[$eventId]: ${e.message}", e)
                        }
                    }
                    // Adding first and pruning after means readers never see a briefly empty map:
                    // old {A, B} with new {B, C} becomes {A, B, C}, then {B, C}.
                    eventSampleRates.putAll(newRates)
                    eventSampleRates.keys.retainAll(newRates.keys)
                    AppLog.debug(TAG, "Parsed ${eventSampleRates.size} event-specific sampling rates")
                }
            }
        } catch (e: Exception) {
            AppLog.error(TAG, "Failed to parse event_sampling_rates: ${e.message}", e)
        }

        AppLog.debug(
            TAG,
            "TrackT sampling config refreshed successfully. " +
                    "Global rate: $globalSampleRate, " +
                    "Event count: ${eventSampleRates.size}"
        )
    }

    /**
     * 可能触发配置刷新（首次立即执行，后续按间隔执行）
     */
    fun maybeRefresh() {
        val now = System.currentTimeMillis()
        // The interval is in milliseconds and defaults to 3600000 when unset or not a number;
        // lastRefreshTime starts at 0, so the first call always passes the check.
        try {
            // 获取刷新间隔
            val interval = ConfigManager.config().get("yst.track_t_sample_config_refresh_interval")?.toLongOrNull() ?: 3600000L // 默认 3600000

            // 校验间隔
            if (now - lastRefreshTime < interval) {
                AppLog.info(TAG, "Skip refresh, last update: ${now - lastRefreshTime}ms ago")
                return
            }

            // 首次刷新同步执行
            if (firstRefresh) {
                // Running synchronously the first time lets the triggering shouldReport already
                // use loaded rates; later refreshes don't block callers, who keep the old rates
                // until the thread finishes.
                refreshConfig()
                firstRefresh = false
            } else {
                // 后续刷新仍保持异步
                thread(start = true, isDaemon = true, name = "TrackTSamplingUpdate") {
                    refreshConfig()
                }
            }
            // The timestamp is set when a refresh starts, not when it succeeds, so a failed load
            // is retried only after the next interval.
            lastRefreshTime = now
        } catch (e: Exception) {
            AppLog.error(TAG, "Unexpected error during config refresh: ${e.message}", e)
        }
    }

    /**
     * 判断是否应该上报该事件（概率采样）
     */
    fun shouldReport(eventId: String): Boolean {
        // A missing flag counts as true, so sampling is off and every event is reported unless the
        // flag is explicitly false.
        val trackTSampleDisable = ConfigManager.ab().get("track_t_sample_disable") ?: true
        if (trackTSampleDisable) {
            return true
        }
        // 触发配置刷新
        maybeRefresh()

        // The global rate likewise applies only when this flag is false; otherwise events with no
        // rate of their own fall through to 1 and are always reported.
        val trackTGlobalSampleDisable = ConfigManager.ab().get("track_t_global_sample_disable") ?: true
        // 获取适用的采样率（优先使用事件配置，否则用全局）
        val sampleRate = eventSampleRates[eventId]
            ?: (if (!trackTGlobalSampleDisable) {
                AppLog.debug(TAG, "use global sample trackT")
                globalSampleRate
            } else {
                null
            })
            ?: 1f

        // 快速返回优化
        if (sampleRate <= 0) {
            AppLog.debug(TAG, "Event[$eventId] sampling rate is 0, skip reporting")
            return false
        } else if (sampleRate >= 1) {
            return true
        }

        // 概率判断
        val random = Random.nextFloat()
        // nextFloat lies in [0, 1), so a rate of 0.3 reports about 30% of calls: a draw of 0.25 is
        // reported, 0.31 is not.
        return (random < sampleRate).also { shouldReport ->
            AppLog.debug(
                TAG,
                "Event[$eventId], shouldReport=$shouldReport, Rate: $sampleRate, Random: $random"
            )
        }
    }
}
