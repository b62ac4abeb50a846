/*
 * Wraps one module container and walks it through the states INITIALIZED, RESOLVED, CREATED and
 * POST_CREATED. attach must run first, because every later call reads the stored container and
 * central, and so do the meta getters. resolveDependencies, create and postCreate each forward to
 * the container and then advance status. ensureCreated lets a caller trigger creation on demand
 * through the central.
 */
package com.bilibili.lib.blrouter.internal.module

import com.bilibili.lib.blrouter.BootStrapMode
import com.bilibili.lib.blrouter.Interceptor
import com.bilibili.lib.blrouter.ModuleCallback
import com.bilibili.lib.blrouter.ModuleMeta
import com.bilibili.lib.blrouter.ModuleStatus
import com.bilibili.lib.blrouter.internal.Registry
import com.bilibili.lib.blrouter.internal.incubating.InternalAttributeContainer
import com.bilibili.lib.blrouter.internal.incubating.Mergeable
import com.bilibili.lib.blrouter.merge

class ModuleImpl : Mergeable {

    private lateinit var central: ModuleCentral
    private lateinit var wrapper: ModuleContainer
    private lateinit var moduleInterceptors: List<Interceptor>

    private val meta: ModuleMetaImpl = ModuleMetaImpl()

    override var status = ModuleStatus.INITIALIZED
        private set

    lateinit var dependencies: List<ModuleImpl>

    fun attach(wrapper: ModuleContainer, central: ModuleCentral) {
        this.central = central
        this.wrapper = wrapper
        this.wrapper.bind(this, central.config)
    }

    /**
     * Status is an enum compared by declaration order, so a call at or past the required state
     * throws IllegalArgumentException; calling create or postCreate twice fails.
     */
    private fun requireStatusBefore(required: ModuleStatus) {
        require((status < required)) {
            "Module ${meta.name} status should before $required but is $status"
        }
    }

    internal fun resolveDependencies() {
        // References that central.findModule cannot find are dropped, so dependencies may hold
        // fewer entries than the definition lists.
        dependencies = wrapper.definition().dependencyRefs().mapNotNull { ref ->
            central.findModule(ref)
        }
        status = ModuleStatus.RESOLVED
    }

    fun create() {
        requireStatusBefore(ModuleStatus.CREATED)
        wrapper.createWith(NoopModuleCallback())
        // Nothing else in this class sets the interceptor list, so getInterceptors throws unless
        // create has run.
        if (!::moduleInterceptors.isInitialized) {
            moduleInterceptors = emptyList()
        }
        status = ModuleStatus.CREATED
    }

    fun postCreate() {
        requireStatusBefore(ModuleStatus.POST_CREATED)
        wrapper.postCreate()
        status = ModuleStatus.POST_CREATED
    }

    override fun ensureCreated(): Mergeable {
        if (status >= ModuleStatus.CREATED) {
            return this
        } else {
            // Below CREATED, creation is handed to the central, with true as its first argument,
            // instead of calling create directly.
            central.create(true, this)
            return this
        }
    }

    fun bindRegistry(registry: Registry) {
        // Registry binding is only allowed before resolveDependencies moves status to RESOLVED.
        requireStatusBefore(ModuleStatus.RESOLVED)
        wrapper.bindRegistry(registry)
    }

    override fun getMeta(): ModuleMetaImpl {
        return meta
    }

    override fun getInterceptors(): List<Interceptor> {
        return moduleInterceptors
    }

    override fun getAttributes(): InternalAttributeContainer {
        return meta.attributes
    }

    inner class ModuleMetaImpl : ModuleMeta {

        val name: String get() = wrapper.definition().name()
        val bootStrapMode: BootStrapMode get() = wrapper.definition().bootStrapMode()
        val priority: Int get() = wrapper.definition().priority()

        override val attributes: InternalAttributeContainer by lazy {
            wrapper.definition().attributes()
                .asList().merge() as InternalAttributeContainer
        }
        /**
         * This value is lazy, so it must first be read after resolveDependencies; the list stays
         * fixed from that first read.
         */
        val dependencies: List<ModuleMetaImpl> by lazy {
            this@ModuleImpl.dependencies
                .map { it.meta }
        }
    }

    inner class NoopModuleCallback : ModuleCallback

}
