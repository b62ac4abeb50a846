/*
 * Sends each ChronosRequest asynchronously through an HttpCall and tracks it in pendingCalls under
 * a numeric ID so cancelAll can reach it. execute takes the ID from a counter shared by all
 * instances and stores it on the request. It removes the ID once a response or failure arrives,
 * then calls the caller's lambda. The companion's isCancelled flag is also shared, so one client's
 * cancelAll is visible to every client.
 */
package tv.danmaku.chronos.wrapper

import bl.HttpCall
import bl.HttpClientFactory
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog

class ChronosHttpClient {
    private val httpClientLazy = kotlin.lazy {
        // The builder gets DEFAULT_CONNECT_TIMEOUT and DEFAULT_READ_TIMEOUT, both 10, with
        // TimeUnit.SECONDS.
        HttpClientFactory.newBuilder()
                .C(DEFAULT_CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .i(DEFAULT_READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .build()
    }

    /**
     * Keyed by request ID and holding only calls still waiting for a result.
     */
    private val pendingCalls: MutableMap<Int, HttpCall<*>> = Collections.synchronizedMap(hashMapOf<Int, HttpCall<*>>())

    fun cancelAll() {
        // The values are copied while the map's lock is held, because iterating a synchronized
        // map's view requires that lock. cancel then runs on the copy.
        synchronized(pendingCalls) { pendingCalls.values.toList() }.forEach {
            if (!it.isCanceled()) {
                it.cancel()
            }
        }
        // Clearing also drops calls whose callbacks have not yet run, so their later remove(id)
        // finds nothing.
        pendingCalls.clear()
        isCancelled = true
    }

    fun execute(request: ChronosRequest, onSuccess: (Response<String>) -> Unit, onError: (Throwable) -> Unit) {
        isCancelled = false
        val call: HttpCall<String> = HttpCall(
                request.okRequest,
                String::class.java,
                arrayOf(),
                httpClient,
                com.bilibili.api.base.util.ApiUtils.defaultCallConfig()
        )
        // For example, the first three requests across all clients get 0, 1 and 2.
        val id = nextRequestId
        request.requestId = id
        pendingCalls[id] = call
        // The response body is parsed by whatever WrappedServiceProvider.map returns for this
        // request.
        call.setParser(WrappedServiceProvider.map(request))
            .enqueue(object: Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    // The entry is removed before the caller is notified, so pendingCalls never
                    // lists a finished call.
                    pendingCalls.remove(id)
                    onError(t)
                    BLog.e("ChronosHttpClient", "request id $id: $request failed,reason ${t.message}")
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    pendingCalls.remove(id)
                    onSuccess(response)
                    BLog.i("ChronosHttpClient", "request id $id: $request success")
                }
            })
        BLog.i("ChronosHttpClient", "execute request id $id: $request")
    }

    private val httpClient: OkHttpClient by httpClientLazy

    companion object {

        private const val DEFAULT_CONNECT_TIMEOUT = 10
        private const val DEFAULT_READ_TIMEOUT = 10

        private val requestIdCounter = AtomicInteger()

        // shared by all clients: set by cancelAll, cleared by the next execute
        @Volatile
        var isCancelled = false
            private set

        /**
         * Every read consumes a new value from the counter.
         */
        private val nextRequestId: Int
            get() = requestIdCounter.getAndIncrement()
    }
}
