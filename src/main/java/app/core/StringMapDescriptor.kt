/*
 * Describes a map for serialization. Element names are decimal index strings, and even indices use
 * the key descriptor while odd ones use the value descriptor. Two instances are equal when their
 * name and both descriptors are equal.
 */
package app.core

sealed class StringMapDescriptor(
    override val name: String,
    private val keyDescriptor: SerialDescriptor,
    private val valueDescriptor: SerialDescriptor
) : SerialDescriptor {
    override val kind: SerialKind
        get() = StructureKind.MAP
    /**
     * Reported as two elements, one key slot and one value slot, no matter how many entries a map
     * holds.
     */
    override val elementsCount: Int = 2

    override fun getElementName(index: Int): String = index.toString()
    /**
     * A name such as "3" maps back to index 3, while a non-numeric name throws
     * IllegalArgumentException.
     */
    override fun getElementIndex(name: String): Int = name.toIntOrNull()
        ?: throw IllegalArgumentException("$name is not a valid map index")

    // Even indices are keys, odd indices are values
    override fun getElementDescriptor(index: Int): SerialDescriptor =
        if (index % 2 == 0) keyDescriptor else valueDescriptor

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringMapDescriptor) return false
        if (name != other.name) return false
        if (keyDescriptor != other.keyDescriptor) return false
        return valueDescriptor == other.valueDescriptor
    }

    /**
     * Uses the same fields as equals, so equal descriptors hash alike. For example, with hashes 1,
     * 2 and 3 the result is (1*31+2)*31+3 = 1056.
     */
    override fun hashCode(): Int =
        (name.hashCode() * 31 + keyDescriptor.hashCode()) * 31 + valueDescriptor.hashCode()
}
