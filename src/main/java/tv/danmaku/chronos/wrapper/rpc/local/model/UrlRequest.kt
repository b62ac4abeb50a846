/*
 * Param gives a URL request's url, method, parameters, headers, format, timeout and ungzip flag,
 * and Result returns code, content, format and headers.
 */
package tv.danmaku.chronos.wrapper.rpc.local.model

import androidx.annotation.Keep

@Keep
class UrlRequest {
    @Keep
    class Param {
        var url: String? = null
        var method: String? = null
        var parameters: Map<String, String>? = null
        var header: Map<String, String>? = null
        var format: String? = null
        var timeout: Int? = null
        var ungzip: Boolean? = null
    }

    @Keep
    class Result {
        /**
         * Unlike the other fields, code is non-null and starts at 0.
         */
        var code: Int = 0
        var content: String? = null
        var format: String? = null
        var header: HashMap<String, Any>? = null
    }
}
