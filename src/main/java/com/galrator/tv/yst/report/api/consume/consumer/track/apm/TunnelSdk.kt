/*
 * Maps each network tunnel SDK to the numeric string code used in reports.
 */
package com.galrator.tv.yst.report.api.consume.consumer.track.apm

internal enum class TunnelSdk(val value: String) {
    OKHTTP("2000"),
    MOSS_CRONET("2100"),
    MOSS_OKHTTP("2101"),
    MOSS_DOWNGRADE_OKHTTP("2102")
}
