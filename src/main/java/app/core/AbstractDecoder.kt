/*
 * Turns element-level decoding calls into value-level ones. Each final element method ignores its
 * descriptor and index and forwards to decodeInt, decodeString, decodeSerializableValue,
 * decodeNullableSerializableValue or decodeSerializableInto, which subclasses supply along with
 * beginStructure.
 */
package app.core

abstract class AbstractDecoder : Decoder, StructuredDecoder {
    private val updateMode: ConflictStrategy = ConflictStrategy.UPDATE


    abstract override fun decodeString(): String

    abstract override fun decodeInt(): Int

    /**
     * Decodes Unit as a structure with no elements by opening one for the unit serializer's
     * descriptor and closing it at once.
     */
    override fun decodeNothing() {
        UnitSerializer.instance.let { beginStructure(it.descriptor).endStructure(it.descriptor) }
    }

    final override fun <T> decodeNullableElement(desc: TypeDescriptor, index: Int, deserializer: DeserializationStrategy<T>): T? {
        return decodeNullableSerializableValue(deserializer)
    }

    abstract fun <T> decodeNullableSerializableValue(deserializer: DeserializationStrategy<T>): T?

    abstract override fun beginStructure(desc: TypeDescriptor, vararg typeParams: KSerializer<*>): StructuredDecoder

    final override fun <T> decodeUpdatingElement(desc: TypeDescriptor, index: Int, deserializer: DeserializationStrategy<T>, old: T): T {
        return decodeSerializableInto(deserializer, old)
    }

    abstract override fun <T> decodeSerializableInto(deserializer: DeserializationStrategy<T>, old: T): T

    abstract override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T

    /**
     * The element index is simply the next decoded Int, so the stream must hold it at this point.
     */
    final override fun decodeElementIndexAt(desc: TypeDescriptor, index: Int): Int {
        return decodeInt()
    }

    final override fun decodeStringElement(desc: TypeDescriptor, index: Int): String {
        return decodeString()
    }

    final override fun <T> decodeValueElement(desc: TypeDescriptor, index: Int, deserializer: DeserializationStrategy<T>): T {
        return decodeSerializableValue(deserializer)
    }
}
