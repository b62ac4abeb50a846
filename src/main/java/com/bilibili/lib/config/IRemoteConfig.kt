/*
 * Typed key lookups with caller defaults, plus an observer with success and failure callbacks.
 */
package com.bilibili.lib.config

interface IRemoteConfig {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun getFloat(key: String, defaultValue: Float): Float
    fun getInt(key: String, defaultValue: Int): Int
    fun getString(key: String, defVal: String): String

    interface UpdateObserver {
        fun onFail()
        fun onSuccess()
    }
}
