/*
 * Serves config strings and boolean A/B flags per environment, choosing the contract for
 * EnvManager's current env on each access. The shared interceptor adds env and request headers to
 * outgoing requests and passes the response's version headers back to both contracts. init must
 * run first. It stores the providers in BLConfigHolder and builds the single instance. Until then
 * the static accessors throw, because they unwrap the null instance with !!.
 */
package com.bilibili.lib.blconfig

import com.bilibili.lib.blconfig.internal.BLConfigHolder
import com.bilibili.lib.blconfig.internal.ConfigManagerImpl
import com.bilibili.lib.blconfig.internal.DefaultConfigManagerFactory
import com.bilibili.lib.foundation.env.Env
import com.bilibili.lib.foundation.env.EnvManager

import java.io.File

import kotlin.jvm.JvmStatic

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

abstract class ConfigManager {

    val ab get() = abOf(EnvManager.current)
    val config get() = configOf(EnvManager.current)

    // Tags requests with env and request header, then reports config/ab versions from the response headers.
    private val interceptorLazy = lazy {
        object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val header = requestHeader
                val env = EnvManager.current

                // env is read once, so the header that is sent and the contracts that are updated
                // refer to the same environment.
                val rsp = chain.proceed(chain.request().newBuilder().addHeader("env", env.label).addHeader(header.first, header.second).build())
                configOf(env).onVersion(rsp.header(config.headerName))
                abOf(env).onVersion(rsp.header(ab.headerName))
                return rsp
            }
        }
    }

    /**
     * The interceptor object is built on first access and reused after that.
     */
    val interceptor: Interceptor by interceptorLazy

    internal abstract fun abOf(env: Env): Contract<Boolean>

    internal abstract fun configOf(env: Env): Contract<String>

    abstract val requestHeader: Pair<String, String>

    abstract fun onLoggingStateChanged(uid: Long?)

    abstract fun clear()

    companion object {
        private var sInstance: ConfigManager? = null

        @JvmStatic
        @Synchronized
        fun init(patcher: ((File, File, File) -> Unit)? = null, deviceId: () -> String, networkStringProvider: () -> String, okHttpProvider: () -> OkHttpClient) {
            // Later calls do nothing, so the providers from the first call stay in place.
            if (sInstance == null) {
                BLConfigHolder.defaultString = deviceId
                BLConfigHolder.migrationCallback = patcher
                BLConfigHolder.fallbackSupplier = networkStringProvider
                BLConfigHolder.clientFactory = okHttpProvider

                sInstance = ConfigManagerImpl(DefaultConfigManagerFactory())
            }
        }

        @JvmStatic
        fun ab(): Contract<Boolean> = sInstance!!.ab

        @JvmStatic
        fun config(): Contract<String> = sInstance!!.config

        @JvmStatic
        fun getConfig(key: String, defaultValue: String): String = config().get(key, defaultValue)!!

        // A flag that is absent counts as hit, because the default is true. The !! throws if the
        // contract still returns null.
        @JvmStatic
        fun isHitFF(key: String): Boolean = ab().get(key, true)!!

        @JvmStatic
        fun instance(): ConfigManager = sInstance!!
    }
}
