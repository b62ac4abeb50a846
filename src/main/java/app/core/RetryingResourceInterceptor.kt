/*
 * Retries the media resource chain up to maxRetries times and returns the first result that is
 * playable or carries extra info.
 */
package app.core

import com.bilibili.lib.media.resolver.exception.ResolveException
import com.bilibili.lib.media.resolver.interceptor.MediaResourceInterceptor
import com.bilibili.lib.media.resource.MediaResource

class RetryingResourceInterceptor(
    private val maxRetries: Int,
) : MediaResourceInterceptor {
    @Throws(ResolveException::class, InterruptedException::class)
    override fun intercept(chain: MediaResourceInterceptor.MediaResourceChain): MediaResource? {
        repeat(maxRetries) {
            try {
                val resource = chain.proceed(chain.sourceParams, chain.tokenParam, chain.resourceExtra)
                if (resource?.isPlayable == true || resource?.extraInfo != null) {
                    return resource
                }
                // Unusable results go through the ResolveException path, so the last attempt
                // rethrows it.
                throw ResolveException("null or unplayable media resource")
            } catch (e: ResolveException) {
                if (it == maxRetries - 1) {
                    throw e
                }
            }
        }
        // Reached only when maxRetries is 0 or less, because repeat then runs no attempt.
        return null
    }
}
