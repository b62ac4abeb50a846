/*
 * Times each OkHttp call and reports failures, which are responses with code 300 or above and
 * IOExceptions thrown further down the chain. Both paths feed one routine that logs locally and
 * sends a Neuron event with the API, error type, message and elapsed milliseconds. Two A/B config
 * flags, each read once per instance, gate all tracking and the event's sampling.
 */
package com.galrator.tv.yst.support.bilow

import android.os.SystemClock
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.neuron.api.Neurons
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import tv.danmaku.android.log.BLog

/**
 * 网络错误自动上报拦截器
 *
 * 拦截所有网络请求，自动捕获以下错误并通过 Neuron 上报：
 * - IO / Socket 类异常（IOException 及其子类）
 * - HTTP 响应码 >= 300 的错误（包括 4xx/5xx）
 */
class NetworkErrorInterceptor : Interceptor {

    companion object {
        private const val NEURON_KEY = "ott.net_error_track"
    }

    /**
     * Read from config once, on the first reported error; a missing or non-Boolean value falls
     * back to true.
     */
    private val samplerEnabled: Boolean by lazy {
        ConfigManager.ab().get("ott_network_error_track_sampler", true) as? Boolean ?: true
    }

    /**
     * Read once on the first request; when false, every request passes through untimed and
     * unreported.
     */
    private val trackEnabled: Boolean by lazy {
        ConfigManager.ab().get("ott_enable_network_track", true) as? Boolean ?: true
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // 功能开关关闭时直接透传
        if (!isTrackEnabled()) return chain.proceed(request)

        val startTime = SystemClock.elapsedRealtime()
        return try {
            val response = chain.proceed(request)
            val cost = SystemClock.elapsedRealtime() - startTime

            // HTTP 层：响应码 >= 300 视为错误
            if (response.code() >= 300) {
                // Redirects count too: a 304 is reported with err_type HTTP_304 and the response's
                // status message.
                reportHttpError(request, response.code(), response.message(), cost)
            }
            response
        } catch (e: IOException) {
            // IO / Socket 层：超时、断连、DNS 解析失败等
            val cost = SystemClock.elapsedRealtime() - startTime
            reportIoError(request, e, cost)
            // Rethrown so callers still see the failure; reporting only observes it.
            throw e
        }
    }

    private fun isTrackEnabled(): Boolean = trackEnabled

    private fun isSamplerEnabled(): Boolean = samplerEnabled

    private fun reportIoError(request: Request, e: IOException, costMs: Long) {
        // The exception's class name, such as SocketTimeoutException, becomes err_type.
        val errType = e.javaClass.simpleName
        reportError(request, errType, e.message, costMs, e)
    }

    private fun reportHttpError(
        request: Request,
        code: Int,
        message: String?,
        costMs: Long,
    ) {
        reportError(request, "HTTP_$code", message, costMs, null)
    }

    private fun reportError(
        request: Request,
        errType: String,
        errMsg: String?,
        costMs: Long,
        throwable: Throwable?,
    ) {
        // Any failure while building or sending the report is caught and logged, so the response
        // or exception still reaches the caller unchanged.
        try {
            val url = request.url()
            val api = "${request.method()}: ${url.host()}${url.encodedPath()}"

            // 本地日志记录
            val logMsg = "network error: $api, err_type=$errType, msg=$errMsg, cost=${costMs}ms"
            if (throwable != null) {
                BLog.e("NetworkErrorReport", logMsg, throwable)
            } else {
                BLog.e("NetworkErrorReport", logMsg)
            }

            // Neuron 上报
            val paramMap = hashMapOf<String, String>().apply {
                put("api", api)
                put("err_type", errType)
                // The map holds only strings, so a null message is sent as an empty string.
                put("err_msg", errMsg ?: "")
                put("cost", costMs.toString())
            }
            Neurons.trackT(false, NEURON_KEY, paramMap, 1) { isSamplerEnabled() }
        } catch (e: Throwable) {
            // 上报失败不影响业务
            BLog.e("NetworkErrorReport", "report network error failed: ${e.message}")
        }
    }
}
