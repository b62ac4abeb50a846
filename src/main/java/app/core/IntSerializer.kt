/*
 * Reads Int values with the decoder's decodeInt and describes them with PrimitiveIntDescriptor.
 */
package app.core

/**
 * Deserializer for [Int] values.
 */
object IntSerializer : KSerializer<Int> {
    override val descriptor: TypeDescriptor = PrimitiveIntDescriptor
    override fun deserializeInt(decoder: Decoder, state: Int): Int = super.deserializeInt(decoder, state)
    override fun deserialize(decoder: Decoder): Int = decoder.decodeInt()
}
