package app.core

import java.util.ArrayList

public class mb<E>(element: te2<E>) : qj2<E, List<E>, ArrayList<E>>(element) {
    override val descriptor: lb = lb(element.descriptor)

    override fun n(): pj2 = descriptor

    override fun d(): ArrayList<E> = ArrayList()

    /**
     * List builders wrap an existing list of values.
     * Builder size, therefore, is a size of this list.
     */
    override fun ArrayList<E>.e(): Int = size

    /**
     * Only reserves capacity; the size does not change.
     */
    override fun ArrayList<E>.f(size: Int) {
        ensureCapacity(size)
    }

    override fun ArrayList<E>.o(index: Int, element: E) {
        add(index, element)
    }

    /**
     * An ArrayList is reused as is, and any other list is copied into a new one.
     */
    override fun List<E>.l(): ArrayList<E> = this as? ArrayList<E> ?: ArrayList(this)

    /**
     * Returns the builder itself with no copy.
     */
    override fun ArrayList<E>.m(): List<E> = this
}
