/*
 * Serializer for f values. deserialize validates the decoder, and when decodeNotNullMark is true
 * it reads a string and converts it with toJsonElement. Otherwise it delegates to
 * JsonObjectDecoder. Its descriptor is one shared JsonPrimitiveDescriptor that reports a primitive
 * kind.
 */
package app.core

import kotlinx.serialization.json.f

internal object JsonPrimitiveSerializer : KSerializer<f> {
    override fun deserialize(decoder: Decoder): f {
        validateElementDecoder(decoder)
        return if (decoder.decodeNotNullMark()) decoder.decodeString().toJsonElement()
        else decoder.decodeSerializableValue(JsonObjectDecoder)
    }

    override fun patch(decoder: Decoder, old: f): f =
        super.patch(decoder, old)

    override val descriptor: TypeDescriptor
        get() = JsonPrimitiveDescriptor.descriptor

    private class JsonPrimitiveDescriptor private constructor() :
        kotlinx.serialization.internal.b("JsonPrimitive") {

        companion object {
            val descriptor = JsonPrimitiveDescriptor()
        }

        override val kind: NonInstantiable
            get() = SerialKinds.Primitive
    }
}
