/*
 * Shared helpers for the bundle runtime: directory cleanup and creation, WebView package lookup,
 * stack trace capture, brand and SDK checks, a VM version check, ABI listing, quiet lock release
 * and access to the router executor. The VM check is computed once when this file's class is
 * initialised. The ABI list is computed lazily on first access and then cached.
 */
package com.bilibili.lib.tribe.core.internal

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import app.core.DirDeleteException
import com.bilibili.lib.blrouter.internal.incubating.getExecutor
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.channels.FileLock
import java.util.StringTokenizer
import java.util.concurrent.ExecutorService

/**
 * 递归清空目录下文件
 */
fun File.deleteContents() {
    // listFiles returns null for a non-directory or on I/O error, and then nothing happens. The
    // directory itself is kept, and failed deletes are ignored.
    listFiles()?.forEach {
        if (it.isDirectory) {
            // Subdirectories are emptied first because File.delete fails on a non-empty directory.
            it.deleteContents()
        }
        it.delete()
    }
}

/**
 * 确保目录存在
 */
fun File.recreateDirectory() {
    // A plain file at this path is deleted and replaced by a directory. mkdir creates no parents,
    // and its result is not checked.
    if (isDirectory.not()) {
        if (exists()) {
            delete()
        }
        mkdir()
    }
}

private fun Context.getPackageSourceDir(packageName: String): String? {
    // Any Throwable, including a missing package, gives null and logs a warning.
    return try {
        packageManager.getPackageInfo(packageName, PackageManager.GET_SHARED_LIBRARY_FILES)
            .applicationInfo.sourceDir
    } catch (e: Throwable) {
        Log.w("Tribe", "Find WebView path failed, packageName: $packageName.", e)
        null
    }
}

fun Context.findWebViewPath(): String? {
    // Huawei or Honor devices try the Huawei package first. After that the chain is tried in
    // order, and the first source dir found is returned, or null if none is found.
    return if (isHuaweiDevice()) {
        getPackageSourceDir("com.huawei.webview")
    } else {
        null
    } ?: getPackageSourceDir("com.google.android.webview")
    ?: getPackageSourceDir("com.android.webview")
    ?: getPackageSourceDir("com.android.chrome")
}

fun Throwable.stackTraceToString(): String {
    val sw = StringWriter()
    val pw = PrintWriter(sw)
    // Writes the full trace, including causes, into the string buffer.
    printStackTrace(pw)
    pw.flush()
    return sw.toString()
}

fun isHuaweiDevice(): Boolean {
    val manufacturer = Build.BRAND
    // Reads Build.BRAND and matches either word without regard to case.
    return manufacturer.contains("HUAWEI", true)
        || manufacturer.contains("HONOR", true)
}

fun isHuaweiAndroid10(): Boolean {
    return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && isHuaweiDevice()
}

/**
 * Check if the given [versionString] is >= "2.1".
 */
fun isVersionAtLeast21(versionString: String?): Boolean {
    if (versionString == null) {
        return false
    }

    val separator = "."

    // Only the first two dot-separated tokens count. For example, "2.1.0" gives true, "3.0" gives
    // true, "1.9" gives false, "2" gives false because it has no minor part, and "2.x" gives false
    // through NumberFormatException.
    val st = StringTokenizer(versionString, separator)
    val major = if (st.hasMoreTokens()) st.nextToken() else null
    val minor = if (st.hasMoreTokens()) st.nextToken() else null


    if (major == null || minor == null) {
        return false
    }
    return try {
        val majorVersion = Integer.parseInt(major)
        val minorVersion = Integer.parseInt(minor)
        majorVersion > 2 || majorVersion == 2 && minorVersion >= 1
    } catch (ignore: NumberFormatException) {
        false
    }
}

/**
 * A null property gives false.
 */
private val vmVersionSupported = isVersionAtLeast21(System.getProperty("java.vm.version"))

/**
 * 当前虚拟机版本是否 >= 2.1
 */
val isVmVersionSupported: Boolean get() = vmVersionSupported

/**
 * 返回当前设备支持的 ABI
 */
val supportedAbis: List<String> by lazy {
    // SUPPORTED_ABIS is new in 5.0.
    val abis =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) Build.SUPPORTED_ABIS else emptyArray()

    // If the list is empty or the SDK is below 21, it falls back to CPU_ABI, plus CPU_ABI2 when
    // that is non-empty.
    if (abis.isEmpty()) {
        // Before 5.0, SUPPORTED_ABIS was not available.
        val abi2 = Build.CPU_ABI2
        if (abi2 == null || abi2.isEmpty()) {
            listOf(Build.CPU_ABI)
        } else {
            listOf(Build.CPU_ABI, abi2)
        }
    } else {
        abis.asList()
    }
}

/**
 * 递归删除目录
 */
@Throws(DirDeleteException::class)
fun File.deleteRecursivelyOrThrow() {
    // deleteRecursively returns false if any file stayed, and some files may already be gone when
    // the exception is thrown.
    if (this.deleteRecursively().not()) {
        throw DirDeleteException(this)
    }
}

fun FileLock.releaseLockQuietly() {
    try {
        // An IOException on release is swallowed, so callers cannot tell whether the lock was
        // freed.
        release()
    } catch (ignored: IOException) {
    }
}

fun isPreKitKat(): Boolean {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
}

fun isPreLollipop(): Boolean {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
}

fun isPreNougat(): Boolean {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.N
}

fun isPreP(): Boolean {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.P
}

fun isPreR(): Boolean {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.R
}

/**
 * Returns the router's executor.
 */
fun getExecutorService(): ExecutorService {
    return getExecutor()
}
