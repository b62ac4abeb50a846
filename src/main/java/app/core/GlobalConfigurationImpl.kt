package app.core

import android.app.Application
import com.bilibili.lib.blrouter.GlobalConfiguration
import com.bilibili.lib.blrouter.GlobalLauncher
import com.bilibili.lib.blrouter.ModuleMissingReactor
import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.SimpleLogger
import com.bilibili.lib.blrouter.internal.incubating.getExecutor
import com.bilibili.lib.blrouter.internal.routes.DefaultGlobalLauncher
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService

/**
 * The router's settings, built by [Builder]; every setting not given keeps its default.
 */
class GlobalConfigurationImpl private constructor(builder: Builder) : RouteConfiguration {
    override val app: Application = builder.app
    override val authenticator: RouteResolver = builder.authenticator
    override val servicesMissFactory: ServicesMissFactory = builder.servicesMissFactory
    override val emptyRuntimeHandler: RuntimeOrdinalerProvider = builder.emptyRuntimeHandler
    override val globalInterceptors: MutableList<RouteInterceptor> = CopyOnWriteArrayList(builder.preMatchInterceptors)
    override val routeInterceptors: MutableList<RouteInterceptor> = CopyOnWriteArrayList(builder.postMatchInterceptors)
    override val preMatchInterceptors: List<RouteInterceptor>
        get() = globalInterceptors
    override val postMatchInterceptors: List<RouteInterceptor>
        get() = routeInterceptors
    override val routerListenerFactory: RouteCallListener.ListenerProvider = builder.routerListenerFactory
    override val logger: SimpleLogger = builder.logger
    override val executor: ExecutorService = builder.executor
    override val reporter: TaskReporter = builder.reporter ?: TaskReporter { name, data -> logger.d { "$name $data" } }
    override val globalLauncher: GlobalLauncher = builder.globalLauncher
    override val moduleMissingReactor: ModuleMissingReactor = builder.moduleMissingReactor
    override val attributeSchema: AttributeHolder = builder.attributeSchema

    override fun newBuilder(): RouteConfiguration.RouteConfigurationBuilder = Builder(this)

    class Builder(val app: Application) : RouteConfiguration.RouteConfigurationBuilder {
        internal var authenticator: RouteResolver = RouteResolver.NoOpResolver
        internal var servicesMissFactory: ServicesMissFactory = ServicesMissFactory.Reflective
        internal var emptyRuntimeHandler: RuntimeOrdinalerProvider = RuntimeOrdinalerProvider.DEFAULT
        internal var routerListenerFactory: RouteCallListener.ListenerProvider =
            RouteCallListener.toProvider(RouteCallListener())
        internal var logger: SimpleLogger = SimpleLogger.ANDROID
        internal var executor: ExecutorService = getExecutor()
        internal var reporter: TaskReporter? = null
        internal var globalLauncher: GlobalLauncher = DefaultGlobalLauncher()
        internal var moduleMissingReactor: ModuleMissingReactor = ModuleMissingReactor.EMPTY
        override val attributeSchema: AttributeHolder = AttributeRegistry()
        override val preMatchInterceptors: MutableList<RouteInterceptor> = ArrayList()
        override val postMatchInterceptors: MutableList<RouteInterceptor> = ArrayList()

        internal constructor(config: GlobalConfigurationImpl) : this(config.app) {
            authenticator = config.authenticator
            servicesMissFactory = config.servicesMissFactory
            emptyRuntimeHandler = config.emptyRuntimeHandler
            routerListenerFactory = config.routerListenerFactory
            logger = config.logger
            executor = config.executor
            reporter = config.reporter
            globalLauncher = config.globalLauncher
            moduleMissingReactor = config.moduleMissingReactor
            preMatchInterceptors.addAll(config.globalInterceptors)
            postMatchInterceptors.addAll(config.routeInterceptors)
        }

        override fun authenticator(authenticator: RouteResolver) = apply { this.authenticator = authenticator }

        override fun executor(executor: ExecutorService) = apply { this.executor = executor }

        override fun emptyRuntimeHandler(handler: RuntimeOrdinalerProvider) = apply { emptyRuntimeHandler = handler }

        override fun logger(logger: SimpleLogger) = apply { this.logger = logger }

        override fun servicesMissFactory(factory: ServicesMissFactory) = apply { servicesMissFactory = factory }

        override fun routeListenerFactory(factory: RouteCallListener.ListenerProvider) = apply { routerListenerFactory = factory }

        override fun routeListener(listener: RouteCallListener) = apply {
            routerListenerFactory = RouteCallListener.toProvider(listener)
        }

        override fun addPreMatchInterceptor(interceptor: RouteInterceptor) = apply { preMatchInterceptors.add(interceptor) }

        override fun addPostMatchInterceptor(interceptor: RouteInterceptor) = apply { postMatchInterceptors.add(interceptor) }

        override fun reporter(reporter: TaskReporter) = apply { this.reporter = reporter }

        override fun globalLauncher(globalLauncher: GlobalLauncher) = apply { this.globalLauncher = globalLauncher }

        override fun moduleMissingReactor(moduleMissingReactor: ModuleMissingReactor) = apply {
            this.moduleMissingReactor = moduleMissingReactor
        }

        override fun attributeSchema(action: AttributeHolder.() -> Unit) = apply { attributeSchema.action() }

        override fun build(): RouteConfiguration = GlobalConfigurationImpl(this)
    }
}
