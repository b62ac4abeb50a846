/*
 * Serializes maps as insertion-ordered LinkedHashMaps, reusing an incoming LinkedHashMap directly
 * as the builder and copying any other map, so entries keep their encounter order.
 */
package app.core

class LinkedHashMapSerializer<K, V>(kSerializer: Serializer<K>, vSerializer: Serializer<V>) :
    MapLikeSerializer2<K, V, Map<K, V>, LinkedHashMap<K, V>>(kSerializer, vSerializer) {

    override val descriptor: LinkedHashMapDescriptor =
        LinkedHashMapDescriptor(kSerializer.descriptor, vSerializer.descriptor)

    override fun createDescriptor(): DescriptorBase {
        return descriptor
    }

    override fun emptyBuilder() = LinkedHashMap<K, V>()

    override fun LinkedHashMap<K, V>.builderSize() = size

    /**
     * No pre-sizing is done; the map grows as entries arrive.
     */
    override fun LinkedHashMap<K, V>.checkCapacity(size: Int) = Unit

    override fun Map<K, V>.toBuilder() = this as? LinkedHashMap<K, V> ?: LinkedHashMap(this)

    override fun LinkedHashMap<K, V>.toResult(): Map<K, V> = this
}
