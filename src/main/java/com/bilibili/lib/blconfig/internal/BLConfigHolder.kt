/*
 * Holds process-wide blconfig state: a shared preferences file, the stored user id, the app key
 * and injectable suppliers. fallbackSupplier and clientFactory must be assigned before they are
 * read, because reading either while it is unset throws IllegalStateException.
 */
package com.bilibili.lib.blconfig.internal

import com.bilibili.lib.blkv.SharedPrefX
import com.bilibili.lib.blkv.getBLSharedPreferences
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.foundation.fapps
import java.io.File
import okhttp3.OkHttpClient

object BLConfigHolder {

    val baseSp: SharedPrefX by lazy {
        fapp.getBLSharedPreferences(File(fapp.filesDir, "blconfig.common.sp"), true, 8192)
    }

    var migrationCallback: ((File, File, File) -> Unit)? = null

    var uid: Long?
        get() {
            // -1 marks a missing uid, so a stored uid of -1 reads back as null.
            val value = baseSp.getLong("blconfig.uid", -1L)
            return if (value == -1L) null else value
        }
        set(value) {
            if (value != null) {
                baseSp.edit().putLong("blconfig.uid", value).apply()
            } else {
                baseSp.edit().remove("blconfig.uid").apply()
            }
        }

    val appKey: String get() = fapps.fawkesAppKey

    var defaultString: () -> String = { "" }

    /**
     * defaultString is called on every read, so reassigning it takes effect immediately.
     */
    val defaultStringValue: String get() = defaultString()

    var fallbackSupplier: (() -> String)? = null
        get() = field ?: throw IllegalStateException("Need Init")

    var clientFactory: (() -> OkHttpClient)? = null
        get() = field ?: throw IllegalStateException("Need Init")
}
