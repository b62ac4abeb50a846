/*
 * OkHttp interceptor that rewrites any request whose scheme is https, matched case-insensitively,
 * to the same URL over http before proceeding. All other requests pass through unchanged.
 */
package app.core

import okhttp3.Interceptor
import okhttp3.Response

class HttpsDowngradeInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url()
        return if ("https".equals(url.scheme(), true)) {
            chain.proceed(request.newBuilder().url(url.newBuilder().scheme("http").build()).build())
        } else {
            chain.proceed(request)
        }
    }
}
