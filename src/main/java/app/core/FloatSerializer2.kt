/*
 * Reads a Float straight from the decoder; decodeWithOld defers to the KSerializer default, and
 * the descriptor is FloatSerializer.
 */
package app.core

object FloatSerializer2 : KSerializer<Float> {
    override val descriptor: TypeDescriptor = FloatSerializer

    override fun decodeWithOld(decoder: Decoder, old: Float): Float {
        return super.decodeWithOld(decoder, old)
    }

    override fun deserialize(decoder: Decoder): Float = decoder.decodeFloat()
}
