/*
 * Gives each of the two environments its own extras map, guarded by the enum constant's monitor,
 * and lazily built storage directories that keep data for the two apart.
 */
package com.bilibili.lib.foundation.env

import android.content.Context
import com.bilibili.lib.foundation.fapp
import java.io.File
import kotlin.LazyThreadSafetyMode

/**
 * foundation使用的环境类型
 */
enum class Env(val label: String) {
    PROD("prod"),
    TEST("test");

    private val extras: MutableMap<String, Any> = HashMap()

    /**
     * The creator runs while the lock is held, so it runs at most once per key while a value stays
     * stored.
     */
    @Synchronized
    fun getOrPut(key: String, creator: () -> Any) =
            extras[key] ?: creator().also {
                extras[key] = it
            }

    @Synchronized
    operator fun set(key: String, value: Any?) {
        // Setting null removes the key, so get returns null afterwards.
        if (value == null) {
            extras.remove(key)
        } else {
            extras[key] = value
        }
    }

    @Synchronized
    operator fun get(key: String) = extras[key]

    // 本地权限隔离的目录
    val filesDir by lazy(LazyThreadSafetyMode.PUBLICATION) { File(fapp.filesDir, STORAGE_PREFIX + File.separator + label) }

    // 缓存存储目录
    val cacheDir by lazy(LazyThreadSafetyMode.PUBLICATION) { File(fapp.cacheDir, STORAGE_PREFIX + File.separator + label) }

    // foundation目录
    val foundationDir by lazy(LazyThreadSafetyMode.PUBLICATION) { File(fapp.getDir(STORAGE_PREFIX, Context.MODE_PRIVATE), label) }

    companion object {
        /**
         * For TEST, filesDir resolves to the app files directory plus foundation/test, and
         * foundationDir puts test inside the private directory that getDir gives for this prefix.
         */
        private const val STORAGE_PREFIX = "foundation"
    }
}
