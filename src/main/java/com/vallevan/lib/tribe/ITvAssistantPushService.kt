/*
 * Declares register and unregister for TV assistant push, plus the intent action and extra key
 * names.
 */
package com.vallevan.lib.tribe

interface ITvAssistantPushService {
    fun register()
    fun unregister()

    companion object {
        const val INTENT_ACTION_TV_ASSISTANT_PUSH = "intent.action.tv_assistant.push"
        // Extra keys for the command JSON payload and the long connection ready flag carried by
        // that intent.
        const val EXTRA_COMMAND_JSON = "command_json"
        const val EXTRA_LONG_CONN_READY = "long_conn_ready"
    }
}
