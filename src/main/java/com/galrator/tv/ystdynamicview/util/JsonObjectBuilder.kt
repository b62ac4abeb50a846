/*
 * Wraps a Gson JsonObject so code inside the builder's scope can write "key".kv(value), storing
 * the value under the receiver string. Each kvNotNull overload skips the key entirely when the
 * value is null.
 */
package com.galrator.tv.ystdynamicview.util

import androidx.annotation.RestrictTo
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Builds a [JsonObject] through key-value extension helpers on the key string.
 */
@JvmInline
@RestrictTo(RestrictTo.Scope.LIBRARY)
value class JsonObjectBuilder(
    val json: JsonObject = JsonObject()
) {

    /**
     * Gson stores a null value as JSON null, so the key still appears in the output; use kvNotNull
     * to leave it out.
     */
    fun String.kv(value: JsonElement?) {
        json.add(this, value)
    }

    fun String.kvNotNull(value: JsonElement?) {
        value?.let { kv(it) }
    }

    fun String.kv(value: String?) {
        json.addProperty(this, value)
    }

    fun String.kvNotNull(value: String?) {
        value?.let { kv(it) }
    }

    fun String.kv(value: Boolean?) {
        json.addProperty(this, value)
    }

    fun String.kvNotNull(value: Boolean?) {
        value?.let { kv(it) }
    }

    fun String.kv(value: Number?) {
        json.addProperty(this, value)
    }

    fun String.kvNotNull(value: Number?) {
        value?.let { kv(it) }
    }

    fun String.kv(value: Char?) {
        json.addProperty(this, value)
    }

    fun String.kvNotNull(value: Char?) {
        value?.let { kv(it) }
    }
}
