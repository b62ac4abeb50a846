/*
 * Stores the versions of one `FawkesResource` type. Its data lives in its own preferences file
 * under the environment directory. Its data version string and header version number live in the
 * environment's shared `envBaseSp`. Getters read the stored value first and fall back to the
 * bundled `vers.json` numbers. The observe methods filter the shared key stream for this type's
 * key, then re-read through the matching getter, so they emit only on later writes.
 */
package com.bilibili.lib.blconfig.internal

import android.content.SharedPreferences
import app.core.FawkesResource
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.blkv.SharedPrefX
import com.bilibili.lib.foundation.fapp
import rx.Observable
import rx.subjects.PublishSubject
import java.io.File

class ConfigVersionStore(
        val type: FawkesResource,
        val envContext: ConfigEnvContext
) {

    /**
     * Forwards each changed key of `dataSp` to `keyPublisher`.
     */
    private val spListener: (SharedPreferences, String?) -> Unit = { _, key ->
        keyPublisher.onNext(key)
    }

    val dataSp: SharedPrefX by lazy {
        BLKV.getBLSharedPreferences(fapp, File(envContext.baseDir, type.dataSpName), true, type.dataSize)
                .apply {
                    registerOnSharedPreferenceChangeListener(PreferenceChangeListener(spListener))
                }
    }

    /**
     * Forces `dataSp` before creating the subject, so writes are reported from the start.
     */
    val keyPublisher: PublishSubject<String> by lazy {
        // touch the shared preferences so the change listener is registered
        val sp = dataSp
        PublishSubject.create<String>()
    }

    fun clearData() {
        // This wipes the whole shared `envBaseSp`, not just this type's keys.
        envContext.envBaseSp.edit().clear().apply()
        dataSp.edit().clear().apply()
    }

    /**
     * For example, with nothing stored and a bundled value of 123 for the key, this returns "123".
     * With neither present it returns null.
     */
    fun getDataVersion(): String? {
        val ver = envContext.envBaseSp.getString(type.versionNameInSp, null)
        return if (ver != null) {
            ver
        } else {
            envContext.preBuiltJson[type.versionNameInSp]?.toString()
        }
    }

    fun observeDataVersion(): Observable<String?> {
        return envContext.baseSpKeyPublisher
                .filter {
                    it == type.versionNameInSp
                }
                .map {
                    getDataVersion()
                }
    }

    /**
     * A negative stored value counts as unset. For example, stored -1 with a bundled 40 gives 40.
     * With neither present, the result is -1.
     */
    fun getHeaderVersion(): Long {
        var ver = envContext.envBaseSp.getLong(type.headerVersionNameInSp, -1)
        if (ver < 0) {
            ver = envContext.preBuiltJson[type.headerVersionNameInSp] ?: -1L
        }
        return ver
    }

    fun observeHeaderVersion(): Observable<Long> {
        return envContext.baseSpKeyPublisher
                .filter {
                    it == type.headerVersionNameInSp
                }
                .map {
                    getHeaderVersion()
                }
    }

    /**
     * Built from the type's prefix plus the environment label, with no trailing slash.
     */
    fun getCdnUrl(): String {
        return "${type.cdnPrefix}/${envContext.env.label}"
    }

    /**
     * True only when a stored header version exceeds the bundled one. For example, stored 5
     * against bundled 3 is true. Nothing stored is -1, which is never greater than a bundled value
     * or the -1 default.
     */
    fun hasNewHeaderVersion(): Boolean {
        return envContext.envBaseSp.getLong(type.headerVersionNameInSp, -1) >
                (envContext.preBuiltJson[type.headerVersionNameInSp] ?: -1L)
    }

    fun setDataVersion(value: String?) {
        envContext.envBaseSp.edit().putString(type.versionNameInSp, value).apply()
    }

    fun setHeaderVersion(value: Long) {
        envContext.envBaseSp.edit().putLong(type.headerVersionNameInSp, value).apply()
    }

}
