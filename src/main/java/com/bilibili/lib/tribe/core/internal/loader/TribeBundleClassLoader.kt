/*
 * Helpers for bundle loading. One resolves a native library's path from any class loader. The
 * other picks the dex path list for a bundle.
 */
package com.bilibili.lib.tribe.core.internal.loader

import com.bilibili.lib.tribe.core.internal.SdkVersion
import com.bilibili.lib.tribe.core.internal.bundle.BundleInfo
import dalvik.system.BaseDexClassLoader
import java.io.File

private fun ClassLoader.findLibraryPath(libraryName: String) =
    when (this) {
        is BaseDexClassLoader -> findLibrary(libraryName)
        else -> {
            // Other loaders reach ClassLoader's protected findLibrary through reflection. Any
            // failure, including a null result failing the String cast, is printed and yields
            // null.
            try {
                val findLibrary = ClassLoader::class.java.getDeclaredMethod(
                    "findLibrary", String::class.java
                )
                findLibrary.isAccessible = true
                findLibrary.invoke(this, libraryName) as String
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }
    }

private fun BundleInfo.findSuitableDexPath() =
    if (SdkVersion.supportsSplitDex() && dir.exists()) {
        val dexFiles = dir.listFiles(FileOnlyFilter)
        // With split dex support, two or more files in the directory are joined with the path
        // separator, for example "a.dex:b.dex". Zero or one file falls back to the APK path.
        if (dexFiles != null && dexFiles.size > 1) {
            dexFiles.joinToString(File.pathSeparator) {
                it.absolutePath
            }
        } else {
            apk.absolutePath
        }
    } else {
        apk.absolutePath
    }
