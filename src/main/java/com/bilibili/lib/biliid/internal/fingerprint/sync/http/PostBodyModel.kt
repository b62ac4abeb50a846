/*
 * Serializes a key and its content into a two-field JSON object string, such as
 * {"key":"k","content":"c"}, for use as a request body.
 */
package com.bilibili.lib.biliid.internal.fingerprint.sync.http

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
internal data class PostBodyModel(val key: String, val content: String) {
    fun toJsonString(): String {
        return JSONObject().also {
            it.put("key", key)
            it.put("content", content)
        }.toString()
    }
}
