package app.core

/**
 * A serializer for [Byte] values.
 */
object ByteSerializer : ValueDeserializer<Byte> {

    override val descriptor: ValueDescriptor = ByteDescriptor

    /**
     * Delegates entirely to the decoder's byte read; nothing is validated here.
     */
    override fun deserialize(decoder: ValueDecoder): Byte = decoder.decodeByte()
}
