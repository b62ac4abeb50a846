// Gives requests to the API hosts (net.httpdns_list) that bypass BiliCall its device headers.
package app.core

import com.bilibili.api.Buvid
import com.bilibili.lib.blconfig.ConfigManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ApiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val hosts = ConfigManager.config()["net.httpdns_list"]?.split('|').orEmpty()
        if (request.url().host() !in hosts) return chain.proceed(request)
        val builder = request.newBuilder()
        // Only headers the request lacks are added; BiliCall's own values stay.
        builder.addIfAbsent(request, "Buvid", Buvid.get())
        builder.addIfAbsent(request, "Display-ID", DisplayIdProvider.getDisplayId())
        builder.addIfAbsent(request, "Device-ID", StringHolder2.getValue())
        return chain.proceed(builder.build())
    }

    private fun Request.Builder.addIfAbsent(request: Request, name: String, value: String?) {
        if (request.header(name) == null && !value.isNullOrEmpty()) header(name, value)
    }
}
