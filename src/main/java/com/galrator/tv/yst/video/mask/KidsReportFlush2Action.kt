/*
 * Callback that reports a click for the captured kids-mode guide snapshot, passing 2 to
 * KidsModeGuideReporter.
 */
package com.galrator.tv.yst.video.mask

import com.galrator.tv.yst.video.service.kids.KidsModeGuideReporter

internal class KidsReportFlush2Action(
    private val reportSnapshot: KidsModeGuideReporter.GuideSnapshot,
) : () -> Unit {
    override fun invoke() {
        KidsModeGuideReporter.reportSnapshotClick(reportSnapshot, 2)
    }
}
