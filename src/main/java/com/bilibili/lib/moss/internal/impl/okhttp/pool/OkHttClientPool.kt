/*
 * Caches OkHttpClient instances keyed by the hash code of their CallOptions, so calls whose
 * options hash alike reuse one client. obtain either builds a fresh client for each call or, under
 * a lock on the map, returns the cached client and builds and stores one on a miss.
 */
package com.bilibili.lib.moss.internal.impl.okhttp.pool

import bl.ClientInterceptor
import bl.EventListenerProvider
import bl.FawkesInterceptor
import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.test.Dev
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

internal object OkHttClientPool {

    val pool = HashMap<Int, OkHttpClient>()

    val builder: (CallOptions) -> OkHttpClient = { options ->
        val builder = OkHttpClientWrapper.newBuilder()
        // each of the three timeouts gets a third of the call timeout
        options.timeoutInMs?.toLong()?.also {
            // Integer division means a 3000 ms call timeout gives 1000 ms each, and a 1000 ms
            // timeout gives 333 ms.
            val t = it / 3
            builder.connectTimeout(t, TimeUnit.MILLISECONDS)
                .readTimeout(t, TimeUnit.MILLISECONDS)
                .writeTimeout(t, TimeUnit.MILLISECONDS)
        }
        builder
            .eventListenerFactory(EventListenerProvider.factory())
            .addInterceptor(ClientInterceptor()).build()

        builder.addInterceptor(FawkesInterceptor()).build()
    }

    private fun poolKey(options: CallOptions): Int {
        return options.hashCode()
    }

    fun obtain(options: CallOptions): OkHttpClient {
        // When Dev.newChannel() is true, nothing is cached.
        return if (Dev.newChannel()) {
            builder(options)
        } else {
            val key = poolKey(options)
            synchronized(pool) {
                pool[key] ?: run {
                    builder(options)
                }.also {
                    pool[key] = it
                }
            }
        }
    }
}
