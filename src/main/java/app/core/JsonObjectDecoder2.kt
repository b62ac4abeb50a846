/*
 * Decodes a class from one JSON object. It visits only the descriptor elements whose tag is
 * present in the object, and when the structure ends it can reject keys that the descriptor does
 * not name.
 */
package app.core

import java.util.HashSet
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal open class JsonObjectDecoder2(json: JsonFormat, private val jsonObject: JsonObject) :
    AbstractTreeDecoder(json, jsonObject) {
    private var index = 0

    override fun decodeElementIndex(desc: SerialDescriptor): Int {
        // The index advances before the key check, so each call resumes after the element it last
        // returned. Example: with tags a, b and c and an object holding only c, the first call
        // returns 2 and the next returns -1.
        while (index < desc.elementsCount) {
            val name = desc.getTag(index++)
            if (getRootObject().containsKey(name)) return index - 1
        }
        return -1
    }

    override fun endStructure(desc: SerialDescriptor) {
        // Validate keys
        if (!configuration.failOnUnknownKeys || desc is JsonAdditionalKeysStrategy) return
        // Reached only when unknown keys are not allowed and the descriptor does not accept extra
        // keys.
        val validKeys = HashSet<String>(desc.elementsCount)
        for (i in 0 until desc.elementsCount) {
            validKeys += desc.getElementName(i)
        }
        for (key in getRootObject().keys) {
            if (key !in validKeys) {
                throw UnknownJsonKeyException("Encountered an unknown key '$key'")
            }
        }
    }

    override fun getValue(tag: String): JsonElement = getRootObject().getValue(tag)

    override fun getRootObject(): JsonObject {
        return jsonObject
    }
}
