/*
 * Works out the device's supported ABIs once, in preference order, gives the main APK location
 * inside a bundle directory, and extracts ZIP entries flat into a folder.
 */
package com.bilibili.lib.tribe.core.internal.bundle

import android.os.Build
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

internal val preferAbi by lazy {
    val preferAbi =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) Build.SUPPORTED_ABIS else emptyArray()
    // This fallback applies below Lollipop or when SUPPORTED_ABIS is empty: it uses CPU_ABI, plus
    // CPU_ABI2 when that is set.
    if (preferAbi.isEmpty()) {
        val secondAbi = Build.CPU_ABI2
        if (secondAbi.isNullOrEmpty()) {
            listOf(Build.CPU_ABI)
        } else {
            listOf(Build.CPU_ABI, Build.CPU_ABI2)
        }
    } else {
        preferAbi.asList()
    }
}

private fun getMainApk(dir: File): File {
    return File(dir, "main.apk")
}

// Copies the entry into destDir, keeping only its file name.
private fun ZipFile.copyEntry(entry: ZipEntry, destDir: File) {
    // For example, "lib/arm64-v8a/libx.so" becomes "libx.so", and entries that share a file name
    // overwrite each other.
    val name = entry.name.substring(entry.name.lastIndexOf('/') + 1)
    FileOutputStream(File(destDir, name)).use { out ->
        getInputStream(entry).use { input ->
            input.copyTo(out)
        }
    }
}
