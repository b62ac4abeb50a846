/*
 * Sends a third-party tracking GET for a stored report record. submitRecord reads the URL from the
 * record's extra info and fills its macros with the report info, touch coordinates and timestamp.
 * buildRequest then builds the request with the headers from buildHeaders. Any step that yields
 * nothing returns false; otherwise commit's result is returned.
 */
package com.bilibili.cm.report.vendor.mma

import app.core.AppConfig
import app.core.MmaSchedulerHolder
import com.bilibili.cm.BCMReporter
import com.bilibili.cm.UrlMacroReplacer
import com.bilibili.cm.bean.Motion
import com.bilibili.cm.core.utils.CmLoggerHolder
import com.bilibili.cm.protocol.IBCMProvider
import com.bilibili.cm.report.internal.net.BaseNetReporter
import com.bilibili.cm.report.internal.record.ReportRecord
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 三方上报实现
 *
 * @param client OkHttp实例
 * @param config 基础信息提供者
 * @param basicInfoProvider 默认数据提供者实现
 */
class MmaReporter(
    client: OkHttpClient, config: AppConfig, basicInfoProvider: IBCMProvider
) : BaseNetReporter(client, config, basicInfoProvider) {

    override fun submitRecord(record: ReportRecord): Boolean {
        val url = record.extraInfo?.optString("url")
        // Without a URL there is nothing to send, so the record counts as not submitted before any
        // macro work starts.
        if (url.isNullOrBlank()) {
            return false
        }
        // Since url is non-blank, extraInfo is non-null here, so each field is the stored int, or
        // -999 when its key is absent.
        val motion = Motion(
            record.extraInfo?.optInt("__width__", -999),
            record.extraInfo?.optInt("__height__", -999),
            record.extraInfo?.optInt("__downx__", -999),
            record.extraInfo?.optInt("__downy__", -999),
            record.extraInfo?.optInt("__upx__", -999),
            record.extraInfo?.optInt("__upy__", -999)
        )
        //进行URL宏替换
        val realUrl = UrlMacroReplacer.replaceMacros(
            url, record.reportInfo, motion, record.provider, reportTime = record.ts
        ) ?: return false
        CmLoggerHolder.getLogger().debug("三方上报宏替换后的url:$realUrl")
        val request = buildRequest(realUrl) ?: return false
        // On success it starts the retry scheduler and logs mma_submit_success; on failure it only
        // logs mma_submit_failed. Both events carry the ad's callback (empty if absent) and the
        // replaced URL.
        return commit(request, {
            MmaSchedulerHolder.taskScheduler.startSchedulingRetryTask()
            BCMReporter.ui.event("mma_submit_success", record.reportInfo?.adCb ?: "", realUrl)
        }, { _, _ ->
            BCMReporter.ui.event("mma_submit_failed", record.reportInfo?.adCb ?: "", realUrl)
        })
    }

    /**
     * 构建请求
     *
     * @param url 上报地址
     *
     * @return 请求对象
     */
    private fun buildRequest(url: String): Request? {
        try {
            val builder = Request.Builder()
                .url(url)
                .get()
            buildHeaders().forEach {
                builder.addHeader(it.key, it.value)
            }
            return builder.build()
        } catch (e: Throwable) {
            // OkHttp throws while building when the URL is invalid; the failure is reported with
            // code -6, and the null result makes submitRecord return false.
            reportFailure(url, -6)
            return null
        }

    }

    override fun isCodeChecked(): Boolean = false

    override fun buildHeaders(): MutableMap<String, String> =
        mutableMapOf("User-Agent" to (basicInfoProvider.ua() ?: ""))

}
