/*
 * Keeps one attribute dispatcher per name in a concurrent map, creating it the first time that
 * name is requested; the schema view wraps this registry.
 */
package app.core

import java.util.concurrent.ConcurrentHashMap

class AttributeRegistry : AttributeHolder {

    private val attributes = ConcurrentHashMap<String, AttributeDispatcher>()

    override fun getAttribute(attributeName: String): AttributeDispatcher = getOrCreate(attributeName, null)

    override fun getAttributeMap(): AttributeSchema = SchemaAttributeMatcher(this)

    /**
     * Calls with the same name return the instance already stored, and action runs on every call,
     * not only when the dispatcher is created.
     */
    fun getOrCreate(attributeName: String, action: ((Any) -> Unit)?): AttributeDispatcher {
        val attribute = attributes.getOrPut(attributeName) {
            AttributeListeners(attributeName)
        }
        action?.invoke(attribute)
        return attribute
    }
}
