/*
 * Serializer for plain strings that reads the value directly from the decoder as a string.
 */
package app.core

object StringSerializer : KSerializer<String> {
    override fun deserialize(decoder: Decoder): String {
        return decoder.decodeString();
    }

    override val descriptor: TypeDescriptor = PrimitiveDescriptors.stringDescriptor
}
