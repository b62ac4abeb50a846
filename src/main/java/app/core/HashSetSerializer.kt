/*
 * Deserializes sets by adding elements one at a time to a HashSet, ignoring the index. Duplicate
 * elements collapse into one, and the builder itself is returned as the result.
 */
package app.core

internal class HashSetSerializer<E>(eSerializer: KSerializer<E>) :
    AbstractCollectionSerializer2<E, Set<E>, HashSet<E>>(eSerializer) {
    override val descriptor: HashSetSerialDescriptor = HashSetSerialDescriptor(eSerializer.descriptor)

    override fun emptyBuilder(): HashSet<E> = HashSet()

    override fun builderSize(builder: HashSet<E>): Int = builder.size

    override fun checkCapacity(builder: HashSet<E>, size: Int) {} // no capacity in HashSet

    override fun insert(builder: HashSet<E>, index: Int, element: E) {
        builder.add(element)
    }

    /**
     * An existing HashSet becomes the builder itself, not a copy.
     */
    override fun toBuilder(collection: Set<E>): HashSet<E> = collection as? HashSet<E> ?: HashSet(collection)

    override fun toResult(builder: HashSet<E>): Set<E> = builder
}
