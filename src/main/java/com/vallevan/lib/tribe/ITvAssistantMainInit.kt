/*
 * Declares binding and readiness queries plus initialization for a TV assistant.
 */
package com.vallevan.lib.tribe

import android.content.Context

interface ITvAssistantMainInit {

    fun isBound(): Boolean
    fun isReady(): Boolean
    fun boundSessionIdOrNull(): String?
    fun init(context: Context)

}
