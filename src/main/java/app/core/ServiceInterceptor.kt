// Logs the service-level failures that the server reports in the Bili-Status-Code header.
package app.core

import okhttp3.Interceptor
import okhttp3.Response
import tv.danmaku.android.log.BLog

class ServiceInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val code = response.header("Bili-Status-Code")
        // HTTP 200 can still carry a failed service call; "0" or no header means success.
        if (!code.isNullOrEmpty() && code != "0") {
            val url = response.request().url()
            BLog.w("ServiceInterceptor", "${url.host()}${url.encodedPath()} service code=$code http=${response.code()} trace=${response.header("x-bili-trace-id") ?: "-"}")
        }
        return response
    }
}
