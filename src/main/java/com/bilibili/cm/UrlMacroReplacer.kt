package com.bilibili.cm

import android.net.Uri
import com.bilibili.cm.bean.MMAReplaceUrls
import com.bilibili.cm.bean.Motion
import com.bilibili.cm.protocol.IBCMProvider
import com.bilibili.cm.report.IReportInfo

/**
 * Fills the macros of a third-party (MMA) monitor url (__TS__, __OS__, device ids, the touch
 * [Motion] fields ...). The ad's replace strategy decides: values (default), macros kept as they
 * are, or macros emptied.
 */
object UrlMacroReplacer {

    /** Returns the url to request, or null for a blank url. */
    fun replaceMacros(
        url: String?,
        reportInfo: IReportInfo?,
        motion: Motion?,
        provider: IBCMProvider?,
        reportTime: String,
    ): String? {
        if (url.isNullOrBlank()) return null
        val strategy = reportInfo?.replaceStrategy ?: MMAReplaceUrls.REPLACE_TYPE_DEFAULT
        if (strategy == MMAReplaceUrls.REPLACE_TYPE_MACRO) return url
        var result: String = url
        for ((macro, value) in macroValues(reportInfo, motion, provider, reportTime)) {
            if (result.contains(macro)) {
                val text = if (strategy == MMAReplaceUrls.REPLACE_TYPE_EMPTY) "" else Uri.encode(value.orEmpty())
                result = result.replace(macro, text)
            }
        }
        return result
    }

    private fun macroValues(
        reportInfo: IReportInfo?,
        motion: Motion?,
        provider: IBCMProvider?,
        reportTime: String,
    ): List<Pair<String, String?>> = listOf(
        "__TS__" to reportTime,
        "__OS__" to "0",
        "__IP__" to reportInfo?.ip,
        "__IMEI__" to provider?.imei(),
        "__OAID__" to provider?.oaid(),
        "__ANDROIDID__" to provider?.androidId(),
        "__MAC__" to provider?.macAddress(),
        "__UA__" to provider?.ua(),
        "__width__" to motion?.__width__?.toString(),
        "__height__" to motion?.__height__?.toString(),
        "__downx__" to motion?.__downx__?.toString(),
        "__downy__" to motion?.__downy__?.toString(),
        "__upx__" to motion?.__upx__?.toString(),
        "__upy__" to motion?.__upy__?.toString(),
    )
}
