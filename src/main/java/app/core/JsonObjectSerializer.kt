package app.core

import kotlinx.serialization.json.JsonObject

/**
 * Serializer for [JsonObject] that reads its content through a linked hash map serializer.
 */
internal object JsonObjectSerializer : KSerializer<JsonObject> {

    override val descriptor: SerialDescriptor = SerialDescriptorBuilder("JsonObject", StringSerializer.descriptor, JsonElementSerializer.descriptor)

    override fun deserialize(decoder: Decoder): JsonObject {
        // Rejects decoders that are not JSON decoders before reading anything.
        validateJsonDecoder(decoder)
        // A linked map keeps the keys in input order.
        return JsonObject(LinkedHashMapSerializer(StringSerializer, JsonElementSerializer).deserialize(decoder))
    }
}
