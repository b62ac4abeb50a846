package app.core

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Static forms of [JsonObjectBuilder] over a plain [JsonObject] (the builder is a value class, so
 * its instance is the JsonObject itself), plus a small builder block.
 */
object JsonObjects {
    fun wrap(json: JsonObject): JsonObject = json

    fun create(json: JsonObject): JsonObject = json

    /** Builds a new object with [block], e.g. `create<JsonObject> { putInt("status", 0) }`. */
    @Suppress("UNCHECKED_CAST")
    fun <T : JsonElement> create(block: JsonObject.() -> Unit): T = JsonObject().apply(block) as T

    fun putInt(json: JsonObject, key: String, value: Int) = JsonObjectBuilder(json).putNumber(key, value)

    fun putString(json: JsonObject, key: String, value: String?) = JsonObjectBuilder(json).putString(key, value)

    fun put(json: JsonObject, key: String, element: JsonElement?) = JsonObjectBuilder(json).putElement(key, element)
}

fun JsonObject.putInt(key: String, value: Int) = JsonObjectBuilder(this).putNumber(key, value)

/** A null element is stored as JSON null. */
fun JsonObject.putElement(key: String, element: JsonElement?) = JsonObjectBuilder(this).putElement(key, element)

/** A null value is stored as JSON null, so the key is always present. */
fun JsonObject.putNullableInt(key: String, value: Int?) = JsonObjectBuilder(this).putNumber(key, value)

fun JsonObject.putNullableString(key: String, value: String?) = JsonObjectBuilder(this).putString(key, value)

/**
 * The object under [key]; when the value is an array, its first element if that is an object.
 * Anything else gives null.
 */
fun JsonObject.getFirstObjectIfArray(key: String): JsonObject? {
    val value = get(key) ?: return null
    if (value.isJsonObject) return value.asJsonObject
    if (value.isJsonArray) return value.asJsonArray.firstOrNull()?.takeIf { it.isJsonObject }?.asJsonObject
    return null
}

/** The object under the first of [keys] that holds one (array values read as in [getFirstObjectIfArray]). */
fun JsonObject.getObjectByKeys(vararg keys: String): JsonObject? {
    for (key in keys) {
        getFirstObjectIfArray(key)?.let { return it }
    }
    return null
}
