package app.core

import com.bilibili.lib.blrouter.internal.DefaultAttributeContainer
import com.bilibili.lib.blrouter.internal.incubating.InternalAttributeContainer

/**
 * Builds attribute containers from name/value pairs, keeping their order.
 */
object AttributeFactory {
    @JvmStatic
    fun create(pairs: List<Pair<String, String>>): InternalAttributeContainer =
        if (pairs.isEmpty()) DefaultAttributeContainer.empty()
        else DefaultAttributeContainer(LinkedHashMap<String, String>().apply { putAll(pairs) })

    @JvmStatic
    fun defaultAttributes(): InternalAttributeContainer = DefaultAttributeContainer.empty()
}
