/*
 * Decodes a JSON object as a flat run of alternating keys and values: element 2k is key k as a
 * literal, and 2k+1 is its value, both named by that key.
 */
package app.core

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonLiteral
import kotlinx.serialization.json.JsonObject

internal class JsonObjectDecoder3(json: JsonFormat, private val obj: JsonObject) : JsonObjectDecoder2(json, obj) {

    private val keys = obj.keys.toList()
    private val elementCount = keys.size * 2  // A key and corresponding value on each iteration
    private var currentIndex = -1

    override fun getElementName(desc: TypeDescriptor, index: Int): String =
        keys[index / 2]

    override fun decodeElementIndex(desc: TypeDescriptor): Int {
        // For {"a":1} this yields 0, then 1, then -1 on this and every later call.
        if (currentIndex < elementCount - 1) currentIndex++
        else return -1
        return currentIndex
    }

    override fun getValue(tag: String): JsonElement =
        if (currentIndex % 2 == 0) JsonLiteral(tag) else obj.getValue(tag)

    override fun getJson(): JsonObject = obj

    override fun endStructure(desc: TypeDescriptor) {}

}
