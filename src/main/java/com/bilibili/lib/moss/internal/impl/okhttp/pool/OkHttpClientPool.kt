/*
 * Builds OkHttp clients from the session reporter's client, adding per-call timeouts, an event
 * listener and two interceptors. It caches one client per CallOptions hash unless Dev.newChannel()
 * asks for a fresh client on each call.
 */
package com.bilibili.lib.moss.internal.impl.okhttp.pool

import app.core.SessionManager
import app.core.EventListenerProvider
import app.core.FawkesInterceptor
import app.core.MossHeaderInterceptor
import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.test.Dev
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal object OkHttpClientPool {

    /**
     * This is a plain HashMap, so every read and write goes through synchronized(clients) in
     * obtainClient.
     */
    private val clients = HashMap<Int, OkHttpClient>()
    private val clientFactory: (CallOptions) -> OkHttpClient = {
        SessionManager.getReporter().get().newBuilder().apply {
            // This only applies when the options carry a timeout; otherwise the base client's
            // timeouts are kept. For example, 1000 ms gives 333 ms per step, and integer division
            // drops the remainder.
            it.getTimeoutInMs()?.let { timeout ->
                // The call timeout is split evenly across connect, read and write.
                val timeoutPerStep = (timeout.toLong() / 3)
                connectTimeout(timeoutPerStep, TimeUnit.MILLISECONDS)
                    .readTimeout(timeoutPerStep, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeoutPerStep, TimeUnit.MILLISECONDS)
            }
            eventListenerFactory(EventListenerProvider.factory())
            addInterceptor(MossHeaderInterceptor()).build()
            addInterceptor(FawkesInterceptor())
        }.build()
    }

    fun obtainClient(options: CallOptions): OkHttpClient {
        if (Dev.newChannel()) {
            return clientFactory(options)
        }
        val key = clientKey(options)
        return synchronized(clients) {
            clients.getOrPut(key) {
                clientFactory(options)
            }
        }
    }

    private fun clientKey(options: CallOptions): Int {
        // Options with equal hash codes share one cached client.
        return options.hashCode()
    }
}
