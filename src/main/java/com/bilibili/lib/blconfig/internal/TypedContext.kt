/*
 * Ties one data type to an environment. The type's data lives in its own preferences file in the
 * environment's folder, while its versions live in the environment's shared file, with the bundled
 * version map as a fallback. The observe methods narrow the shared key stream to this type's
 * version keys.
 */
package com.bilibili.lib.blconfig.internal

import android.content.SharedPreferences
import bl.SharedPrefXFactory
import com.bilibili.lib.blkv.SharedPrefX
import com.bilibili.lib.foundation.AppContext
import java.io.File
import rx.Observable
import rx.subjects.PublishSubject

internal class TypedContext(val dataType: DataType, val envContext: EnvContext) {

    private val dataListener = { _: SharedPreferences, key: String ->
        keyPublisher.onNext(key)
    }

    val dataSp: SharedPrefX by lazy {
        SharedPrefXFactory.create(
            AppContext.application,
            File(envContext.baseDir, dataType.dataSpName),
            true,
            dataType.dataSize
        ).apply {
            registerOnSharedPreferenceChangeListener(dataListener)
        }
    }

    val keyPublisher: PublishSubject<String> by lazy {
        // Open the sp first so its change listener is registered.
        dataSp
        PublishSubject.create<String>()
    }

    val cdnRoot: String
        get() = "${dataType.cdnPrefix}/${envContext.env.label}"


    fun getDataVersion(): String? {
        // A stored string wins; otherwise a bundled number is turned into text, so 42 becomes
        // "42"; null when neither exists.
        return envContext.envBaseSp.getString(dataType.versionNameInSp, null) ?: envContext.preBuiltJson[dataType.versionNameInSp]?.toString()
    }

    fun getHeaderVersion(): Long {
        // -1 marks a missing value. Any negative stored number also triggers the fallback, and -1
        // comes back when the bundled map lacks the key too.
        var version = envContext.envBaseSp.getLong(dataType.headerVersionNameInSp, -1L)
        if (version < 0L) {
            version = envContext.preBuiltJson[dataType.headerVersionNameInSp] ?: -1L
        }
        return version
    }

    fun observeDataVersion(): Observable<String?> {
        // Each matching key change re-reads through getDataVersion, so the emitted value can be
        // the bundled fallback.
        return envContext.baseSpKeyPublisher
            .filter { it == dataType.versionNameInSp }
            .map { getDataVersion() }
    }

    fun hasDataVersion(): Boolean {
        // Looks only at the shared file, so a version that exists only in the bundle counts as
        // absent.
        return envContext.envBaseSp.getString(dataType.versionNameInSp, null) != null
    }

    fun observeHeaderVersion(): Observable<Long> {
        return envContext.baseSpKeyPublisher
            .filter { it == dataType.headerVersionNameInSp }
            .map { getHeaderVersion() }
    }

    fun setDataVersion(value: String?) {
        envContext.envBaseSp.edit().putString(dataType.versionNameInSp, value).apply()
    }

    fun setHeaderVersion(value: Long) {
        envContext.envBaseSp.edit().putLong(dataType.headerVersionNameInSp, value).apply()
    }

    fun clearData() {
        // Clears every key in the environment's shared file, including the version keys of other
        // data types on the same EnvContext, then clears this type's data file.
        envContext.envBaseSp.edit().clear().apply()
        dataSp.edit().clear().apply()
    }


}
