/*
 * OkHttp interceptor that copies the x1-bilispy-color value from the shared RequestHeaderStore
 * onto each outgoing request. The request passes through unchanged when that value is null or
 * empty.
 */
package app.core

import okhttp3.Interceptor
import okhttp3.Response

class DebugLogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val context = RequestHeaderStore.headers()
        
        val colorHeader = context["x1-bilispy-color"]
        val response = chain.proceed(
            if (!colorHeader.isNullOrEmpty()) {
                // header() replaces any existing value of this name rather than adding a second
                // one.
                request.newBuilder().header("x1-bilispy-color", colorHeader).build()
            } else {
                request
            }
        )
        return response
    }
}
