// Adds to the shared client the debug-build network log of each call's route and protocol.
package app.core

import com.bilibili.lib.okhttp.OkHttpClientWrapper
import tv.danmaku.android.log.BLog
import tv.danmaku.app.EnvConfig

object OkHttpClientConfigurator {
    @JvmStatic
    fun configure(wrapper: OkHttpClientWrapper) {
        // Only builds that are neither release nor upgrade get it, as with the other debug additions.
        if (EnvConfig.isBuildRelease() || EnvConfig.isUpgrade()) return
        wrapper.addNetworkInterceptor { chain ->
            val response = chain.proceed(chain.request())
            val url = chain.request().url()
            BLog.d("OkHttpClient", "${url.host()}${url.encodedPath()} ${chain.connection()?.protocol()} ${chain.connection()?.route()?.socketAddress()} ${response.code()}")
            response
        }
    }
}
