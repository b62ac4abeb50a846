/*
 * Keeps one shared Gson for JSON serialization, typed parsing helpers, and array-aware string
 * rendering; the Objects holder re-exposes the same Gson and serializer as Java statics.
 */
package com.bilibili.lib.foundation.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

val sGlobalGson = Gson()

/**
 * The anonymous TypeToken subclass keeps T's generic arguments, so a List<Foo> parses into Foo
 * elements.
 */
inline fun <reified T> Gson.parseJson(json: String): T {
    return fromJson<T>(json, object : TypeToken<T>() {}.type)
}

inline fun <reified T> Gson.parseJson(json: Reader): T {
    return fromJson<T>(json, object : TypeToken<T>() {}.type)
}

fun Any.toJsonString(): String {
    return sGlobalGson.toJson(this)
}

/**
 * Arrays print by content, nested ones recursively: arrayOf(intArrayOf(1, 2)) gives [[1, 2]].
 */
fun Any?.toDeepString(): String {
    return when {
        this == null -> "null"
        !javaClass.isArray -> toString()
        else -> when (this) {
            is LongArray -> contentToString()
            is IntArray -> contentToString()
            is ShortArray -> contentToString()
            is ByteArray -> contentToString()
            is DoubleArray -> contentToString()
            is FloatArray -> contentToString()
            is CharArray -> contentToString()
            is BooleanArray -> contentToString()
            is Array<*> -> contentDeepToString()
            else -> toString()
        }
    }
}

/**
 * The same members for callers that name the holder: Objects.sGlobalGson, Objects.toJsonString(x).
 */
object Objects {
    @JvmField
    val sGlobalGson: Gson = com.bilibili.lib.foundation.util.sGlobalGson

    @JvmStatic
    fun getSGlobalGson(): Gson = sGlobalGson

    @JvmStatic
    fun toJsonString(any: Any): String = any.toJsonString()
}
