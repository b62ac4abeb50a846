package com.bilibili.lib.foundation

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * use Application
 */
val fapp: Application
    get() = Foundation.instance().app

/**
 * use SharedPreferences
 */
val fsp: SharedPreferences
    get() = Foundation.instance().sp

/**
 * use Configuration2
 */
val fconfig: Foundation.Configuration2
    get() = Foundation.instance().config

/**
 * use Apps
 */
val fapps: Apps
    get() = Foundation.instance().apps

/**
 * use Devices
 */
val fdevices: Devices
    get() = Foundation.instance().devices

/**
 * 只是个别名
 */
inline fun <reified T> Context.getService(name: String): T {
    // The cast is unchecked. A wrong T, or a null service with a non-null T, fails here.
    return getSystemService(name) as T
}

/**
 * The same accessors for callers that name the holder: FoundationAlias.getFapp(), or
 * FoundationAlias.fapp from Kotlin.
 */
object FoundationAlias {
    @JvmStatic
    fun getFapp(): Application = Foundation.instance().app

    @JvmStatic
    fun getFsp(): SharedPreferences = Foundation.instance().sp

    @JvmStatic
    fun getFconfig(): Foundation.Configuration2 = Foundation.instance().config

    @JvmStatic
    fun getFapps(): Apps = Foundation.instance().apps

    @JvmStatic
    fun getFdevices(): Devices = Foundation.instance().devices

    val fapp: Application
        @JvmName("fapp") get() = getFapp()
}
