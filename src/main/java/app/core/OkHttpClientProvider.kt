/*
 * Supplies whatever OkHttpClientWrapper.get returns, on each call, as the HttpClientProvider
 * client.
 */
package app.core

import com.bilibili.lib.okhttp.OkHttpClientWrapper
import okhttp3.OkHttpClient

class OkHttpClientProvider : HttpClientProvider {
    override fun get(): OkHttpClient {
        return OkHttpClientWrapper.get()
    }
}
