/*
 * For every call, copies the request with a new request tag carrying route extras marked as the
 * OkHttp tunnel along with the trace id read at that moment, then delegates the copy to the
 * wrapped client.
 */
package app.core

import com.bilibili.api.BiliConfig
import com.bilibili.lib.rpc.track.model.Tunnel
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestTag

class TracedCallFactory(private val client: OkHttpClient) : Call.Factory {

    override fun newCall(request: Request): Call {
        val requestTag = RequestTag.obtain()
        val rr = RpcExtra(
            tunnel = Tunnel.OKHTTP,
            xtraceId = BiliConfig.getXTraceId()
        )
        val holder = RouteExtraHolder(rr)

        RouteExtraTags.attach(requestTag, holder)

        val updateRequest = request.newBuilder().tag(requestTag).build()

        return client.newCall(updateRequest)
    }
}
