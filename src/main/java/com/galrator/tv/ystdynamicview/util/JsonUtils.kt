/*
 * Provides small Gson helpers for building JsonObjects and reading them back as string maps or
 * nullable primitives.
 */
package com.galrator.tv.ystdynamicview.util

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

val gson = Gson()

/**
 * 通过Builder模式，构建JSON对象
 */
inline fun json(buildBlock: JsonObjectBuilder.() -> Unit): JsonObject {
    val builder = JsonObjectBuilder()
    builder.buildBlock()
    return builder.json
}

/**
 * 将JSON对象转换为Map
 */
fun jsonObjectToMap(obj: JsonObject?): Map<String, String?> {
    // A null object gives an empty map. Each key maps to its element's string form.
    return obj?.keySet()?.associateWith {
        obj[it]?.asString
    } ?: mutableMapOf()
}

/**
 * 将JSON对象转换为Map，空值转为空字符串
 */
fun jsonObjectToOptMap(obj: JsonObject?): Map<String, String> {
    return obj?.keySet()?.associateWith {
        // JSON nulls and nested objects become empty strings instead of being read as text.
        obj[it]?.takeUnless { e -> e.isJsonNull || e.isJsonObject }?.asString.orEmpty()
    } ?: mutableMapOf()
}

/**
 * 从JSON中获取可空Int
 */
fun JsonElement?.dviOptInt(): Int? = (this as? JsonPrimitive)?.asInt

/**
 * 从JSON中获取可空String
 */
fun JsonElement?.dviOptString(): String? = (this as? JsonPrimitive)?.asString
