/*
 * Callback for one frame report, giving its type, cost, frame index and rendering-sync flag.
 */
package app.core

interface FrameReportListener {
    fun onFrameReport(reportType: Int, cost: Long, frameIndex: Long, renderingSyncFlag: Boolean)
}
