/*
 * Serializes Double values by reading them directly from the decoder, with patch delegated to the
 * interface's default behaviour.
 */
package app.core

/**
 * A double serializer class.
 */
object DoubleSerializer : KSerializer<kotlin.Double> {
    override val descriptor: TypeDescriptor = DoubleDescriptor

    override fun patch(decoder: Decoder, old: kotlin.Double): kotlin.Double = super.patch(decoder, old)
    override fun deserialize(decoder: Decoder): kotlin.Double = decoder.decodeDouble()
}
