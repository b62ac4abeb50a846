/*
 * Wraps a Retrofit response whose body the chosen parser has already turned into a Payload,
 * copying status and headers into plain fields.
 */
package com.bilibili.common.chronoscommon.plugins

import retrofit2.Response

class ParsedResponse(val statusCode: Int, val headers: HashMap<String, Any>, val body: Payload?) {
    class Payload(val text: String? = null, val bytes: ByteArray? = null)
    companion object Factory {
        fun fromResponse(rawResponse: Response<Payload>) = ParsedResponse(rawResponse.code(),
                HashMap<String, Any>().apply {
                    rawResponse.headers().run {
                        // A header name that repeats keeps only its last value.
                        for (i in 0 until size()) {
                            put(name(i), value(i))
                        }
                    }
                }, rawResponse.body())
    }
}
