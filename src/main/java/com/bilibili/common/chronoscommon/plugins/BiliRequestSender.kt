/*
 * Sends an ApiRequest through a BiliCall and hands the parsed result to a listener registered for
 * that request. The listener is stored before enqueueing, and each completion removes it before
 * calling it, so it fires at most once. clearCallbacks drops pending listeners, so later results
 * are ignored.
 */
package com.bilibili.common.chronoscommon.plugins

import app.core.ApiRequest
import app.core.ChronosPluginListener
import app.core.OkHttpManager
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import com.bilibili.okretro.call.BiliCall
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BiliRequestSender {

    /**
     * An equal request enqueued twice overwrites the first listener, so only one of the two
     * completions finds a listener.
     */
    private val callbacks = ConcurrentHashMap<ApiRequest, ChronosPluginListener>()
    /**
     * Built on first use from the shared client's builder, with 10-second read and connect
     * timeouts.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClientWrapper.get().newBuilder().readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS).build()
    }
    fun enqueue2(request: ApiRequest, callback: ChronosPluginListener?) {
        callback?.let { callbacks[request] = it }
        val biliCall = BiliCall<ParsedResponse.Payload>(request.request, ParsedResponse.Payload::class.java, emptyArray<Annotation>(), client, OkHttpManager.getCache())
        biliCall.setParser(ParserFactory.createParser(request))
        biliCall.enqueue(object : Callback<ParsedResponse.Payload> {
            override fun onFailure(call: Call<ParsedResponse.Payload>, t: Throwable) {
                callbacks.remove(request)?.onError(t)
            }

            override fun onResponse(call: Call<ParsedResponse.Payload>, response: Response<ParsedResponse.Payload>) {
                callbacks.remove(request)?.onPluginLoaded(ParsedResponse.fromResponse(response))
            }
        })
    }

    fun clearCallbacks() {
        callbacks.clear()
    }
}
