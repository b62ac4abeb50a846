/*
 * Bridges vv2 to HashMap, so an incoming Map becomes a HashMap builder and the finished builder is
 * returned as the Map result.
 */
package app.core

internal class HashMapSerializer<K, V> (
    kSerializer: te2<K>,
    vSerializer: te2<V>
) : vv2<K, V, Map<K, V>, HashMap<K, V>>(kSerializer, vSerializer) {
    override val descriptor: eo1 = eo1(kSerializer.descriptor, vSerializer.descriptor)
    override fun d(): HashMap<K, V> = hashMapOf()
    override fun HashMap<K, V>.builderSize(): Int = size
    /**
     * No-op, since a HashMap grows on its own and needs no pre-sizing.
     */
    override fun HashMap<K, V>.checkCapacity(size: Int) {}

    override fun Map<K, V>.toBuilder(): HashMap<K, V> {
        // An existing HashMap is reused as the builder; any other Map is copied into a new
        // HashMap.
        val hashMap = (this as? HashMap<K, V>)
        return if (hashMap != null) hashMap else HashMap(this)
    }

    override fun HashMap<K, V>.toResult(): Map<K, V> = this
}
