/*
 * Implements the AttributeContainer queries on top of one map supplied by the subclass; names,
 * lookups and emptiness all read attributesMap. Equality and hash depend only on that map, so two
 * different subclasses holding equal maps compare equal.
 */
package app.core

abstract class BaseAttributeContainer : AttributeContainer {
    abstract val attributesMap: Map<String, String>

    override val attributeNames: Set<String>
        get() = attributesMap.keys

    override val attributes: AttributeContainer
        get() = this

    override fun contains(key: String): Boolean = attributesMap.containsKey(key)

    override fun getAttribute(key: String): String? = attributesMap[key]

    override val isEmpty: Boolean get() = attributesMap.isEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseAttributeContainer) return false

        if (attributesMap != other.attributesMap) return false
        return true
    }

    override fun hashCode(): Int = attributesMap.hashCode()

    override fun toString(): String = "AttributeContainer(attributesMap=$attributesMap)"
}
