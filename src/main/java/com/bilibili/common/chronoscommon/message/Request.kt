/*
 * Wraps a method call as a Message: a method tag, a JSON object of arguments, and the extra map
 * carried alongside. Outbound, create takes the tag from the argument object's annotation value
 * and converts the object to JSON, then toByteArray serializes the wrapper and hands it to
 * PackageCodec. Inbound, parse reverses that path, and parseArgs turns args back into a typed
 * object.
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
class Request : Message {

    companion object Factory {

        /**
         * Returns null if decoding fails, if JSON parsing fails, or if the method tag is null or
         * empty. decoded.first feeds the JSON parser and decoded.second becomes extra.
         */
        fun parse(bytes: ByteArray): Request? {
            val decoded = PackageCodec.decode(bytes)
            return decoded?.let {
                JsonHelper.parseObject(decoded.first, Request::class.java)?.let { request ->
                    if (request.method.isNullOrEmpty()) {
                        return null
                    }
                    request.extra = decoded.second
                    return request
                }
            }
        }

        /**
         * Returns null when AnnotationUtils finds no annotation value on the instance. args may
         * still be null if the JSON conversion fails.
         */
        fun <T> create(instance: T, extra: Map<String, ByteArray>?): Request? {
            val method = AnnotationUtils.getAnnotationValueOf(instance) ?: return null

            return Request(
                method,
                JsonHelper.toJsonObject(instance)
            ).also {
                it.extra = extra
            }
        }
    }

    /**
     * fastjson builds parsed requests through this constructor, filling method and args from the
     * "method" and "args" keys.
     */
    @JSONCreator
    constructor(
        @JSONField(name = "method") method: String?,
        @JSONField(name = "args") args: JSONObject?
    ) : super() {
        this.method = method
        this.args = args
    }

    /**
     * The method tag of this [Request].
     */
    val method: String?

    /**
     * The method parameters of this [Request].
     */
    val args: JSONObject?

    fun <T> parseArgs(type: Class<T>): T? {
        return args?.let {
            return JsonHelper.toJavaObject(it, type)
        }
    }

    /**
     * An empty array stands for every failure: an empty method, a failed serialization and a
     * failed encoding all return it, so callers cannot tell these cases apart.
     */
    override fun toByteArray(): ByteArray {
        if (method.isNullOrEmpty()) {
            return ByteArray(0)
        }

        val content = JsonHelper.toJsonString(this) ?: return ByteArray(0)

        return PackageCodec.encode(content, extra) ?: ByteArray(0)
    }
}
