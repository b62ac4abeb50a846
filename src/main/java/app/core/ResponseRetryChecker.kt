/*
 * A response is retried only when its status is 500, 502 or 504 and HostBalancer reports its host
 * as balanced.
 */
package app.core

import okhttp3.Response

object ResponseRetryChecker {
fun shouldRetry(response: Response): Boolean {
    return isRetryableCode(response.code()) && isRetryableHost(response.request().url().host())
}

private fun isRetryableHost(host: String): Boolean {
    return HostBalancer.isBalancedHost(host)
}

private fun isRetryableCode(code: Int): Boolean {
    return code == 502 || code == 500 || code == 504
}
}
