/*
 * Wraps any listener object as a StateVariableListener. Each change is handed, together with the
 * wrapped object, to the overridable onChanged.
 */
package com.bilibili.lib.nirvana.api.internal

import com.bilibili.lib.nirvana.api.UPnPLocalService

open class ServiceStateVariableAdapter<T : Any>(private val listener: T) : UPnPLocalService.StateVariableListener {

    /**
     * An adapter equals another adapter around an equal object, and it also equals the bare object
     * itself. A fresh adapter around the same object therefore matches one created at subscribe
     * time.
     */
    override fun equals(other: Any?): Boolean =
        if (other is ServiceStateVariableAdapter<*>) listener == other.listener else listener == other

    override fun hashCode(): Int = listener.hashCode()

    protected open fun onChanged(variables: Map<String, String>, listener: T) = Unit

    override fun onChanged(variables: Map<String, String>) {
        onChanged(variables, listener)
    }
}
