/*
 * Makes a non-null serializer accept null. Every decode first reads a not-null mark, then either
 * hands off to the wrapped serializer or decodes a null. Given a non-null old value, decodeWithOld
 * merges into it through decodeSerializableInto. With a null old value there is nothing to merge
 * into, so it reads a fresh value through deserialize. The descriptor is a wrapper that forwards
 * every query to the wrapped descriptor.
 */
package app.core

class NullableSerializer<T : Any>(private val serializerProvider: KSerializer<T>) : KSerializer<T?> {
    override val descriptor: TypeDescriptor = DescriptorWrapper(serializerProvider.descriptor)

    override fun decodeWithOld(decoder: Decoder, old: T?): T? {
        if (old == null) return deserialize(decoder)
        return if (decoder.decodeNotNullMark()) decoder.decodeSerializableInto(
            this.serializerProvider,
            old
        ) else decoder.decodeNull()
    }

    override fun deserialize(decoder: Decoder): T? {
        return if (decoder.decodeNotNullMark()) decoder.decodeSerializableValue(this.serializerProvider) else decoder.decodeNull()
    }


    /*
     * Delegates everything to the original descriptor;
     * equality and hash code are derived from it.
     */
    private class DescriptorWrapper(private val original: TypeDescriptor) : TypeDescriptor {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A wrapper never equals the bare original descriptor, only another wrapper around an
            // equal one.
            if (other !is DescriptorWrapper) return false
            return original == other.original
        }

        override fun hashCode(): Int {
            return original.hashCode() * 31
        }

        override val name: String
            get() = original.name

        override fun getElementIndex(name: String): Int = original.getElementIndex(name)

        override fun getElementDescriptor(index: Int): TypeDescriptor =
            original.getElementDescriptor(index)

        override fun elementsCount(): Int = original.elementsCount()

        override fun getElementName(index: Int): String =
            original.getElementName(index)

        override val kind: NonInstantiable
            get() = original.kind
    }
}
