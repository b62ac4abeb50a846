package com.bilibili.bson.adapter

import com.google.gson.TypeAdapter
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a value wrapped in a JSON array with the delegate adapter: an empty array gives null
 * and elements after the first are skipped. Writes the value as a one-element array.
 */
internal class Adapter<T : Any>(
        private val delegateAdapter: TypeAdapter<T>
) : TypeAdapter<T>() {
    override fun read(reader: JsonReader): T? {
        val token = reader.peek()
        // Input that is not an array throws instead of being read as a bare value.
        if (token != JsonToken.BEGIN_ARRAY) throw JsonSyntaxException("Expecting ${JsonToken.BEGIN_ARRAY} but got $token.")
        reader.beginArray()
        if (reader.peek() == JsonToken.END_ARRAY) {
            reader.endArray()
            return null
        }
        val elem = delegateAdapter.read(reader)
        // Extra elements are skipped so endArray succeeds; [1,2,3] reads as 1.
        while (reader.hasNext()) reader.skipValue()
        reader.endArray()
        return elem
    }

    override fun write(out: JsonWriter, value: T) {
        out.beginArray()
        delegateAdapter.write(out, value)
        out.endArray()
    }
}
