/*
 * Gson factory that serializes enums implementing EnumWithJsonValue by their value instead of
 * their name. create returns an adapter only for types that are both Enum and EnumWithJsonValue.
 * On read, the adapter decodes JSON with the adapter for the interface's resolved type argument
 * and picks the matching constant. On write, it emits the constant's value using the adapter for
 * the value's runtime class.
 */
package com.bilibili.bson.adapter

import com.bilibili.bson.internal.TypeUtils2
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * TypeAdapterFactory for enum type which implementing [EnumWithJsonValue].
 **/
class EnumWithJsonValueTypeAdapterFactory : TypeAdapterFactory {

    private class EnumWithJsonValueTypeAdapter(
            private val gson: Gson,
            private val rawType: Class<*>
    ) : TypeAdapter<Any?>() {
        override fun read(reader: JsonReader): Any? {
            // The type argument is resolved again on every read call.
            val targetType = TypeUtils2.resolveTypeArgument(rawType, rawType, EnumWithJsonValue::class.java)
            val deserializedJsonValue = gson.getAdapter(TypeToken.get(targetType)).read(reader)
            // Matching uses equals; an unmatched value, or null enumConstants, yields null rather
            // than an exception.
            return rawType.enumConstants?.firstOrNull {
                (it as EnumWithJsonValue<*>).value == deserializedJsonValue
            }
        }

        override fun write(out: JsonWriter, value: Any?) {
            if (value == null) {
                out.nullValue()
            } else {
                val toWriteValue = (value as EnumWithJsonValue<*>).value
                if (toWriteValue == null) out.nullValue()
                else gson.getAdapter(toWriteValue.javaClass).write(out, toWriteValue)
            }
        }
    }

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        // Both checks must pass; a plain enum or a non-enum implementation returns null, which
        // leaves the type to other factories.
        return if (Enum::class.java.isAssignableFrom(rawType) &&
                EnumWithJsonValue::class.java.isAssignableFrom(rawType)) {
            EnumWithJsonValueTypeAdapter(gson, rawType) as TypeAdapter<T>
        } else null
    }
}
