/*
 * Deserializes a literal element by validating the decoder and then building the result from
 * decoder.decodeString(); its descriptor is named JsonLiteral and has the Literal kind.
 */
package app.core

import kotlinx.serialization.internal.b
import kotlinx.serialization.json.c

object JsonLiteralSerializer : ElementDeserializer<c> {
    override val descriptor: ElementDescriptor
        get() = JsonLiteralDescriptor

    override fun deserialize(decoder: ElementDecoder): c {
        JsonElementSerializerUtil.validateElementDecoder(decoder)
        var literal = c(decoder.decodeString())
        return literal;
    }
}

private object JsonLiteralDescriptor : b("JsonLiteral") {
    override val kind: ElementKind
        get() = ElementKinds.Literal
}
