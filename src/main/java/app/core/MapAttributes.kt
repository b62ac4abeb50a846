package app.core

import com.bilibili.lib.blrouter.internal.DefaultAttributeContainer
import com.bilibili.lib.blrouter.internal.incubating.InternalAttributeContainer

/**
 * Attributes being put together, in the order they are put; [createAttributeContainer] makes the
 * router's container of them.
 */
class MapAttributes(initial: Map<String, String> = emptyMap()) : AttributeContainerProvider {
    private val map = LinkedHashMap(initial)

    fun putAttribute(key: String, value: String): MapAttributes = apply { map[key] = value }

    override fun createAttributeContainer(copy: Boolean): InternalAttributeContainer =
        DefaultAttributeContainer(if (copy) LinkedHashMap(map) else map)

    override val attributes: AttributeContainer
        get() = createAttributeContainer(true)
}
