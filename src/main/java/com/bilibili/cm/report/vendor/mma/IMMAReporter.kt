package com.bilibili.cm.report.vendor.mma

import com.bilibili.cm.bean.Motion
import com.bilibili.cm.report.IReportInfo

/** Third-party (MMA) monitor reports: each url is requested once its macros are filled in. */
interface IMMAReporter {
    fun click(adInfo: IReportInfo?, urls: List<String>?, motion: Motion? = null, isUnique: Boolean = false, uniqueKey: String? = null)

    fun event(adInfo: IReportInfo?, urls: List<String>?, isUnique: Boolean = false, uniqueKey: String? = null)

    fun exposed(adInfo: IReportInfo?, urls: List<String>?, isUnique: Boolean = false, uniqueKey: String? = null)
}
