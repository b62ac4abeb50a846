/*
 * OkHttp interceptor that forwards a request only when shouldReport is false for its host and
 * encoded path; otherwise it throws FlowControlException without sending anything.
 */
package app.core

import com.bilibili.lib.moss.api.FlowControlException
import okhttp3.Interceptor
import okhttp3.Response

class FlowControlInterceptor2(private val flowControl: NetworkTrackListener) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url().host()
        val apiPath = request.url().encodedPath()
        if (!flowControl.shouldReport(host, apiPath)) {
            return chain.proceed(request)
        }
        throw FlowControlException()
    }
}
