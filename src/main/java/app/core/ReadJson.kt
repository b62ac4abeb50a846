/*
 * Chooses a decoder by the element's runtime type, then decodes it with the given deserializer;
 * elements of type c and d are both cast to f and share JsonPrimitiveDecoder.
 */
package app.core

internal fun <T> Json.readJson(element: kotlinx.serialization.json.b, deserializer: DeserializationStrategy<T>): T =
    when (element) {
        is kotlinx.serialization.json.e -> JsonObjectDecoder(this, element)
        is kotlinx.serialization.json.a -> JsonArrayDecoder(this, element)
        is kotlinx.serialization.json.c, kotlinx.serialization.json.d ->
            JsonPrimitiveDecoder(this, element as kotlinx.serialization.json.f)
    }.decodeWith(deserializer)
