/*
 * Wraps the reply to a call as a Message: a JSON result object plus the extra map. create turns an
 * annotated reply object, or no object at all, into that result. toByteArray serializes it through
 * JsonHelper and PackageCodec, and parse and parseResult reverse that path.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.AnnotationUtils
import app.core.JsonHelper
import app.core.PackageCodec
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField

@Keep
class Response : Message {
    companion object Factory {

        /**
         * Rejects a decoded response whose "result" is missing or null, so every parsed response
         * has a non-null result; decoded.second becomes extra.
         */
        fun parse(bytes: ByteArray): Response? {
            val decoded = PackageCodec.decode(bytes)
            return decoded?.let {
                JsonHelper.parseObject(decoded.first, Response::class.java)?.let { response ->
                    if (response.result == null) {
                        return null
                    }

                    response.extra = decoded.second
                    return response
                }
            }
        }

        /**
         * A null instance is allowed and yields an empty result object. A non-null instance that
         * AnnotationUtils finds unannotated returns null. If the JSON conversion gives null, the
         * result also falls back to an empty object.
         */
        fun <T> create(instance: T?, extra: Map<String, ByteArray>?): Response? {
            if (instance != null && !AnnotationUtils.hasAnnotationOf(instance)) {
                return null
            }

            return Response(
                instance?.let { JsonHelper.toJsonObject(instance) } ?: JSONObject()
            ).also {
                it.extra = extra
            }
        }
    }

    @JSONCreator
    constructor (
        @JSONField(name = "result") result: JSONObject?
    ) : super() {
        this.result = result
    }

    /**
     * The result payload of this [Response].
     */
    val result: JSONObject?

    fun <T> parseResult(type: Class<T>): T? {
        return result?.let {
            return JsonHelper.toJavaObject(it, type)
        }
    }

    /**
     * Unlike Request, nothing is validated first; only a serialization or encoding failure yields
     * the empty array.
     */
    override fun toByteArray(): ByteArray {
        val content = JsonHelper.toJsonString(this) ?: return ByteArray(0)

        return PackageCodec.encode(content, this.extra) ?: ByteArray(0)
    }
}
