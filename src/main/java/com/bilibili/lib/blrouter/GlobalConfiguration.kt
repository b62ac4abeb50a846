/*
 * Defines the router-wide settings as read-only properties. These cover the Application, route and
 * service fallbacks, the pre- and post-match interceptor lists, the listener factory, the logger,
 * the executor, the reporter, the launcher and the missing-module hook. A configuration never
 * changes after it is built. To change one, newBuilder returns a Builder whose chained setters
 * return the builder itself, and build produces a new GlobalConfiguration; BLRouter changes single
 * fields this way.
 */
package com.bilibili.lib.blrouter

import android.app.Application
import app.core.AttributeHolder
import app.core.RouteCallListener
import app.core.RuntimeOrdinalerProvider
import app.core.ServicesMissFactory
import app.core.RouteResolver
import app.core.TaskReporter
import java.util.concurrent.ExecutorService

interface GlobalConfiguration {

    /**
     * 业务侧传入的application
     */
    val app: Application

    /**
     * 路由信息发现兜底. 用于app中找不到的路由信息
     */
    val authenticator: RouteResolver

    val servicesMissFactory: ServicesMissFactory

    /**
     *  校验运行态是否存在的接口
     */
    val emptyRuntimeHandler: RuntimeOrdinalerProvider

    /**
     *  全局拦截器
     */
    val preMatchInterceptors: List<RouteInterceptor>

    /**
     *  全局拦截器
     */
    val postMatchInterceptors: List<RouteInterceptor>

    /**
     * route的生命周期监听器.
     * Note: 必须线程安全
     */
    val routerListenerFactory: RouteCallListener.ListenerProvider

    /**
     * 日志打印
     */
    val logger: SimpleLogger


    val executor: ExecutorService

    val reporter: TaskReporter

    val globalLauncher: GlobalLauncher

    /**
     * 模块缺失后，模块信息补充. 用于动态模块场景下保底
     */
    val moduleMissingReactor: ModuleMissingReactor

    /**
     * BLRouter calls this on the current config, changes one setting and builds a replacement, so
     * the builder carries the other values forward.
     */
    fun newBuilder(): Builder
    interface Builder {
        fun authenticator(authenticator: RouteResolver): Builder
        fun executor(executor: ExecutorService): Builder
        fun emptyRuntimeHandler(handler: RuntimeOrdinalerProvider): Builder
        fun logger(logger: SimpleLogger): Builder
        fun servicesMissFactory(factory: ServicesMissFactory): Builder

        fun routeListenerFactory(factory: RouteCallListener.ListenerProvider): Builder
        /**
         * Offers two ways to set route-call listening: a single listener here, or a provider
         * through routeListenerFactory.
         */
        fun routeListener(listener: RouteCallListener): Builder
        /**
         * Each call adds one interceptor, and the lists read back at preMatchInterceptors and
         * postMatchInterceptors show what has been added so far.
         */
        fun addPreMatchInterceptor(interceptor: RouteInterceptor): Builder
        fun addPostMatchInterceptor(interceptor: RouteInterceptor): Builder

        fun reporter(reporter: TaskReporter): Builder

        fun globalLauncher(globalLauncher: GlobalLauncher): Builder

        fun moduleMissingReactor(moduleMissingReactor: ModuleMissingReactor): Builder

        val attributeSchema: AttributeHolder
        /**
         * Configures the builder's AttributeHolder through a receiver lambda and returns the
         * builder so chaining continues.
         */
        fun attributeSchema(action: AttributeHolder.() -> Unit): Builder

        val preMatchInterceptors: List<RouteInterceptor>
        val postMatchInterceptors: List<RouteInterceptor>

        fun build(): GlobalConfiguration
    }
}
