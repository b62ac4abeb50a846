/*
 * Describes one route: its match rule and name, path variables, target class, launcher class,
 * owning module, runtime, interceptor classes and attributes. withTarget returns a RouteInfo aimed
 * at a different target class.
 */
package com.bilibili.lib.blrouter

import app.core.AttributeProvider
import app.core.BaseRouteLauncher
import app.core.AttributeContainer
import app.core.RouteModule

interface RouteInfo : AttributeProvider {
    //路由匹配规则
    val matchRule: String

    val routeName: String

    //目标interceptor
    val interceptors: Array<Class<out RouteInterceptor>>

    //传入参数如：{user_id}
    val pathVariable: Map<String, String>

    //目标class,需继承Fragment或者Activity
    val clazz: Class<*>

    val launcher: Class<out BaseRouteLauncher>

    /**
     * 所属的module
     */
    val module: RouteModule

    val runtime: Runtime

    override val attributes: AttributeContainer
    fun withTarget(clazz: Class<*>): RouteInfo
}
