/*
 * Gson helpers: one shared Gson instance, deep copying of JSON trees, serialization into okio
 * Buffers, and lenient readers that return a default or null for missing or mistyped values.
 */
package app.core

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import okio.Buffer

private val GSON = Gson()

val gson: Gson
    get() = GSON

/**
 * Objects and arrays are rebuilt recursively, while primitives and JsonNull are returned as the
 * same instance.
 */
fun <T : JsonElement> T.deepCopy(): T {
    val e = this
    return when (e) {
        is JsonObject -> {
            val obj = JsonObject()
            for (entry in e.entrySet()) {
                obj.addElement(entry.key, entry.value.deepCopy())
            }
            @Suppress("UNCHECKED_CAST")
            obj as T
        }

        is JsonArray -> {
            val arr = JsonArray()
            for (child in e) {
                arr.add(child.deepCopy())
            }
            @Suppress("UNCHECKED_CAST")
            arr as T
        }

        else -> e
    }
}

fun Gson.toJsonString(obj: Any?): String {
    // Null gives the text "null" without calling Gson.
    if (obj == null) return "null"
    val buffer = Buffer()
    // Serializes by the runtime class of obj, so any declared generic type is not used.
    toJson(obj, obj.javaClass, BufferWriters.asWriter(buffer))
    return buffer.readUtf8()
}

/**
 * A numeric string such as "1.5" gives 1.5f; an unparseable string, a non-primitive or null gives
 * the default, NaN unless one is passed.
 */
fun JsonElement?.getAsFloatOr(default: Float = Float.NaN): Float {
    val e = this
    if (e !is JsonPrimitive) return default
    if (e.isNumber) return e.asFloat
    if (e.isString) return e.asString.parseFloatOrNull()?.toFloat() ?: default
    return default
}

fun JsonObject.getObject(key: String): JsonObject? = get(key) as? JsonObject

fun JsonObject.getObjectFirst(key: String, vararg alternatives: String): JsonObject? {
    // Tries key first, then each alternative in order; a value that is not a JsonObject is
    // skipped.
    return getObject(key) ?: alternatives.asSequence().mapNotNull { getObject(it) }.firstOrNull()
}

fun JsonObject.getDoubleOrNull(key: String): Double? {
    val prim = get(key) as? JsonPrimitive ?: return null
    return when {
        prim.isNumber -> prim.asDouble
        prim.isString -> prim.asString.parseDoubleOrNull()
        else -> null
    }
}

/**
 * Numbers and booleans come back in string form; null or a non-primitive gives null.
 */
fun JsonElement?.getStringOrNull(): String? = (this as? JsonPrimitive)?.asString

fun JsonObject.getStringField(key: String): String? = get(key).getStringOrNull()

fun Gson.toBuffer(obj: Any?): Buffer {
    // Unlike toJsonString, a null obj is passed through to Gson.
    return writeTo(obj, Buffer())
}

fun Gson.writeTo(obj: Any?, output: Buffer): Buffer {
    toJson(obj, BufferWriters.asWriter(output))
    return output
}
