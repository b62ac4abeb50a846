/*
 * Holds the three name strings that a BufferingReportThreshold's bufferingThresholdName field can
 * be matched against.
 */
package tv.danmaku.videoplayer.core.media.android

object BufferingReportThresholdName {
    const val BUFFERING_SEEK_REASON_THRESHOLD = "buffering_seek_reason_threshold_time"
    const val BUFFERING_SEEK_REPORT_THRESHOLD = "buffering_seek_report_threshold_time"
    const val BUFFERING_FIRST_PLAY_REPORT_THRESHOLD = "buffering_first_play_report_threshold_time"
}
