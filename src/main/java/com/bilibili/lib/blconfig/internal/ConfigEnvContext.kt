/*
 * Holds the per-environment state shared by the config stores: a "blconfig" directory under the
 * environment's foundation directory, a "common.sp" preferences file inside it, and the JSON files
 * bundled in assets under "blconfig/<env label>/". Edits to "common.sp" are forwarded by key
 * through a change listener into `baseSpKeyPublisher`. All members are lazy, so the directory, the
 * preferences file and the asset files are only touched on first use. Any failure reading an asset
 * yields an empty map or null instead of an exception.
 */
package com.bilibili.lib.blconfig.internal

import android.content.SharedPreferences
import app.core.IoUtils3
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.blkv.SharedPrefX
import com.bilibili.lib.foundation.env.Env
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.foundation.util.Objects
import com.google.gson.reflect.TypeToken
import okio.buffer
import okio.source
import rx.subjects.PublishSubject
import java.io.File

class ConfigEnvContext(
        val env: Env
) {

    /**
     * Reads `baseSpKeyPublisher` only when a change fires, which is after `envBaseSp` has finished
     * initialising.
     */
    private val spListener: (SharedPreferences, String?) -> Unit = { _, key ->
        baseSpKeyPublisher.onNext(key)
    }

    /**
     * Reading this first creates `baseDir` on disk, because the file lives inside it.
     */
    val envBaseSp: SharedPrefX by lazy {
        BLKV.getBLSharedPreferences(fapp, File(baseDir, "common.sp"), true, 8192)
                .apply {
                    registerOnSharedPreferenceChangeListener(PreferenceChangeListener(spListener))
                }
    }

    /**
     * Reading this forces `envBaseSp` first, so the listener exists before anyone can subscribe.
     */
    val baseSpKeyPublisher: PublishSubject<String> by lazy {
        // touch the shared preferences so the change listener is registered
        val sp = envBaseSp
        PublishSubject.create<String>()
    }

    /**
     * `mkdirs` failure is not checked.
     */
    val baseDir: File by lazy {
        val dir = File(env.foundationDir, "blconfig")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        dir
    }

    /**
     * Maps version keys to bundled numbers. This is the fallback when `envBaseSp` has no value for
     * a key.
     */
    val preBuiltJson by lazy {
        @Suppress("UNCHECKED_CAST")
        try {
            val source = fapp.assets.open("blconfig/${env.label}/vers.json").source().buffer()
            try {
                Objects.sGlobalGson.fromJson<Map<String, Long>>(
                        source.readUtf8(),
                        object : TypeToken<Map<String, Long>>() {}.type
                )
            } finally {
                // Closed in `finally` so the source is released even when Gson throws.
                IoUtils3.closeQuietly(source)
            }
        } catch (ignored: Exception) {
            // A missing asset or bad JSON gives an empty map, so lookups fall back to null rather
            // than throwing.
            mapOf<String, Long>()
        }
    }

    val preBuiltAB: ABBean? by lazy {
        try {
            fapp.assets.open("blconfig/${env.label}/ab.json").bufferedReader().use { bufferedReader ->
                Objects.sGlobalGson.fromJson<ABBean>(bufferedReader, object : TypeToken<ABBean>() {}.type)
            }
        } catch (ignored: Exception) {
            null
        }
    }

    val preBuiltConfig: Map<String, String> by lazy {
        try {
            fapp.assets.open("blconfig/${env.label}/config.json").bufferedReader().use { bufferedReader ->
                Objects.sGlobalGson.fromJson<Map<String, String>>(bufferedReader, object : TypeToken<Map<String, String>>() {}.type)
            }
        } catch (ignored: Exception) {
            mapOf()
        }

    }

}
