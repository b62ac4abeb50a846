/*
 * Holds process-wide settings for the config library: factories that must be assigned before use,
 * values read from AppContext, and a preferences file whose uid key the A/B source listens to for
 * changes.
 */
package com.bilibili.lib.blconfig.internal

import bl.SharedPrefFactory
import com.bilibili.lib.foundation.AppContext
import java.io.File
import okhttp3.OkHttpClient

object CommonContext {
    /**
     * The getter throws IllegalStateException while the field is unset, so callers must assign it
     * first.
     */
    var clientFactory: (() -> OkHttpClient)? = null
        get() = field ?: throw IllegalStateException("Need Init")

    var appKeyProvider: (() -> String)? = null
        get() = field ?: throw IllegalStateException("Need Init")

    val appKey: String
        get() = AppContext.info().appKey()

    /**
     * A replaceable supplier that deviceId calls again on every read.
     */
    var _deviceId: () -> String = { DeviceUtils.deviceId(AppContext.app()) }

    val deviceId: String
        get() = _deviceId()


    /**
     * Created on first access, in the app's files directory.
     */
    val baseSp by lazy {
        SharedPrefFactory.create(
                AppContext.app(),
                File(AppContext.app().filesDir, "blconfig.common.sp"),
                true,
                8 * 1024
        )
    }

    // Read from and written to the shared preferences on every access; -1 means no uid.
    var uid: Long?
        get() = baseSp.getLong("blconfig.uid", -1L).takeIf { it != -1L }
        set(value) {
            // Null removes the key instead of writing -1, and each edit is applied asynchronously
            // through apply().
            if (value != null) {
                baseSp.edit().putLong("blconfig.uid", value).apply()
            } else {
                baseSp.edit().remove("blconfig.uid").apply()
            }
        }

    var fileCallback: ((File, File, File) -> Unit)? = null
}
