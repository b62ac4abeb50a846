/*
 * Turns nullable strings into JSON primitives, mapping null to JsonNull, and reads an element's
 * primitive content back as a string.
 */
package app.core

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonLiteral
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

fun toJsonElement(value: String?): JsonPrimitive {
    if (value == null) return JsonNull
    return JsonLiteral(value)
}

fun JsonElement.contentString(): String = primitive.content
