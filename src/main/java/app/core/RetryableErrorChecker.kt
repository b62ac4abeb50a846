package app.core

import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Which failures of a request mean "this host is not reachable", so HostFallbackInterceptor may
 * try the next host: lookup, connect, timeout and TLS failures, and a retryable server answer
 * (ExtractionException). A cancelled or interrupted call is not retried.
 */
object RetryableErrorChecker {

    fun isRetryable(exception: IOException): Boolean = when (exception) {
        is ExtractionException -> true
        is UnknownHostException, is ConnectException, is NoRouteToHostException -> true
        is SocketTimeoutException -> true
        is InterruptedIOException -> false
        is SSLException -> true
        else -> false
    }
}
