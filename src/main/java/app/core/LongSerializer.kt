package app.core

/**
 * A serializer for [Long] values.
 */
object LongSerializer : ValueDeserializer<Long> {

    override val descriptor: ValueDescriptor = LongSerialDescriptor

    /**
     * Reads straight from the decoder; no conversion or range check happens here.
     */
    override fun deserialize(decoder: ValueDecoder): Long = decoder.decodeLong()
}
