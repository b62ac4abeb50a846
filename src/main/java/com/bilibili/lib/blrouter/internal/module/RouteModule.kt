/*
 * Holds one route module's lifecycle state and metadata, backed by a ModuleContainer and a
 * RouterService set in attach, which must run before anything reads them. The state moves forward
 * in order: register is allowed only before RESOLVED, resolveDependencies sets RESOLVED, create
 * sets CREATED and postCreate sets POST_CREATED. Create and postCreate refuse to run at or past
 * their state. Both time the container's callback on the uptime clock and report the duration,
 * unless the container is a default one.
 */
package com.bilibili.lib.blrouter.internal.module

import android.os.SystemClock
import app.core.AttributeFactory
import app.core.AttributeHolder2
import app.core.BridgeMarker
import app.core.ModuleContext
import app.core.PlayerLifecycleState
import app.core.RouterService
import app.core.TaskReporter
import com.bilibili.lib.blrouter.BootStrapMode
import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.internal.Registry
import com.bilibili.lib.blrouter.internal.incubating.InternalAttributeContainer

class RouteModule : AttributeHolder2 {
    /**
     * Built with the module, but its getters read the container, so they must not be used before
     * attach.
     */
    override val meta: ModuleMeta = ModuleMeta()

    inner class ModuleMeta : BridgeMarker {
        // Evaluated on first access and needs dependencies already assigned.
        private val dependencyMetas = lazy { dependencies.map { it.meta } }

        val name: String get() = wrapper.data.name
        val mode: BootStrapMode get() = wrapper.data.mode
        val priority: Int get() = wrapper.data.priority

        override val attributes: InternalAttributeContainer by lazy {
            (AttributeFactory.create(wrapper.data.attributes.asList()))
        }
    }

    /**
     * Set by resolveDependencies; the dispatcher reads its size as each node's pending count.
     */
    lateinit var dependencies: List<RouteModule>

    override var status: PlayerLifecycleState = PlayerLifecycleState.INITIALIZED
        private set

    override val moduleInterceptors: List<RouteInterceptor> = emptyList()

    override val attributes: InternalAttributeContainer
        get() = meta.attributes

    override fun maybeCreate(): AttributeHolder2 = this

    private lateinit var wrapper: ModuleContainer

    private lateinit var central: RouterService

    /**
     * Rejects repeating or going back: with status CREATED, a second create throws
     * IllegalArgumentException.
     */
    private fun checkStatusBefore(newStatus: PlayerLifecycleState) {
        if (status >= newStatus) {
            throw IllegalArgumentException("Module ${meta.name} status should before $newStatus but is $status")
        }
    }

    fun attach(wrapper: ModuleContainer, central: RouterService) {
        this.central = central
        // The wrapper field is assigned before wrapper.attach receives this module, so meta reads
        // work inside that call.
        this.wrapper = wrapper
        wrapper.attach(this, central.routeTable)
    }

    fun create(reporter: TaskReporter) {
        checkStatusBefore(PlayerLifecycleState.CREATED)
        // A default container skips the callback and the report, but the status still advances.
        if (!wrapper.isDefault()) {
            val name = meta.name
            val start = SystemClock.uptimeMillis()
            wrapper.onCreate(OnCreateEvent())
            // Uptime milliseconds, e.g. start 1000 and end 1012 report "12".
            val duration = SystemClock.uptimeMillis() - start
            reporter.report(
                "blrouter.module.lifecycle",
                mapOf(
                    "moduleName" to name,
                    "event" to "ON_CREATE",
                    "duration" to duration.toString()
                )
            )
        }
        status = PlayerLifecycleState.CREATED
    }

    fun postCreate(reporter: TaskReporter) {
        checkStatusBefore(PlayerLifecycleState.POST_CREATED)
        if (!wrapper.isDefault()) {
            val name = meta.name
            val start = SystemClock.uptimeMillis()
            wrapper.onPostCreate()
            val duration = SystemClock.uptimeMillis() - start
            reporter.report(
                "blrouter.module.lifecycle",
                mapOf(
                    "moduleName" to name,
                    "event" to "ON_POST_CREATE",
                    "duration" to duration.toString()
                )
            )
        }
        status = PlayerLifecycleState.POST_CREATED
    }

    fun register(registry: Registry) {
        checkStatusBefore(PlayerLifecycleState.RESOLVED)
        wrapper.onRegister(registry)
    }

    fun resolveDependencies() {
        // Dependencies that cannot be found are skipped
        this.dependencies = wrapper.data.dependencies.mapNotNull {
            // List order follows the order of the declared dependency names.
            central.findModule(it)
        }
        status = PlayerLifecycleState.RESOLVED
    }

    /**
     * Passed to the container's onCreate; as an inner class it keeps a reference to this module.
     */
    inner class OnCreateEvent : ModuleContext
}
