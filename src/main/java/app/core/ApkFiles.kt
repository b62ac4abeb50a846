/*
 * Unpacks zip entries flat into a directory, names the main.apk and .lock files inside a
 * directory, and gives a dependency's missing feature the value "default".
 */
package app.core

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

private fun ZipFile.copyZipEntry(entry: ZipEntry, dir: File) {
    // Only the part after the last '/' is kept, so "lib/x/a.so" is written as dir/a.so, and
    // entries that share a file name overwrite each other.
    File(dir, entry.name.substring(entry.name.lastIndexOf('/') + 1)).let { file ->
        file.outputStream().use { out ->
            getInputStream(entry).use { it.copyTo(out) }
        }
    }
}

fun ZipFile.extractZipEntry(entry: ZipEntry, dir: File) {
    copyZipEntry(entry, dir)
}

fun File.apkPath() = File(this, "main.apk")

fun File.dotLock() = File(this, ".lock")

fun DependencyMeta.fixedFeature(): String {
    return this.feature ?: "default"
}
