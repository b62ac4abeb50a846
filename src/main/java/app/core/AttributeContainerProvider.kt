package app.core

import com.bilibili.lib.blrouter.internal.incubating.InternalAttributeContainer

/**
 * Provides attribute containers.
 */
interface AttributeContainerProvider : AttributeProvider {

    /**
     * Returns an attribute container, optionally as a copy.
     */
    fun createAttributeContainer(copy: Boolean): InternalAttributeContainer
}
