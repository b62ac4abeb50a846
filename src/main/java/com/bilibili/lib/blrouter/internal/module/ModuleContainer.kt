/*
 * Base class for a router module. attach must set the ServiceCentral before api is first read,
 * because the module API is built lazily from it, only once. Subclasses override constructModule.
 * The default RouterModule2 marks the module as default, and the lifecycle calls forward to the
 * built API.
 */
package com.bilibili.lib.blrouter.internal.module

import app.core.AttributeHolder2
import app.core.ModuleContext
import app.core.RouterModule2
import com.bilibili.lib.blrouter.ModuleApi
import com.bilibili.lib.blrouter.internal.ModuleWrapper
import com.bilibili.lib.blrouter.internal.Registry
import com.bilibili.lib.blrouter.internal.ServiceCentral

abstract class ModuleContainer(val data: ModuleData) : ModuleWrapper() {

    private lateinit var services: ServiceCentral

    /**
     * Reading this before attach fails, because services is still uninitialized.
     */
    private val apiLazy = lazy {
        constructModule(services)
    }

    fun attach(base: AttributeHolder2, services: ServiceCentral) {
        this.services = services
        attach(base)
    }

    protected open val api: ModuleApi get() = apiLazy.value

    open fun constructModule(services: ServiceCentral): ModuleApi {
        return RouterModule2
    }

    open fun onRegister(registry: Registry) {}

    fun isDefault() = api == RouterModule2

    fun onCreate(context: ModuleContext) {
        api.onCreate(context)
    }

    fun onPostCreate() {
        api.onPostCreate()
    }
}
