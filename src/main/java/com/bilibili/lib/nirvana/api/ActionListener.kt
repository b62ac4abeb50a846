/*
 * Callback pair for a typed action result: onSuccess receives the ActionData and onFailure
 * receives the RequestException.
 */
package com.bilibili.lib.nirvana.api

import app.core.RequestException

interface ActionListener<T : ActionData> {
    fun onSuccess(data: T)
    fun onFailure(e: RequestException)

    /**
     * Both methods do nothing, so callers can pass EMPTY when they do not need the result.
     */
    object EmptyActionListener : ActionListener<ActionData> {
        override fun onSuccess(data: ActionData) {}
        override fun onFailure(e: RequestException) {}
    }

    companion object {
        @JvmField
        val EMPTY = EmptyActionListener
    }
}
