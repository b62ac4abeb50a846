/*
 * install adds the interceptor once to a client wrapper. Each request is checked against the
 * config and logged before and after proceeding. Any exception is logged for every path and
 * rethrown unchanged.
 */
package app.core

import android.text.TextUtils
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import tv.danmaku.android.log.BLog

/**
 * Interceptor that logs the trace id headers of requests and responses whose
 * path is listed in the "yst.record_url_list" config.
 */
internal object TraceIdInterceptor : Interceptor {

    private val TRACE_ID_HEADERS = arrayOf("x-bili-trace-id", "X-Bili-Trace-Id", "BILI-TRACE-ID")

    @JvmStatic
    fun install(wrapper: OkHttpClientWrapper) {
        wrapper.addInterceptor(this)
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        // 查找请求/响应里的 trace id（多 header 名兼容）
        val requestTraceId = findRequestTraceId(request)
        val url = request.url()
        // Host and encoded path are joined with no separator, and the query is left out; the
        // result labels each log line.
        val urlId = url.host() + url.encodedPath()
        val shouldLog = isRecordedUrl(request.url())

        if (shouldLog) {
            // runCatching keeps a logging error from failing the request.
            runCatching { BLog.i("TraceId", "req  $urlId x-bili-trace-id=${requestTraceId ?: "-"}") }
        }
        return try {
            val response = chain.proceed(request)
            if (shouldLog) {
                val traceId = findResponseTraceId(response)
                runCatching { BLog.i("TraceId", "resp $urlId code=${response.code()} x-bili-trace-id=${traceId ?: "-"}") }
            }
            response
        } catch (e: Exception) {
            // Failures are logged for every path, not only listed ones, and use the request's
            // trace id because there is no response.
            runCatching { BLog.w("TraceId", "fail $urlId req-trace=${requestTraceId ?: "-"} err=${e.javaClass.simpleName}") }
            throw e
        }
    }

    /**
     * Tries the header names in array order and returns the first non-blank value, or null if none
     * is found.
     */
    private fun findRequestTraceId(request: Request): String? {
        for (name in TRACE_ID_HEADERS) {
            val v = request.header(name)?.takeUnless { it.isNullOrBlank() }
            if (!v.isNullOrEmpty()) return v
        }
        return null
    }

    private fun findResponseTraceId(response: Response): String? {
        for (name in TRACE_ID_HEADERS) {
            val v = response.header(name)?.takeUnless { it.isNullOrBlank() }
            if (!v.isNullOrEmpty()) return v
        }
        return null
    }

    private fun isRecordedUrl(url: HttpUrl): Boolean {
        try {
            val urlList = ConfigManager.config()
                .get("yst.record_url_list", "") as String?

            if (urlList == null) {
                return false
            }

            if (TextUtils.isEmpty(urlList)) {
                return false
            }

            // Matching is exact on the encoded path. With "/a,/b" the path /b matches, but an
            // entry written as " /b" with a space would not.
            val paths = urlList.split(",")
            return paths.contains(url.encodedPath())
        } catch (e: Exception) {
            return false
        }
    }
}
