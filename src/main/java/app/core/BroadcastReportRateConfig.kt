/*
 * Reads three broadcast report-rate settings from ConfigManager's config as raw nullable strings,
 * with no parsing and no default values.
 */
package app.core

import com.bilibili.lib.blconfig.ConfigManager

object BroadcastReportRateConfig {
    fun getBroadcastBizReportRate(): String? =
        ConfigManager.config().get("grpc.broadcast_biz_report_rate2")

    fun getBroadcastDefReportRate(): String? =
        ConfigManager.config().get("grpc.broadcast_def_report_rate2")

    fun getBroadcastEventReportRate(): String? =
        ConfigManager.config().get("grpc.broadcast_event_report_rate2")
}
