/*
 * Extends Android SharedPreferences with a generic get and a compatibility view by name.
 */
package com.bilibili.lib.blkv

import android.content.SharedPreferences

interface SharedPrefX : SharedPreferences {
    operator fun <T> get(key: String?, defVal: T?): T?
    fun compatAndroidSp(name: String): SharedPrefX
}
