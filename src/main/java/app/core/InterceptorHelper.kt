package app.core

import com.bilibili.lib.media.resolver.exception.ResolveException
import com.bilibili.lib.media.resolver.interceptor.MediaResourceInterceptor
import com.bilibili.lib.media.resource.MediaResource

/**
 * Hooks around request interceptors.
 *
 * The account hooks are called on login, logout and family switch. No interceptor in this tree
 * caches account or user params, so they have nothing to clear yet.
 */
object InterceptorHelper {

    @JvmStatic
    @Throws(ResolveException::class, InterruptedException::class)
    fun interceptWith(
        delegate: MediaResourceInterceptor,
        chain: MediaResourceInterceptor.MediaResourceChain,
    ): MediaResource? = delegate.intercept(chain)

    @JvmStatic
    fun onLoginSuccess() {
    }

    @JvmStatic
    fun afterLoginSuccess() {
    }

    @JvmStatic
    fun resetAccountParams() {
    }

    @JvmStatic
    fun resetUserParams() {
    }
}
