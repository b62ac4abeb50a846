/*
 * Decodes map entries as a key element followed by a value element and puts each pair into a
 * mutable map builder. The key and value serializers are also returned as the two child
 * serializers.
 */
package app.core

sealed class MapLikeSerializer2<Key, Value, TCollection, TBuilder : MutableMap<Key, Value>>(
    private val keySerializer: KSerializer<Key>,
    private val valueSerializer: KSerializer<Value>
) : AbstractCollectionSerializer<Map.Entry<Key, Value>, TCollection, TBuilder>() {
    abstract val descriptor: SerialDescriptor
    private val serializers: Array<KSerializer<*>> = arrayOf(keySerializer, valueSerializer)

    final override fun childSerializers(): Array<KSerializer<*>> = serializers

    final override fun readItem(
        decoder: StructuredDecoder,
        index: Int,
        builder: TBuilder,
        checkIndex: Boolean
    ) {
        val key: Key =
            decoder.decodeValueElement(
                descriptor,
                index,
                keySerializer
            )
        // With checkIndex, the decoder must report the value at index + 1, so a key at 4 needs
        // value index 5; any other index makes require throw IllegalArgumentException. Without it,
        // index + 1 is assumed.
        val vIndex =
            if (checkIndex) {
                val arrayIndex = decoder.decodeElementIndex(descriptor)
                require(arrayIndex == index + 1) { "Value must follow key in a map, index for key: $index, returned index for value: $arrayIndex" }
                arrayIndex
            } else {
                index + 1
            }
        // For a repeated key whose value kind is not primitive, the new element updates the stored
        // value; otherwise the decoded value replaces it.
        builder[key] =
            if (builder.containsKey(key) && valueSerializer.descriptor.kind !is PrimitiveKind) {
                decoder.decodeUpdatingElement(
                    descriptor,
                    vIndex,
                    valueSerializer,
                    builder.getValue(key)
                )
            } else {
                decoder.decodeValueElement(
                    descriptor,
                    vIndex,
                    valueSerializer
                )
            }
    }
}
