/*
 * Declares register and unregister for account push, plus the intent action string.
 */
package com.vallevan.lib.tribe

interface IAccountPushService {
    fun register()
    fun unregister()

    companion object {
        const val INTENT_ACTION_ACCOUNT_PUSH = "intent.action.account.push"
    }
}
