package com.bilibili.bson.adapter

import app.core.parseColorOrNull
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads colors given as strings into ints and writes them back as "#AARRGGBB" hex.
 **/
class StringIntColorTypeAdapter : TypeAdapter<Any>() {

    override fun write(out: JsonWriter, value: Any) {
        // The value must be a Number, or this cast throws.
        writeHex(out, (value as Number).toInt())
    }

    override fun read(reader: JsonReader): Int? {
        val colorStr = reader.nextString()
        return parseColorOrNull(colorStr)
    }

    fun writeHex(out: JsonWriter, value: Int) {
        // Masking to unsigned 32 bits keeps negative ints at eight digits: -1 becomes "#FFFFFFFF".
        val hex = String.format("#%08X", 0xffffffff and value.toLong())
        out.value(hex)
    }
}
