/*
 * Declares element-by-element decoding of a structured value against a SerialDescriptor: typed
 * reads of strings, ints, nested, nullable and updated values, plus queries for the next element
 * index and the collection size. decodeCollectionSize and endStructure have defaults, which return
 * -1 and do nothing.
 */
package app.core

interface StructuredDecoder {
    public open fun decodeCollectionSize(desc: SerialDescriptor): Int { return -1; }

    public abstract fun decodeStringElement(desc: SerialDescriptor, index: Int): String;

    public abstract fun decodeElementIndex(desc: SerialDescriptor): Int;

    public abstract fun decodeIntElement(desc: SerialDescriptor, index: Int): Int;

    public abstract fun <T> decodeValueElement(desc: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T>): T;

    public abstract fun <T> decodeUpdatingElement(desc: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T>, old: T): T;

    public open fun endStructure(desc: SerialDescriptor) { }

    public abstract val context: SerializersModuleProvider

    public abstract fun <T> decodeNullableElement(desc: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T>): T?;
}
