/*
 * Runs the rest of the resolver chain in a bounded retry loop with the chain's own context and
 * parameters. A null or unplayable resource without extra info counts as a failed attempt, and the
 * last failure is rethrown.
 */
package tv.danmaku.biliplayerv2.service.resolve

import com.bilibili.lib.media.resolver.interceptor.MediaResourceInterceptor
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resolver.exception.MediaResolveException

class MediaResourceRetryResolveInterceptor(private val maxRetry: Int) :  MediaResourceInterceptor {
    override fun intercept(chain: MediaResourceInterceptor.Chain): MediaResource? {
        // maxRetry 1 allows one attempt, and 0 or less skips the loop and returns null.
        for (i in 0 until maxRetry) {
            try {
                val resource = chain.proceed(chain.context(), chain.resolveParams(), chain.resolveExtra())
                if (resource == null || !resource.isPlayable) {
                    // An unplayable resource that has extraInfo is returned as it is, without a
                    // retry.
                    if (resource?.extraInfo == null) {
                        throw  MediaResolveException("null or unplayable media resource")
                    }
                }
                return resource
            } catch (e: MediaResolveException) {
                if (i == maxRetry - 1) {
                    throw e
                }
            }
        }
        return null
    }
}
