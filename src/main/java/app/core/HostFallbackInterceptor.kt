/*
 * Acts as an OkHttp interceptor that handles hosts with fallback enabled in BookingToggle. It
 * first rewrites the request to a remembered available host. On retryable IO errors it retries
 * against that host's fallback list, and it remembers whichever host answered after a failure.
 * Hosts without fallback pass straight through.
 */
package app.core

import androidx.annotation.AnyThread
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import tv.danmaku.bili.bilow.domain.BookingToggle

object HostFallbackInterceptor : Interceptor {

    /**
     * Exposes the object as a static field for Java callers.
     */
    @JvmField
    val instance: HostFallbackInterceptor = this

    @AnyThread
    private fun Request.withHost(host: String) =
        newBuilder().url(url().newBuilder().host(host).build()).build()

    private fun Interceptor.Chain.interceptWithFallback(originHost: String, request: Request): Response {
        val fallbackHosts = BookingToggle.instance.getFallbackHosts(originHost) ?: emptyList()
        var request = request
        BookingToggle.instance.getAvailableHost(originHost)?.let {
            request = request.withHost(it)
        }

        var index = 0
        var lastErrorHost: String? = null
        while (true) {
            try {
                val response = proceed(request)
                // The host is saved only after an earlier attempt failed, so later requests start
                // on it through getAvailableHost.
                if (lastErrorHost != null) {
                    BookingToggle.instance.saveAvailableHost(originHost, request.url().host())
                }
                // A response judged retryable is closed before throwing, so its body and
                // connection are released.
                if (ResponseRetryChecker.shouldRetry(response)) {
                    response.close()
                    throw ExtractionException()
                }
                return response
            } catch (exception: IOException) {
                // Non-retryable errors are rethrown at once. Retryable ones move on to another
                // fallback host until the list runs out, and then the error is rethrown.
                if (RetryableErrorChecker.isRetryable(exception)) {
                    lastErrorHost = request.url().host()
                    if (index >= fallbackHosts.size - 1) {
                        throw exception
                    }
                    index++
                    request = request.withHost(fallbackHosts[index])
                    if (index >= fallbackHosts.size) {
                        throw exception
                    }
                } else {
                    throw exception
                }
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originHost = request.url().host()
        return if (BookingToggle.instance.isFallbackEnabled(originHost)) {
            chain.interceptWithFallback(originHost, request)
        } else {
            chain.proceed(request)
        }
    }
}
