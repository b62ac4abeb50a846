/*
 * Same as the flush-2 action but passes 3 to KidsModeGuideReporter for the captured snapshot.
 */
package com.galrator.tv.yst.video.mask

import com.galrator.tv.yst.video.service.kids.KidsModeGuideReporter

internal class KidsReportFlush3Action(
    private val reportSnapshot: KidsModeGuideReporter.GuideSnapshot,
) : () -> Unit {
    override fun invoke() {
        KidsModeGuideReporter.reportSnapshotClick(reportSnapshot, 3)
    }
}
