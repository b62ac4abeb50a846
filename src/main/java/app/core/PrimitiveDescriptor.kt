/*
 * Base for descriptors of primitive types, which have a name and kind but no elements: every
 * element lookup is final and throws IllegalStateException, and toString returns the name.
 */
package app.core

sealed class PrimitiveDescriptor(serialName: String, override val kind: DescriptorKind) :
    TypeDescriptor {
    override val name: String = serialName
    final override fun getElementName(index: Int): String = elementsUnsupported()
    final override fun getElementIndex(name: String): Int = elementsUnsupported()
    final override fun getElementDescriptor(index: Int): TypeDescriptor = elementsUnsupported()
    override fun toString(): String = name

    private fun elementsUnsupported(): Nothing = throw IllegalStateException("Primitives does not have elements")
}
