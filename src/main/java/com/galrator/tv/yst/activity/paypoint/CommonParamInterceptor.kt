/*
 * Moves the parameters that the inherited addCommonParam fills into a map onto the URL query
 * string, then sets the rebuilt URL on the builder; a null URL or builder leaves the request
 * unchanged.
 */
package com.galrator.tv.yst.activity.paypoint

import com.bilibili.okretro.interceptor.DefaultRequestInterceptor
import java.util.HashMap
import okhttp3.HttpUrl
import okhttp3.Request

class CommonParamInterceptor internal constructor() : DefaultRequestInterceptor() {
    override fun addCommonParamToUrl(url: HttpUrl?, builder: Request.Builder?) {
        if (url == null) return
        val map = HashMap<String, String>()
        addCommonParam(map)
        val urlBuilder = url.newBuilder()
        map.forEach {
            urlBuilder.addQueryParameter(it.key, it.value)
        }
        builder?.url(urlBuilder.build())
    }
}
