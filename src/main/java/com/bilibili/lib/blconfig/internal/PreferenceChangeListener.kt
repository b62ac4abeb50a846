/*
 * Adapts a Kotlin lambda into a SharedPreferences change listener, forwarding each callback's
 * preferences and possibly null key unchanged.
 */
package com.bilibili.lib.blconfig.internal

import android.content.SharedPreferences

internal class PreferenceChangeListener(private val callback: (SharedPreferences, String?) -> Unit) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        callback(preferences, key)
    }
}
