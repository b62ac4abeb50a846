/*
 * Holds one buffering report threshold read from JSON: the threshold's name under
 * "buffering_threshold_name" and its integer value under "buffering_report_threshold".
 */
package tv.danmaku.videoplayer.core.media.android

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class BufferingReportThreshold(
        @JSONField(name = "buffering_threshold_name")
        val bufferingThresholdName: String,
        @JSONField(name = "buffering_report_threshold")
        val bufferingReportThreshold: Int
)
