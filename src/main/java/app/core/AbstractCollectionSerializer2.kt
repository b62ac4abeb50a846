/*
 * Serializes collections whose items all share one element serializer: readItem decodes each
 * indexed item with it against the subclass's descriptor and passes it to the subclass's insert.
 */
package app.core

public sealed class AbstractCollectionSerializer2<TElement, TCollection, TBuilder> private constructor(
    private val elementSerializer: KSerializer<TElement>
) : AbstractCollectionSerializer<TElement, TCollection, TBuilder>() {
    /**
     * Built once at construction, so childSerializers returns the same single-entry array on every
     * call.
     */
    private val serializers = arrayOf<KSerializer<*>>(elementSerializer)

    public final override fun childSerializers(): Array<KSerializer<*>> = serializers

    public abstract fun descriptor(): KSerialDescriptor

    protected open override fun readItem(
        decoder: StructuredDecoder,
        index: Int,
        builder: TBuilder,
        checkIndex: Boolean
    ) {
        builder.insert(
            index,
            decoder.decodeValueElement(descriptor(), index, elementSerializer)
        )
    }

    public abstract fun TBuilder.insert(index: Int, element: TElement)
}
