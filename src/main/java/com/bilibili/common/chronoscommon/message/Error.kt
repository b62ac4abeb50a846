/*
 * Defines an error message carried as JSON inside a PackageCodec package, with the inherited extra
 * data encoded alongside it. fromByteArray reverses toByteArray and only accepts payloads that
 * contain an exception object.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep

import app.core.JsonHelper
import app.core.PackageCodec

import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField

@Keep
class Error @JSONCreator constructor(
    @JSONField(name = "exception") val exception: Exception?
) : Message() {

    @Keep
    data class Exception(
        @JSONField(name = "code") var code: Int? = null,
        @JSONField(name = "description") var description: String? = null
    )

    override fun toByteArray(): ByteArray {
        /**
         * The inner return yields an empty array when JSON conversion fails, and a null encode
         * result also gives an empty array.
         */
        return PackageCodec.encode(JsonHelper.toJsonString(this) ?: return byteArrayOf(), extra)
            ?: byteArrayOf()
    }

    companion object {
        const val PACKAGE_MSG_FORMAT_ERROR = -6000
        const val PACKAGE_MSG_NOT_SUPPORT_METHOD = -6001

        const val NATIVE_RUNTIME_ERROR = -7000

        const val PROCESS_RESULT_ERROR = -8000

        fun create(code: Int?, description: String? = null): Error = Error(Exception(code, description))

        fun fromByteArray(bytes: ByteArray): Error? =
            PackageCodec.decode(bytes)?.run {
                JsonHelper.parseObject(first, Error::class.java)?.run {
                    // This non-local return makes fromByteArray return null for JSON that has no
                    // exception field.
                    if (exception == null) {
                        return null
                    }
                    // Restores the extra data that toByteArray packed next to the JSON.
                    extra = second
                    this
                }
            }
    }
}
