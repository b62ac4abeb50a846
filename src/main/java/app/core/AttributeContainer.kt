package app.core

/**
 * Read-only view of named string attributes. getAttribute returns null for a name not present, and
 * contains reports whether a name is present.
 */
interface AttributeContainer : AttributeProvider {
    /**
     * Returns `true` if this collection of attributes is empty, `false` otherwise.
     */
    val isEmpty: Boolean

    /**
     * Return a set of attribute names in this collection.
     *
     * @return set of attribute names
     */
    val attributeNames: Set<String>

    /**
     * Tells whether or not this collection of attributes contains
     * an attribute with given name.
     *
     * @param key name of the attribute to check
     * @return `true` if an attribute with given name
     * is present in this collection, `false` otherwise.
     */
    operator fun contains(key: String): Boolean

    /**
     * Returns an attribute value by name.
     *
     * @param key name to search for
     * @return attribute value or null if there is no attribute with such name
     */
    fun getAttribute(key: String): String?
}
