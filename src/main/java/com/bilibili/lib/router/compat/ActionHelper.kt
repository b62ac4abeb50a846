/*
 * Registers routes with the router's route handler by wrapping a class or an Action instance in
 * ActionRoutes tied to RouterModule. Every call fetches the handler again from the router manager.
 */
package com.bilibili.lib.router.compat

import android.net.Uri
import app.core.ActionRoutes
import app.core.CompatOrdinaler
import app.core.RouteHandler
import app.core.RouterModule
import com.bilibili.lib.blrouter.internal.incubating.getRouterManager
import com.bilibili.lib.router.Action
import kotlin.jvm.JvmStatic

object ActionHelper {

    /**
     * Note:注册一个路由
     */
    @JvmStatic
    fun addAction(uri: String, clazz: Class<*>) {
        // The class goes in as a lambda, so ActionRoutes gets a supplier rather than the class
        // itself, and the uri becomes a one-element pattern array.
        getRouteCentral().register(ActionRoutes(arrayOf(uri), { clazz }, RouterModule))
    }

    /**
     * Note:移除一个路由
     */
    @JvmStatic
    fun removeAction(uri: Uri) {
        // Passes the uri with CompatOrdinaler to the handler's handle call.
        getRouteCentral().handle(uri, CompatOrdinaler)
    }

    /**
     * Note:注册一个路由
     */
    @JvmStatic
    fun addAction(uri: String, action: Action<*>) {
        getRouteCentral().register(ActionRoutes(arrayOf(uri), action, RouterModule))
    }

    private fun getRouteCentral(): RouteHandler {
        return getRouterManager().getRouteHandler()
    }
}
