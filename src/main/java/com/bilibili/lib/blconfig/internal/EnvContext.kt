/*
 * Holds per-environment state: a storage folder under the environment's foundation dir, a shared
 * preferences file in it whose changed keys are republished through an Rx subject, and three JSON
 * assets bundled for the environment's label. Every member is lazy, so each is created, opened or
 * parsed on first access, and that result, even a failed read, is kept for the instance's life.
 */
package com.bilibili.lib.blconfig.internal

import android.content.SharedPreferences
import bl.SharedPrefXFactory
import bl.Streams
import com.bilibili.lib.blkv.SharedPrefX
import com.bilibili.lib.foundation.AppContext
import com.bilibili.lib.foundation.env.Env
import java.io.File
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import okio.Okio
import rx.subjects.PublishSubject

internal class EnvContext(val env: Env) {

    /**
     * mkdirs runs only when the folder is missing, and its result is not checked.
     */
    val baseDir: File by lazy {
        File(env.foundationDir, "blconfig").apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    val envBaseSp: SharedPrefX by lazy {
        SharedPrefXFactory.create(
            AppContext.application,
            File(baseDir, "common.sp"),
            true,
            8192
        ).apply {
            registerOnSharedPreferenceChangeListener(baseListener)
        }
    }

    /**
     * Kept as a field so that one listener object stays registered; it forwards each changed key
     * name to the subject.
     */
    private val baseListener = { _: SharedPreferences, key: String ->
        baseSpKeyPublisher.onNext(key)
    }

    val baseSpKeyPublisher: PublishSubject<String> by lazy {
        // Open the sp first so its change listener is registered.
        envBaseSp
        // A PublishSubject emits only to current subscribers, so changes made before someone
        // subscribes are not replayed.
        PublishSubject.create<String>()
    }

    val preBuiltAB: ABBean? by lazy {
        // A missing asset or JSON that does not match both land in the catch and yield null; the
        // finally closes the source even when parsing throws.
        try {
            val source = Okio.buffer(Okio.source(AppContext.application.assets.open("blconfig/${env.label}/ab.json")))
            try {
                Json.decodeFromString(ABBean.serializer(), source.readUtf8())
            } finally {
                Streams.closeQuietly(source)
            }
        } catch (ignore: Exception) {
            null
        }
    }

    val preBuiltConfig: Map<String, String> by lazy {
        try {
            val source = Okio.buffer(Okio.source(AppContext.application.assets.open("blconfig/${env.label}/config.json")))
            try {
                Json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), source.readUtf8())
            } finally {
                Streams.closeQuietly(source)
            }
        } catch (ignore: Exception) {
            emptyMap<String, String>()
        }
    }

    /**
     * Maps preference key names to version numbers; TypedContext reads it when the shared file has
     * no value.
     */
    val preBuiltJson: Map<String, Long> by lazy {
        try {
            val source = Okio.buffer(Okio.source(AppContext.application.assets.open("blconfig/${env.label}/vers.json")))
            try {
                Json.decodeFromString(MapSerializer(String.serializer(), Long.serializer()), source.readUtf8())
            } finally {
                Streams.closeQuietly(source)
            }
        } catch (ignore: Exception) {
            emptyMap<String, Long>()
        }
    }

}
