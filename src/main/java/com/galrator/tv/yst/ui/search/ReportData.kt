/*
 * Serializable, shrinker-kept pair of a buvid string and a nullable list of play-history report
 * entries.
 */
package com.galrator.tv.yst.ui.search

import androidx.annotation.Keep
import com.galrator.tv.yst.api.history.PlayHistoryReportData
import java.io.Serializable

@Keep
data class ReportData(
    var buvid: String? = "",
    var data: List<PlayHistoryReportData>? = null
) : Serializable
