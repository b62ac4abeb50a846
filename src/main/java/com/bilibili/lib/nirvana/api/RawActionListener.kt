/*
 * Callback for an untyped action result: onResponse receives the UPnPAction itself, so arguments
 * are read by name, and EMPTY ignores both outcomes.
 */
package com.bilibili.lib.nirvana.api

import app.core.RequestException

interface RawActionListener {
    fun onResponse(action: UPnPAction)
    fun onFailure(e: RequestException)

    object EmptyRawActionListener : RawActionListener {
        override fun onResponse(action: UPnPAction) {
        }

        override fun onFailure(e: RequestException) {
        }
    }

    companion object {
        @JvmField
        val EMPTY = EmptyRawActionListener
    }
}
