/*
 * Serializer for JsonElement whose descriptor reports the Json kind. deserialize calls
 * validateElementDecoder and then reads the whole element from the decoder as a JsonDecoder.
 */
package app.core

import kotlinx.serialization.json.JsonElement

object JsonElementSerializer : KSerializer<JsonElement> {
    override val descriptor: SerialDescriptor =
        object : kotlinx.serialization.internal.b("JsonElementSerializer") {
            override val kind: DescriptorKind
                get() = ElementKind.Json
        }

    override fun deserialize(decoder: Decoder): JsonElement {
        decoder.validateElementDecoder()
        // A decoder that is not a JsonDecoder makes this cast throw ClassCastException.
        return (decoder as JsonDecoder).decodeJson()
    }
}
