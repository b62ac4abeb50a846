/*
 * Wraps another UPnPLocalService and forwards every member unchanged to delegate. Subclasses
 * override only the calls they need to intercept and inherit the rest.
 */
package com.bilibili.lib.nirvana.api.internal

import app.core.StateVariable
import com.bilibili.lib.nirvana.api.Device
import com.bilibili.lib.nirvana.api.RawActionListener
import com.bilibili.lib.nirvana.api.UPnPLocalService

/**
 * 提供UPnPLocalService实现的封装
 */
abstract class BaseProxyService(protected val delegate: UPnPLocalService) : UPnPLocalService {

    override fun findStateVariable(name: String): StateVariable? =
        delegate.findStateVariable(name)

    override fun getId(): String = delegate.getId()

    override fun getName(): String = delegate.getName()

    override fun getOwner(): Device = delegate.getOwner()

    override fun getType(): String = delegate.getType()

    override fun getVersion(): Int = delegate.getVersion()

    /**
     * The listener is passed through unwrapped, so the delegate answers the caller directly. A
     * subclass that needs to see or alter the response must wrap the listener before delegating.
     */
    override fun invokeAction(actionName: String, arguments: Map<String, String>, listener: RawActionListener) {
        delegate.invokeAction(actionName, arguments, listener)
    }

    /**
     * Events go to the delegate, not to this wrapper, so a subclass that keeps its own listeners
     * must override onEvent as well as subscribe and unsubscribe.
     */
    override fun onEvent(variables: Map<String, String>) {
        delegate.onEvent(variables)
    }

    override fun subscribe(listener: UPnPLocalService.StateVariableListener) {
        delegate.subscribe(listener)
    }

    override fun unsubscribe(listener: UPnPLocalService.StateVariableListener) {
        delegate.unsubscribe(listener)
    }
}
