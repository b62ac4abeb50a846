/*
 * Base class for a JVM-side service bound to a native UpnpController. attach must run before
 * controller, findStateVariable or getOwner are used, because delegate is lateinit and throws
 * until it is set. attach stores the controller first and then calls onAttach, so the hook can
 * already use the delegate.
 */
package com.bilibili.lib.nirvana.api

import app.core.StateVariable
import app.core.UpnpController

abstract class UPnPRemoteService : UPnPService {
    private lateinit var delegate: UpnpController

    val controller: ServiceController
        get() = delegate

    /**
     * Takes the text after the last ':' in the type, so "a:b:3" gives 3. A type with no ':' falls
     * back to "0", and a non-numeric suffix gives 0. The value is computed once and cached, so
     * later changes to getType are not seen.
     */
    private val versionLazy = lazy {
        getType().substringAfterLast(':', "0").toIntOrNull() ?: 0
    }

    final override fun findStateVariable(name: String): StateVariable? = delegate.findStateVariable(name)

    final override fun getOwner(): Device = delegate.getOwner()

    fun attach(delegate: UpnpController) {
        this.delegate = delegate
        onAttach(delegate)
    }

    protected open fun onAttach(controller: ServiceController) = Unit

    protected open fun onDetach() = Unit

    /**
     * Only runs the onDetach hook; the delegate stays set.
     */
    fun detach() {
        onDetach()
    }

    /**
     * @return 如果Action是当前Service支持的, 必须返回true
     */
    open fun onActionRequest(action: UPnPAction): Boolean = false

    abstract fun getScpd(): String

    open fun getLastChangeNamespace(): String? = null

    override fun getVersion(): Int = versionLazy.value
}
