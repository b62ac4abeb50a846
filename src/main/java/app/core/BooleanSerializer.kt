/*
 * Reads a Boolean straight from the decoder and reuses BooleanType's descriptor; patch defers to
 * the interface default.
 */
package app.core

object BooleanSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor = BooleanType.descriptor

    override fun patch(decoder: Decoder, old: Boolean): Boolean = super.patch(decoder, old)

    override fun deserialize(decoder: Decoder): Boolean {
        return decoder.decodeBoolean()
    }
}
