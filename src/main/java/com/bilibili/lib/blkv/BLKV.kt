package com.bilibili.lib.blkv

import android.content.Context
import app.core.BinaryBuffer
import app.core.KeyValueStore
import com.bilibili.lib.blkv.internal.kv.RawKvFactory
import com.bilibili.lib.blkv.internal.sp.SharedPrefRegistry
import java.io.File

var soLoader: ((name: String) -> Unit)? = null

/**
 * The name becomes a file name inside the "blkv" directory, so a separator would place the file
 * outside that flat directory.
 */
private fun requireNoSeparator(name: String): String {
    require(name.indexOf(File.separatorChar) < 0) {
        "File $name contains a path separator"
    }
    return name
}

/**
 * Get a collection of [SharedPreferences] with specified [file] representation.
 */
fun Context.getBLSharedPreferences(file: File, multiProcess: Boolean = false, deprecatedSize: Int = 0): SharedPrefX =
    SharedPrefRegistry.open(this, file, multiProcess)

/**
 * Get a collection of [SharedPreferences] identified by [name].
 */
fun Context.getBLSharedPreferences(name: String, multiProcess: Boolean = false, deprecatedSize: Int = 0): SharedPrefX =
    getBLSharedPreferences(File(getDir("blkv", Context.MODE_PRIVATE), requireNoSeparator(name) + ".blkv"), multiProcess, 0)

/**
 * Get a collection of [RawKV] identified by [name].
 *
 * @param name name of the kv, like file name
 * @param multiProcess if true, kv will support multiprocess
 * @param initialSize initial size of the kv
 */
fun Context.getKvs(name: String, multiProcess: Boolean = false, initialSize: Int = BinaryBuffer.defaultSize): RawKV =
    File(getDir("blkv", Context.MODE_PRIVATE), requireNoSeparator(name) + ".raw_kv").toKvs(multiProcess, initialSize)

/**
 * Multi-process delegation to enable BLKV to work cross-processes.
 */
var multiProcessDelegate: KeyValueStore
    get() = SharedPrefRegistry.multiProcessDelegate
    set(delegate) {
        // The old delegate is released before it is replaced. If an app context is already set,
        // the new delegate loads keys at once.
        SharedPrefRegistry.apply {
            multiProcessDelegate.release()
            multiProcessDelegate = delegate
            appContext?.let { multiProcessDelegate.loadKeys(it, broadcastCallback) }
        }
    }

/**
 * Open a [RawKV] with specified [File] representation.
 *
 * @param multiProcess if true, kv will support multiprocess
 * @param initialSize initial size of the kv
 */
fun File.toKvs(multiProcess: Boolean = false, initialSize: Int = BinaryBuffer.defaultSize): RawKV =
    RawKvFactory.create(this, multiProcess, initialSize)

/**
 * The same functions for callers that name the holder: BLKV.getBLSharedPreferences(context, ...).
 */
object BLKV {
    @JvmStatic
    @JvmOverloads
    fun getBLSharedPreferences(context: Context, name: String, multiProcess: Boolean = false, deprecatedSize: Int = 0): SharedPrefX =
        context.getBLSharedPreferences(name, multiProcess, deprecatedSize)

    @JvmStatic
    @JvmOverloads
    fun getBLSharedPreferences(context: Context, file: File, multiProcess: Boolean = false, deprecatedSize: Int = 0): SharedPrefX =
        context.getBLSharedPreferences(file, multiProcess, deprecatedSize)

    @JvmStatic
    @JvmOverloads
    fun getKvs(context: Context, name: String, multiProcess: Boolean = false, initialSize: Int = BinaryBuffer.defaultSize): RawKV =
        context.getKvs(name, multiProcess, initialSize)

    @JvmStatic
    @JvmOverloads
    fun toKvs(file: File, multiProcess: Boolean = false, initialSize: Int = BinaryBuffer.defaultSize): RawKV =
        file.toKvs(multiProcess, initialSize)
}
