/*
 * Puts a history-from value, generated for the home page, into a router request's extras under
 * key_history_from.
 */
package com.galrator.tv.yst.ui.main.content.recommend

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.report.InfoEyesReportHelper

internal object Go2HistoryExtras : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("key_history_from", InfoEyesReportHelper.generateFrom("home", false, null, null))
    }
}
