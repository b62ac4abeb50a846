/*
 * Sets the history page origin, generated from the "me" source, plus the fixed personal page
 * from_spmid on router extras.
 */
package com.galrator.tv.yst.ui.personal

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.report.InfoEyesReportHelper

object HistoryFromExtras : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        val from = InfoEyesReportHelper.generateFrom("me")
        extras.put("key_history_from", from)
        extras.put("from_spmid", "ott-platform.ott-me.0.0")
    }
}
