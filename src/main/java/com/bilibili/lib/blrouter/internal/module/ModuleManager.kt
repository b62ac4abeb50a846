/*
 * Collects module containers from a reflectively loaded built-in list plus queued classes, wraps
 * each in a RouteModule, and in initialize registers every module and queued stub as parallel
 * tasks on the configured executor. Each task registers into the object returned by a
 * RouteTableThreadLocal that shares a synchronized set of RegistryDelegate instances; that set is
 * then merged into one delegate whose service and route tables go to serviceManager and routes.
 * Before initialization, addModules and addStub only queue work; afterwards, addModules registers
 * new modules straight into the merged table and hands them to the lifecycle dispatcher.
 */
package com.bilibili.lib.blrouter.internal.module

import android.os.Build
import app.core.AttributeMatchFilter
import app.core.MergeTask
import app.core.NamedDependency
import app.core.PlayerLifecycleState
import app.core.RegistryDelegate
import app.core.RouteConfiguration
import app.core.RouteHandler2
import app.core.RouteMarker
import app.core.RouteRegistrar
import app.core.RouteTableThreadLocal
import app.core.RouterService
import app.core.ServiceBinding
import app.core.ServiceCentralBridge
import app.core.ServiceRouterImpl
import com.bilibili.lib.blrouter.internal.IRoutes
import com.bilibili.lib.blrouter.internal.ModuleWrapper
import com.bilibili.lib.blrouter.internal.routes.RealRouteCentral
import com.bilibili.lib.blrouter.internal.table.RouteTable
import com.bilibili.lib.blrouter.internal.table.ServiceTable
import com.bilibili.lib.blrouter.internal.table.TableMergeTask
import com.bilibili.lib.blrouter.internal.util.InitializableBase
import com.bilibili.lib.blrouter.model.StubModuleMeta
import java.util.Collections
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.Future

internal class ModuleManager(
        private val serviceManager: ServiceRouterImpl = ServiceRouterImpl()
) : InitializableBase(), RouterService {
    override lateinit var config: RouteConfiguration
    private lateinit var modules: MutableMap<String, RouteModule>
    private lateinit var table: RegistryDelegate
    private lateinit var lifecyle: ModuleDispatcher
    /**
     * Classes queued by addModules before initialization; buildModules instantiates them and
     * initialize then clears the list.
     */
    private val pendingModules: MutableList<Class<out ModuleContainer>> = ArrayList()
    /**
     * Keyed by stub name, so a later addStub with the same name replaces the earlier stub and its
     * extra value.
     */
    private val pendingStubs: MutableMap<String, Pair<StubModuleMeta, Any>> = HashMap()
    private val routes = RealRouteCentral(this)
    override val routeTable: ServiceCentralBridge
        get() = serviceManager
    override val executor: RouteHandler2
        get() = routes

    /**
     * A NamedDependency is looked up by name under the instance lock; a ServiceBinding is resolved
     * through the provider that serviceManager holds for its class and name; any other marker type
     * throws.
     */
    override fun findModule(dependency: RouteMarker): RouteModule? = when (dependency) {
        is NamedDependency -> synchronized(this) {
            modules[dependency.name]
        }
        is ServiceBinding -> {
            val clazz = dependency.classProvider.get() as Class<Any>
            val module = serviceManager.getServices(clazz).getProvider(dependency.name)?.module
            // Yields null when no provider matches, when the provider's module is not a
            // ModuleWrapper, or when the wrapped module is not a RouteModule.
            if (module is ModuleWrapper) module.innerModule as? RouteModule else null
        }
        else -> throw IllegalStateException("Unexpected dependency: $dependency")
    }

    @Synchronized
    override fun findRoute(name: String): RouteModule? = modules[name]

    @Synchronized
    fun notifyCreated() {
        lifecyle.setStatus(PlayerLifecycleState.CREATED)
    }

    @Synchronized
    fun notifyPostCreated() {
        lifecyle.setStatus(PlayerLifecycleState.POST_CREATED)
    }

    @Synchronized
    fun initialize(config: RouteConfiguration) {
        requireNonInitialized()
        this.config = config
        config.logger.d { "select Modules" }
        // buildModules reads pendingModules, so it has to run before the list is cleared further
        // down.
        modules = buildModules()
        lifecyle = ModuleDispatcher(config, Runtime.getRuntime().availableProcessors(), modules)
        config.logger.d { "perform Register" }
        val tasks = Collections.synchronizedSet(HashSet<RegistryDelegate>())
        val attrs = config.attributeSchema.getAttributeMap()
        val filter = AttributeMatchFilter<IRoutes>(attrs)
        val local = RouteTableThreadLocal(this, tasks, filter)
        val executor = config.executor

        val futures = ArrayList<Future<*>>()
        for ((name, stub) in pendingStubs) {
            // A real module takes precedence over a stub of the same name, so the stub is never
            // registered.
            if (modules[name] != null)
            // 已有同名Module，跳过
                continue
            futures.add(executor.submit { registerStub(stub, local) })
        }
        pendingStubs.clear()
        pendingModules.clear()

        for (entry in modules) {
            futures.add(executor.submit { registerModule(entry, local) })
        }

        // Blocks until every registration task finishes; a task that threw surfaces here as an
        // ExecutionException, so initialize stops before the tables are attached or the manager is
        // marked initialized.
        futures.forEach { it.get() }
        config.logger.d { "merge table" }
        // With no collected delegates, fresh empty tables are built; otherwise the delegates are
        // merged, through invoke on API 21+ when the executor is a ForkJoinPool, or else by
        // submitting a MergeTask and waiting on its result.
        table = if (tasks.isEmpty()) RegistryDelegate(ServiceTable(this), RouteTable(filter)) else
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && executor is ForkJoinPool) {
                executor.invoke(TableMergeTask(tasks.toList()))
            } else executor.submit(MergeTask(executor, tasks.toList())).get()
        config.logger.d { "attach table" }
        table.routeTable.markInitialized()
        table.serviceTable.markInitialized()
        serviceManager.setServiceTable(table.serviceTable)
        routes.setRouteTable(table.routeTable)
        // Marked last, so addModules only switches to direct registration once both tables are
        // attached.
        markInitialized()
    }

    @Synchronized
    fun addModules(entrance: Collection<Class<out ModuleContainer>>) {
        if (isInitialized()) {
            // 动态加载
            val toAdd = entrance
                    .map { instantiateContainer(it) }
                    .filterNot { modules.containsKey(it.data.name) }
                    .map { container ->
                        RouteModule().also {
                            it.attach(container, this)
                            modules[container.data.name] = it
                        }
                    }
            // Registers into the merged table directly instead of going through the per-thread
            // registries used during initialize.
            toAdd.forEach { it.register(table) }
            lifecyle.dispatch(false, toAdd)
        } else {
            // 延迟添加
            pendingModules.addAll(entrance)
        }
    }

    @Synchronized
    fun addStub(stub: StubModuleMeta, ext: Any) {
        requireNonInitialized()
        // The extra value is kept beside its meta and later passed to
        // RouteRegistrar.registerRoutes.
        pendingStubs[stub.name] = stub to ext
    }

    private fun instantiateContainer(clazz: Class<out ModuleContainer>): ModuleContainer {
        val container: ModuleContainer
        try {
            // getDeclaredConstructor plus isAccessible also admits non-public no-argument
            // constructors; any reflection failure is rethrown as IllegalStateException.
            val m = clazz.getDeclaredConstructor()
            m.isAccessible = true
            container = m.newInstance()
        } catch (e: Exception) {
            throw IllegalStateException("No public empty constructor for ModuleWrapper '${clazz.name}'", e)
        }
        return container
    }

    private fun buildModules(): MutableMap<String, RouteModule> {
        // The generated list is looked up by name, so the router builds before the modules'
        // targets do; where it is absent the router starts with the added modules only.
        @Suppress("UNCHECKED_CAST")
        val builtIn = try {
            Class.forName("com.bilibili.lib.blrouter.internal.generated.BuiltInModules")
                .getMethod("createModules").invoke(null) as List<ModuleContainer>
        } catch (e: ClassNotFoundException) {
            // Only a missing class falls back to an empty list; other reflection failures
            // propagate out of initialize.
            config.logger.e(e) { "No built-in modules." }
            emptyList()
        }
        val containers = HashMap<String, ModuleContainer>(builtIn.size)
        for (module in builtIn)
            containers[module.data.name] = module
        // Queued classes are inserted after the built-in list, so a queued container overrides a
        // built-in one with the same name.
        for (clazz in pendingModules) {
            val e = instantiateContainer(clazz)
            containers[e.data.name] = e
        }

        // 创建RouteModule
        val ret = HashMap<String, RouteModule>()
        containers.forEach { (k, v) ->
            ret[k] = RouteModule().also {
                it.attach(v, this)
            }
        }
        return ret
    }

    private fun registerStub(it: Pair<StubModuleMeta, Any>, local: RouteTableThreadLocal) {
        // 注册路由
        val stub = it.first
        // The non-null assertion throws if the thread-local yields nothing on the executor thread.
        RouteRegistrar.registerRoutes(stub, local.get()!!, it.second)
    }

    private fun registerModule(it: MutableMap.MutableEntry<String, RouteModule>, local: RouteTableThreadLocal) {
        // 注册Module
        val module = it.value
        module.register(local.get()!!)
    }
}
