/*
 * Declares a push service contract with register, unregister and a shared intent action string.
 */
package com.vallevan.lib.tribe

interface ICommonPushService {

    companion object {
        const val INTENT_ACTION_COMMON_PUSH = "intent.action.common.push"
    }

    fun register()
    fun unregister()
}
