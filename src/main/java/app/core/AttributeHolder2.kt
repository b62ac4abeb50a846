package app.core

import com.bilibili.lib.blrouter.internal.incubating.InternalAttributeContainer

/**
 * A module as the router keeps it: its attributes in the router's own container, and
 * [maybeCreate], which brings the module up when it is first needed and returns it.
 */
interface AttributeHolder2 : RouteModule {
    override val attributes: InternalAttributeContainer

    fun maybeCreate(): AttributeHolder2
}
