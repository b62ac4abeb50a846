/*
 * Cancels any pending beginner-guide strategy, then reports a live-guide exposure with the current
 * category's id and name.
 */
package com.galrator.tv.yst.ui.individuation

import com.galrator.tv.yst.report.NeuronReportHelper

private class IndividuationFragmentLiveGuideReport(
    private val fragment: IndividuationFragment
): Function0<Unit> {
    override fun invoke() {
        fragment.beginnerGuideManager?.cancelStrategy()
        // A missing category gives empty strings, and the report is still sent.
        val regionId = fragment.categoryMeta?.realId?.toString() ?: ""
        val regionName = fragment.categoryMeta?.name ?: ""
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-select.tab.liveguide.show", mapOf(
                "region_id" to regionId,
                "region_name" to regionName
            )
        )
    }
}
