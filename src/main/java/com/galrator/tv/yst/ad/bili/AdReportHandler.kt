/*
 * Sends ad reports through the BCMReporter channels: fee for clicks, exposures and custom events,
 * mma for third-party URL lists, and ui for events not tied to an ad. Each public method logs its
 * arguments first. The ad-bound methods then do nothing when the report info is null. Each fee or
 * ui call gets a callback that copies eventFrom and the optional bundle into the event's extra
 * params before sending.
 */
package com.galrator.tv.yst.ad.bili

import android.os.Bundle
import com.bilibili.cm.BCMReporter
import com.bilibili.cm.report.IReportInfo
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.ServerClock
import tv.danmaku.android.log.BLog

object AdReportHandler {

    /**
     * The fee click is sent for any non-null info; the mma click, fed with the info's own click
     * URLs, goes out only when tripartiteReport is true.
     */
    fun reportClick(info: IReportInfo?, bundle: Bundle?, eventFrom: String?, tripartiteReport: Boolean) {
        BLog.i("AdReportHandler", "reportInfo: $info reportClick bundle: $bundle eventFrom: $eventFrom tripartiteReport: $tripartiteReport")
        info?.also { reportInfo ->
            BCMReporter.fee.click(reportInfo) {
                it.eventFrom = eventFrom
                it.extraParams.putBundle(bundle)
            }
            if(tripartiteReport){
                BCMReporter.mma.click(reportInfo, reportInfo.clickUrls)
            }
        }
    }

    fun reportCustomEvent(
        info: IReportInfo?,
        eventId: String,
        bundle: Bundle? = null,
        eventFrom: String? = null,
        list: List<String>? = null,
        tripartiteReport: Boolean = false,
        alias: String? = null,
    ) {
        BLog.i("AdReportHandler", "reportInfo: $info reportCustomEvent eventId: $eventId bundle: $bundle eventFrom: $eventFrom")
        // With no alias, eventId is used as the alias too. tripartiteReport goes both to the fee
        // call and to reportMmaEvent, which does nothing unless a list is given.
        info?.also { reportInfo ->
            BCMReporter.fee.custom(eventId, reportInfo, tripartiteReport, alias ?: eventId){
                it.eventFrom = eventFrom
                it.extraParams.putBundle(bundle)
            }
            reportMmaEvent(reportInfo, list, tripartiteReport)
        }
    }

    fun reportShow(info: IReportInfo?, bundle: Bundle? = null, eventFrom: String? = null, tripartiteReport: Boolean = false, exposed: Boolean? = true) {
        BLog.i("AdReportHandler", "reportInfo: $info reportShow eventFrom: $eventFrom tripartiteReport: $tripartiteReport")
        // A null exposed counts as true for both the fee and the mma exposure, so only an explicit
        // false changes it.
        info?.also { reportInfo ->
            BCMReporter.fee.exposed(reportInfo, exposed ?: true) {
                it.eventFrom = eventFrom
                it.extraParams.putBundle(bundle)
            }
            if(tripartiteReport){
                BCMReporter.mma.exposed(reportInfo, reportInfo.showUrls, exposed ?: true)
            }
        }
    }

    fun reportUi(
        eventId: String,
        extra: String? = null,
        adUrl: String? = null,
        bundle: Bundle? = null,
        eventFrom: String? = null,
        tripartiteReport: Boolean = false
    ) {
        BLog.i("AdReportHandler", "reportUi eventId: $eventId adUrl: $adUrl bundle: $bundle")
        // This method needs no report info, so it always sends; besides the bundle it adds the
        // account mid and a ts.
        BCMReporter.ui.event(
            eventId,
            extra,
            adUrl,
            tripartiteReport
        ) {
            it.eventFrom = eventFrom
            it.extraParams.putBundle(bundle)
            it.extraParams.put("mid", BiliAccount.get(FoundationAlias.getFapp()).mid())
            // fall back to the local clock when the server time is not available
            val sts = ServerClock.now()
            // Any server time of zero or below counts as unavailable.
            it.extraParams.put("ts", if(sts>0) sts else System.currentTimeMillis())
        }
    }

    /**
     * A null info or null list skips the call, while an empty list is still passed on.
     */
    fun reportMmaEvent(info: IReportInfo?, list: List<String>? =null, tripartiteReport: Boolean = false){
        if (info != null && list != null) {
            BCMReporter.mma.event(info, list, tripartiteReport)
        }
    }
}
