/*
 * Tracks a batch of splash fetches. start sets the expected count and begins a timing trace, and
 * each finish records one result. The final finish runs the follow-up once: it stops the delay if
 * nothing succeeded, notifies the listener and reports.
 */
package app.core

import com.galrator.tv.yst.ad.AdPreviewController
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ad.DelayRegionHandler
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch

object SplashFetchTracker {
    /**
     * The lambda is held weakly, so the caller must keep its own reference to it, or it may be
     * collected and never run.
     */
    private var listener: WeakReference<() -> Unit>? = null
    private var latch: CountDownLatch? = null
    private var results: ArrayList<Boolean>? = null

    fun setListener(listener: () -> Unit) {
        this.listener = WeakReference(listener)
    }

    private fun recordResult(isSuccess: Boolean): Boolean {
        latch?.countDown()
        results?.add(isSuccess)
        // Clearing the latch makes the batch complete only once. Later finish calls find no latch
        // and return false, and after start(0) the first finish completes the batch.
        if (latch?.count == 0L) {
            latch = null
            return true
        }
        return false
    }

    private fun reset(count: Int) {
        latch = CountDownLatch(count)
        results = ArrayList(count)
    }

    fun finish(isSuccess: Boolean) {
        if (recordResult(isSuccess)) {
            // 一次埋点请求如果所有记录结果都为false，需立刻关闭开屏
            if (results?.contains(true) == false) {
                DelayRegionHandler.stopDelayAndRun()
            }

            listener?.get()?.invoke()
            // Ends the trace and reports its duration; is_send is "0" only when the preview state
            // is 2.
            NeuronReportHelper.reportClick(
                "ott-platform.play-control.flash-screen-advertisement.end.click",
                mapOf(
                    "advertisement_all_duration" to AdPerformanceMonitor.endTrace("all_splash_fetch").toString(),
                    "is_send" to (if (AdPreviewController.getPreviewState() == 2) "0" else "1")
                )
            )
            results = null
        }
    }

    fun start(count: Int) {
        reset(count)
        AdPerformanceMonitor.startTrace("all_splash_fetch")
    }
}
