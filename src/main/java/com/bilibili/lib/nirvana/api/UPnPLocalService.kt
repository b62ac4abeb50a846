/*
 * Declares the contract for a locally hosted UPnP service. Actions are invoked by name with string
 * arguments, and the answer comes back through a RawActionListener. State-variable maps arrive
 * through onEvent, and listeners register and unregister with subscribe and unsubscribe.
 */
package com.bilibili.lib.nirvana.api

interface UPnPLocalService : UPnPService {

    /**
     * 用于查询用户提供的UPnPLocalService实例
     */
    abstract class ServiceQuery<T : UPnPLocalService>(val type: String) {
        abstract fun asLocalInterface(original: UPnPService): T
    }

    /**
     * 用于监听（订阅）状态变量变化
     */
    interface StateVariableListener {
        fun onChanged(variables: Map<String, String>)
    }

    fun invokeAction(actionName: String,
                     arguments: Map<String, String>,
                     listener: RawActionListener)

    fun onEvent(variables: Map<String, String>)
    fun subscribe(listener: StateVariableListener)
    fun unsubscribe(listener: StateVariableListener)

}
