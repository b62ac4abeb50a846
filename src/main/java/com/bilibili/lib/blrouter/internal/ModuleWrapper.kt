package com.bilibili.lib.blrouter.internal

import app.core.AttributeHolder2
import app.core.BridgeMarker
import com.bilibili.lib.blrouter.ModuleStatus
import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.internal.incubating.InternalAttributeContainer

/**
 * The module that routes and services name as theirs: it answers with the module the manager
 * built for it ([attach]), and [maybeCreate] brings that module up when it is first needed.
 */
abstract class ModuleWrapper : AttributeHolder2 {
    lateinit var innerModule: AttributeHolder2
        private set

    fun attach(base: AttributeHolder2) {
        innerModule = base
    }

    override val meta: BridgeMarker
        get() = innerModule.meta

    override val status: ModuleStatus
        get() = innerModule.status

    override val moduleInterceptors: List<RouteInterceptor>
        get() = innerModule.moduleInterceptors

    override val attributes: InternalAttributeContainer
        get() = innerModule.attributes

    override fun maybeCreate(): AttributeHolder2 = innerModule.maybeCreate()
}
