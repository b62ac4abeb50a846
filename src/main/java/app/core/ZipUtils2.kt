/*
 * Writes a zip archive of the given files or directories. Each entry is named by its path relative
 * to the item's parent, so a directory keeps its own name as the top folder. Also provides an
 * app_laser directory under the app's files dir, created on demand.
 */
@file:JvmName("ZipUtils2")

package app.core

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * 把列表中的文件压缩
 *
 * @receiver 压缩文件
 * @param files 待压缩文件
 */
@Throws(IOException::class)
fun File.zipFiles(files: List<File>) {
    val zipOut = ZipOutputStream(FileOutputStream(this))
    try {
        for (zippedFile in files) {
            // Items without a parent, such as a bare relative name, are skipped.
            val parentPath = zippedFile.parentFile?.toURI() ?: continue
            val walked = zippedFile.walk()
            // walk yields the item itself and everything below it. Only regular files become
            // entries, so empty directories are not stored.
            for (file in walked) {
                if (file.isFile()) {
                    // For example, zipping /data/logs gives entries like logs/a.txt.
                    zipOut.putNextEntry(ZipEntry(parentPath.relativize(file.toURI()).toString()))
                    val `in` = FileInputStream(file)
                    try {
                        `in`.copyTo(zipOut)
                    } finally {
                        IoUtils3.closeQuietly(`in`)
                    }
                }
            }
        }
    } finally {
        IoUtils3.closeQuietly(zipOut)
    }
}

fun Context.getAppLaserDir(): File {
    val dir = File(filesDir, "app_laser")

    // mkdir creates only the last path level.
    if (!dir.exists()) dir.mkdir()

    return dir
}
