/*
 * Rebuilds a request's URL by appending every parameter that the base interceptor's addCommonParam
 * puts into a fresh map as a query parameter. Nothing changes when the original URL is null.
 */
package com.galrator.tv.yst.vip

import com.bilibili.okretro.interceptor.DefaultRequestInterceptor
import okhttp3.HttpUrl
import okhttp3.Request

class CommonParamInterceptor: DefaultRequestInterceptor() {
    override fun addCommonParamToUrl(originUrl: HttpUrl?, builder: Request.Builder?) {
        originUrl?.let { url ->
            val params = HashMap<String, String>()
            addCommonParam(params)
            val urlBuilder = url.newBuilder()
            params.forEach { entry ->
                urlBuilder.addQueryParameter(entry.key, entry.value)
            }
            builder?.url(urlBuilder.build())
        }
    }
}
