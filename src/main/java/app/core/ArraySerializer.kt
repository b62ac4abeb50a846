/*
 * Deserializes into a typed array by collecting decoded elements in an ArrayList, inserting them
 * at their positions, and converting the list to an Array of elementClass at the end; an existing
 * array is reopened through its list view.
 */
package app.core

import kotlin.reflect.KClass

class ArraySerializer<T : Any, E : T?>(
    private val elementClass: KClass<T>,
    eSerializer: KSerializer<E>
) : AbstractCollectionSerializer2<E, Array<E>, ArrayList<E>>(eSerializer) {
    override val descriptor: ArrayTypeDescriptor = ArrayTypeDescriptor(eSerializer.descriptor)

    override fun builder(): ArrayList<E> = ArrayList()

    override fun ArrayList<E>.builderSize(): Int = size

    override fun ArrayList<E>.checkCapacity(size: Int) {
        ensureCapacity(size)
    }

    override fun Array<E>.toBuilder(): ArrayList<E> = ArrayList(asList())

    override fun ArrayList<E>.insert(index: Int, element: E) {
        add(index, element)
    }

    /**
     * elementClass is needed because E is erased at runtime, so the array's element type must come
     * from it.
     */
    override fun ArrayList<E>.toResult(): Array<E> = ArrayConverters.toArray(this, elementClass)
}
