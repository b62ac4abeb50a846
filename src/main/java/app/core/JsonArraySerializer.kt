/*
 * Decodes a JsonArray. It first checks that the decoder is a JSON element decoder, then reads a
 * list of JsonElement values and wraps it.
 */
package app.core

import kotlinx.serialization.json.JsonArray

internal object JsonArraySerializer : KSerializer<JsonArray> {
    override val descriptor: SerialDescriptor =
        NamedDescriptor("JsonArray", JsonElementSerializer.descriptor)

    override fun deserialize(decoder: Decoder): JsonArray {
        decoder.validateElementDecoder()
        return JsonArray(ArrayListSerializer(JsonElementSerializer).deserialize(decoder))
    }
}
