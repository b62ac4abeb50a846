package com.bilibili.cm.report.vendor.fee

import com.bilibili.cm.report.IReportInfo
import com.bilibili.cm.report.ReportExtraHandler

/** The ad billing events; with [isUnique], one report per ad and key. */
interface IFeeReporter {
    fun buttonClick(adInfo: IReportInfo?, isUnique: Boolean = false, uniqueKey: String? = null, extraHandler: ((ReportExtraHandler) -> Unit)? = null)

    fun click(adInfo: IReportInfo?, isUnique: Boolean = false, uniqueKey: String? = null, extraHandler: ((ReportExtraHandler) -> Unit)? = null)

    fun close(adInfo: IReportInfo?, isUnique: Boolean = false, uniqueKey: String? = null, extraHandler: ((ReportExtraHandler) -> Unit)? = null)

    fun custom(event: String, adInfo: IReportInfo?, isUnique: Boolean = false, uniqueKey: String? = null, extraHandler: ((ReportExtraHandler) -> Unit)? = null)

    fun exposed(adInfo: IReportInfo?, isUnique: Boolean = false, uniqueKey: String? = null, extraHandler: ((ReportExtraHandler) -> Unit)? = null)

    fun strictExposed(adInfo: IReportInfo?, isUnique: Boolean = false, uniqueKey: String? = null, extraHandler: ((ReportExtraHandler) -> Unit)? = null)
}
