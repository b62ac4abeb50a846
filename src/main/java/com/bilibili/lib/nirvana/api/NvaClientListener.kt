/*
 * Callback for server notifications that carry a URL, and DEFAULT ignores every notification so
 * callers need not supply their own.
 */
package com.bilibili.lib.nirvana.api

interface NvaClientListener {
    fun onServerNotify(url: String)

    object DefaultNvaClientListener : NvaClientListener {
        override fun onServerNotify(url: String) {

        }
    }

    companion object {
        @JvmField
        val DEFAULT = DefaultNvaClientListener
    }
}
