/*
 * Base for serial descriptors of list-shaped structures: every index maps to the same element
 * descriptor, element names are decimal index strings, and kind is LIST. Equality and hash combine
 * the element descriptor with the name.
 */
package app.core

sealed class ListLikeDescriptor(private val elementDescriptor: SerialDescriptor) : SerialDescriptor {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListLikeDescriptor) return false
        return elementDescriptor == other.elementDescriptor && name == other.name
    }

    /**
     * "3" maps to 3; any non-numeric name throws.
     */
    override fun getElementIndex(name: String): Int = name.toIntOrNull() ?: throw IllegalArgumentException("$name is not a valid list index")

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return elementDescriptor
    }

    override val elementsCount: Int = 1
    override fun getElementName(index: Int): String = index.toString()

    override val kind: SerialKind
        get() = StructureKind.LIST

    override fun hashCode(): Int {
        return elementDescriptor.hashCode() * 31 + name.hashCode()
    }
}
