/*
 * A single process-wide entry point that holds one ModuleManager and sends every operation through
 * it. setUp applies the caller's builder lambda to a GlobalConfigurationImpl.Builder bound to the
 * Application and passes the result to manager.initialize. Routing methods wrap the request in a
 * RouteCallImpl that carries the manager, the mode and the interceptor flag, then execute it
 * synchronously. Service lookup, registration and injection all go through manager.routeTable. The
 * authenticator and listener setters never mutate the configuration in place: they rebuild it and
 * replace manager.config.
 */
package com.bilibili.lib.blrouter

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import app.core.GlobalConfigurationImpl
import app.core.RouteCall
import app.core.RouteCallImpl
import app.core.RouteCallListener
import app.core.RouteDispatcher
import app.core.RouteLogger
import app.core.RouteMode
import app.core.RouteResolver
import com.bilibili.lib.blrouter.internal.compat.CompatConfigurer
import com.bilibili.lib.blrouter.internal.module.ModuleManager
import com.bilibili.lib.blrouter.internal.singletonProvider
import javax.inject.Provider

object BLRouter {

    /**
     * Shared by every member below: config, executor and routeTable are all read from this one
     * manager.
     */
    internal val manager = ModuleManager()

    /**
     * The getter reads manager.config on every access, so a configuration swapped in by
     * setAuthenticator is seen immediately.
     */
    val config: GlobalConfiguration get() = manager.config


    @JvmStatic
    fun routeTo(request: RouteRequest, context: Context? = null): RouteResponse {
        // Passes no fragment, and no context unless one is given; newCall then uses RouteMode.OPEN
        // and keeps global interceptors.
        return newCall(request, context, null).execute()
    }

    @JvmStatic
    fun routeTo(request: RouteRequest, fragment: Fragment): RouteResponse {
        return newCall(request, null, fragment).execute()
    }

    @JvmStatic
    fun newCall(
        request: RouteRequest,
        context: Context?,
        fragment: Fragment?,
        mode: RouteMode = RouteMode.OPEN,
        skipGlobalInterceptors: Boolean = false,
    ): RouteCall {
        return RouteCallImpl.create(
            request,
            mode,
            skipGlobalInterceptors,
            manager,
            null,
            context,
            fragment
        )
    }

    @JvmStatic
    fun findRoutes(request: RouteRequest): RouteDispatcher {
        // Only resolves matching routes through the manager's executor, without creating or
        // executing a RouteCall.
        return manager.executor.resolve(request)
    }

    fun findRouteWithInterceptors(request: RouteRequest): RouteResponse {
        // Differs from routeTo in two ways: it uses RouteMode.ROUTE instead of OPEN, and it sets
        // skipGlobalInterceptors to true, with neither context nor fragment.
        return newCall(request, null, null, RouteMode.ROUTE, true).execute()
    }


    /**
     * Lets callers write BLRouter[Foo::class.java] to get the service registered as "default", or
     * pass a name to pick another one.
     */
    operator fun <T> get(clazz: Class<T>, name: String = "default"): T? {
        return getServices(clazz).get(name)
    }

    /**
     * Because T is reified, BLRouter.get<Foo>() resolves to get(Foo::class.java, key) at the call
     * site.
     */
    inline fun <reified T> get(key: String = "default"): T? {
        return get(T::class.java, key)
    }

    fun <T> getServiceProvider(clazz: Class<T>, name: String = "default"): Provider<out T>? {
        return getServices(clazz).getProvider(name)
    }

    fun <T> getServices(clazz: Class<T>): ServicesProvider<T> {
        return manager.routeTable.getServices(clazz)
    }

    fun <T> registerService(
        clazz: Class<T>,
        name: String = "default",
        singleton: Boolean = false,
        provider: Provider<T>
    ) {
        // With singleton true, the provider is wrapped by singletonProvider before it is added as
        // a dynamic entry under name.
        getServices(clazz).addDynamic(name, if (singleton) singletonProvider(provider) else provider)
    }

    fun unregisterService(clazz: Class<*>, name: String = "default"): Boolean {
        // True only when removeDynamic returned a previous entry for that name, so removing an
        // unknown name yields false.
        return getServices(clazz).removeDynamic(name) != null
    }

    fun injectServices(o: Any) {
        manager.routeTable.inject(o.javaClass, o)
    }

    fun performCreateModules() {
        manager.notifyCreated()
    }

    fun postCreateModules() {
        manager.notifyPostCreated()
    }

    @Deprecated("register interceptor when setUp")
    fun registerGlobalInterceptor(interceptor: RouteInterceptor) {
        // Kept as an alias: a "global" interceptor here is the same as a pre-match interceptor.
        registerPreMatchInterceptor(interceptor)
    }

    @Deprecated("register interceptor when setUp")
    fun registerPreMatchInterceptor(interceptor: RouteInterceptor) {
        manager.config.globalInterceptors += interceptor
    }

    @Deprecated("register interceptor when setUp")
    fun registerPostMatchInterceptor(interceptor: RouteInterceptor) {
        // Appends to the config currently held by the manager; setAuthenticator and
        // setRouteListenerFactory replace that object.
        manager.config.routeInterceptors += interceptor
    }


    @Deprecated(
        "Use setUp(Application, (GlobalConfiguration.Builder) -> Unit)",
        ReplaceWith("setUp(Application, (GlobalConfiguration.Builder) -> Unit)")
    )
    fun setUp(app: Application, routerConfig: RouteLogger) {
        // CompatConfigurer turns the old RouteLogger into a builder lambda, so both setUp
        // overloads end in manager.initialize.
        setUp(app, CompatConfigurer.buildConfigurer(routerConfig))
    }

    fun setUp(
        app: Application,
        build: GlobalConfiguration.Builder.() -> Unit
    ) {
        val config = GlobalConfigurationImpl.Builder(app).apply(build).build()
        manager.initialize(config)
    }

    fun setAuthenticator(value: RouteResolver) {
        // Only the authenticator changes: newBuilder starts from the current config, and build
        // produces the object that replaces manager.config.
        manager.config = manager.config.newBuilder().authenticator(value).build()
    }

    @Deprecated("Use GlobalConfiguration.Builder")
    val authenticator get() = config.authenticator

    fun setRouteListenerFactory(value: RouteCallListener.ListenerProvider) {
        manager.config = manager.config.newBuilder().routeListenerFactory(value).build()
    }

    @Deprecated("Use GlobalConfiguration.Builder")
    val routeListenerFactory get() = config.routerListenerFactory

}
