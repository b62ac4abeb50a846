/*
 * Decodes a Unit value by consuming a nothing marker from the decoder.
 */
package app.core

object UnitSerializer : DeserializationStrategy<Unit> {
    override val descriptor: SerialDescriptor = UnitDescriptor

    override fun deserialize(decoder: Decoder) { decoder.decodeNothing() }
}
