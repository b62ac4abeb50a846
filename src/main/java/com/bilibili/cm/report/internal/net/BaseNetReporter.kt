/*
 * Gives subclasses one way to send report requests through an injected OkHttp client and turn each
 * outcome into a boolean plus an integer code. A subclass builds a Request, usually with the
 * headers from buildHeaders, and passes it to commit. commit runs the call synchronously and
 * checks the HTTP status, then the JSON code field unless isCodeChecked is overridden to false.
 * Failures go to failureAction, which by default forwards the URL and code to the shared
 * ReporterHolder instance.
 */
package com.bilibili.cm.report.internal.net

import app.core.AppConfig
import app.core.CmSdkManager
import app.core.ReportRecordSink
import com.bilibili.cm.protocol.IBCMProvider
import com.bilibili.cm.report.internal.ReporterHolder
import com.bilibili.cm.report.internal.record.ReportRecord
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

/**
 * 网络上报的基类
 */
abstract class BaseNetReporter(
    client: OkHttpClient,
    config: AppConfig,
    basicInfoProvider: IBCMProvider
) : ReportRecordSink {

    /**
     * 用于执行请求的 OkHttp
     */
    private val httpClient = client

    /**
     * 供子类使用的 config
     */
    private val reportConfig = config

    /**
     * 供子类使用的 BasicInfoProvider
     */
    protected val basicInfoProvider = basicInfoProvider

    /**
     * 提供给子类使用的 Config
     */
    private val configLazy = lazy { CmSdkManager.globalConfig }

    /**
     * 是否匹配 json 中的 code
     */
    protected open fun isCodeChecked(): Boolean = true

    /**
     * 执行网络请求, 执行成功间接返回的状态码为 0
     *
     * @param request 使用 RequestBuilder 得到的请求
     * @param successAction 请求 && 解析成功后执行的 Lambda
     * @param failureAction 请求 || 解析失败后执行的 Lambda, 可得到原始的 URL 和错误码
     */

    protected fun commit(
        request: Request,
        successAction: (() -> Unit)? = {},
        failureAction: ((String, Int) -> Unit)? = { url, code ->
            reportFailure(url, code)
        }
    ): Boolean {
        val url = request.url().toString()

        return try {
            // execute blocks the calling thread, and use closes the response on every path out of
            // the block.
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    failureAction?.invoke(url, response.code())
                    return@use false
                }
                if (!isCodeChecked()) {
                    successAction?.invoke()
                    // use is inline, so this return exits commit itself and the body is never
                    // read.
                    return true
                }
                // 没有响应体时 code 记为 -1, json 中缺少 code 时视为 0
                val code = response.body()?.string()?.let { JSONObject(it).optInt("code") } ?: -1
                if (code == 0) {
                    successAction?.invoke()
                    true
                } else {
                    failureAction?.invoke(url, code)
                    false
                }
            }
        } catch (e: Throwable) {
            // ConnectException and SocketTimeoutException are both IOException subclasses, so they
            // must be tested before the general IOException branch.
            val respCode = when (e) {
                is ConnectException -> -5
                is JSONException -> -4
                is SocketTimeoutException -> -3
                is IOException -> -2
                else -> -999
            }
            failureAction?.invoke(url, respCode)
            false
        }
    }

    protected open fun buildHeaders(): Map<String, String> {
        // The map is mutable, so an overriding subclass can add entries to the result of super; a
        // null ua becomes an empty string.
        return mutableMapOf<String, String>(
            "Content-Type" to "application/json",
            "User-Agent" to (basicInfoProvider.ua() ?: "")
        )
    }

    override fun submitRecords(records: List<ReportRecord>): Boolean = false

    protected val config get() = reportConfig

    protected val sdkConfig get() = configLazy.value

    protected fun reportFailure(url: String, code: Int) {
        ReporterHolder.getInstance().reportFailure(url, code)
    }

}
