/*
 * Describes a named type whose elements are found by index or name; size defaults to zero.
 */
package app.core

interface TypeDescriptor {
    val name: String
    val kind: NonInstantiable


    fun getElementName(index: Int): String

    fun indexOf(name: String): Int

    val size: Int
        get() = 0

    fun getElementDescriptor(index: Int): TypeDescriptor

}
