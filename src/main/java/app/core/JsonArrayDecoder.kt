/*
 * Feeds a JsonArray to a tree decoder by position. Element indexes are handed out in order, turned
 * into string tags by getElementName, and parsed back with toInt to fetch the element.
 */
package app.core

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

/**
 * Decoder over the elements of a JsonArray, using the element index as tag
 */
private class JsonArrayDecoder(json: JsonFormat, private val array: JsonArray) :
    AbstractTreeDecoder(json, array, null) {

    private val size: Int = getJsonArray().e().size

    /**
     * Starts at -1 so that the first call yields 0.
     */
    private var index = -1

    override fun getJsonArray(): JsonArray {
        return array
    }

    /**
     * With size 2 this yields 0, then 1, then -1 on every later call; an empty array yields -1 at
     * once.
     */
    override fun decodeElementIndex(desc: TypeDescriptor): Int = if (index < size - 1) ++index else -1

    override fun getElementName(desc: TypeDescriptor, index: Int): String {
        return index.toString()
    }

    override fun getCurrentElement(tag: String): JsonElement = getJsonArray()[tag.toInt()]
}
