/*
 * Thin wrappers over the AdReport reporters for ad show, click, custom and UI events. Each method
 * logs its arguments, and the first three drop the call when reportInfo is null. Before each main
 * report, the handler gets eventFrom and the caller's bundle. Third-party reporting follows only
 * when asked for: by the tripartiteReport flag for show and click, or by a non-null URL list for
 * custom events. reportUi takes no reportInfo and adds the account mid and a timestamp.
 */
package com.galrator.tv.yst.support.ad

import android.os.Bundle
import com.bilibili.cm.AdReport
import com.bilibili.cm.report.IReportInfo
import com.bilibili.cm.report.IUiEventReportHandler
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.ServerClock
import tv.danmaku.android.log.BLog

object AdReportHandler {
    const val TAG = "AdReportHandler"

    fun reportShow(
            reportInfo: IReportInfo?,
            bundle: Bundle? = null,
            eventFrom: String? = null,
            tripartiteReport: Boolean = false,
            isUnique: Boolean? = true
    ) {
        BLog.i(TAG, "reportInfo: $reportInfo reportShow eventFrom: $eventFrom tripartiteReport: $tripartiteReport")
        if (reportInfo == null) {
            return
        }

        // A null isUnique counts as true, the same as the default.
        AdReport.reporter().reportShow(reportInfo, isUnique ?: true) { handler ->
            handler.setEventFrom(eventFrom)
            handler.params().putAll(bundle)
        }

        if (tripartiteReport) {
            // Third-party show tracking uses the URLs carried by reportInfo itself; click tracking
            // below likewise uses its clickUrls.
            AdReport.tripartiteReporter().reportShow(reportInfo, reportInfo.showUrls)
        }
    }

    fun reportClick(reportInfo: IReportInfo?, bundle: Bundle? = null, eventFrom: String? = null, tripartiteReport: Boolean = false) {
        BLog.i(TAG, "reportInfo: $reportInfo reportClick bundle: $bundle eventFrom: $eventFrom tripartiteReport: $tripartiteReport")
        if (reportInfo == null) {
            return
        }
        AdReport.reporter().reportClick(reportInfo) { handler ->
            handler.setEventFrom(eventFrom)
            handler.params().putAll(bundle)
        }
        if (tripartiteReport) {
            AdReport.tripartiteReporter().reportClick(reportInfo, reportInfo.clickUrls)
        }
    }

    fun reportCustomEvent(reportInfo: IReportInfo?, eventId: String, bundle: Bundle? = null, eventFrom: String? = null, tripartiteUrls: List<String>? = null) {
        BLog.i(TAG, "reportInfo: $reportInfo reportCustomEvent eventId: $eventId bundle: $bundle eventFrom: $eventFrom")
        if (reportInfo == null) {
            return
        }
        AdReport.reporter().reportCustom(eventId, reportInfo) { handler ->
            handler.setEventFrom(eventFrom)
            handler.params().putAll(bundle)
        }
        // This call is always made. It returns without reporting when tripartiteUrls is null, so
        // passing no URLs skips the third-party step.
        reportTripartiteCustom(reportInfo, tripartiteUrls)
    }

    fun reportTripartiteCustom(reportInfo: IReportInfo?, tripartiteUrls: List<String>? = null) {
        if (reportInfo == null || tripartiteUrls == null) {
            return
        }
        AdReport.tripartiteReporter().reportCustom(reportInfo, tripartiteUrls, false)
    }

    fun reportUi(eventId: String, adCb: String? = null, adUrl: String? = null, bundle: Bundle? = null, eventFrom: String? = null) {
        BLog.i(TAG, "reportUi eventId: $eventId adUrl: $adUrl bundle: $bundle")
        AdReport.uiReporter().report(eventId, adCb, adUrl) { handler: IUiEventReportHandler ->
            handler.setEventFrom(eventFrom)
            handler.params().putAll(bundle)
            // mid is looked up through the application context from FoundationAlias, not a context
            // from the caller.
            handler.params().put("mid", BiliAccount.get(FoundationAlias.getFapp()).mid())
            // now is read once, so the positive check and the value sent agree; for example, a
            // reading of 0 sends System.currentTimeMillis() instead.
            val now = ServerClock.now()
            // fall back to the local clock when the server time is not known yet
            handler.params().put("ts", if (now > 0) now else System.currentTimeMillis())

        }
    }


}
