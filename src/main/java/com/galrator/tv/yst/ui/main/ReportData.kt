/*
 * Serializable payload that pairs a buvid with a list of play-history entries.
 */
package com.galrator.tv.yst.ui.main

import androidx.annotation.Keep
import com.galrator.tv.yst.api.history.PlayHistoryReportData
import java.io.Serializable

@Keep
data class ReportData(
    var buvid: String? = "",
    var data: List<PlayHistoryReportData>? = null,
): Serializable
