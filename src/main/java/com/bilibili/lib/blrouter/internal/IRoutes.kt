package com.bilibili.lib.blrouter.internal

import app.core.AttributeContainer
import app.core.AttributeProvider
import app.core.BaseRouteLauncher
import app.core.RouteModule
import com.bilibili.lib.blrouter.Ordinaler
import com.bilibili.lib.blrouter.RouteInterceptor

/**
 * One registered route: the URI patterns it answers, the target class and how it is launched,
 * the module it belongs to and its attributes.
 */
interface IRoutes : AttributeProvider {
    val routeName: String

    val ordinaler: Ordinaler

    /** Each pattern as scheme, host, then the path segments; a fresh iterator on every read. */
    val routes: Iterator<List<String>>

    val clazz: Class<*>

    val interceptors: Array<Class<out RouteInterceptor>>

    val launcher: Class<out BaseRouteLauncher>

    val module: RouteModule

    override val attributes: AttributeContainer
}
