/*
 * Packs files into a new zip inside a given directory, named with the current time in
 * milliseconds. Each file becomes one flat entry named after the file alone. An empty list or any
 * I/O failure gives null.
 */
package app.core

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * 将附件文件列表打包成Zip文件。
 */
object ZipArchiver {
    private fun createZipFile(dir: File): File {
        return File(dir, "yst-" + System.currentTimeMillis() + ".zip")
    }

    /**
     * 将附件文件列表打包成Zip文件，放在 [outPath] 目录下。
     *
     * @return 打包好的Zip文件。
     */
    @JvmStatic
    fun zipAttachments(outPath: String, attaches: List<File>): File? {
        if (attaches.isEmpty()) {
            return null
        }

        try {
            val targetDir = File(outPath)
            val zipFile = createZipFile(targetDir)

            val zos = ZipOutputStream(FileOutputStream(zipFile))
            try {
                for (file in attaches) {
                    // Entries use only the file name, so two files with the same name in different
                    // folders make putNextEntry throw a ZipException, which the IOException
                    // handler turns into null.
                    val entry = ZipEntry(file.name)
                    zos.putNextEntry(entry)

                    val fis = FileInputStream(file)
                    try {
                        fis.copyTo(zos)
                    } finally {
                        StreamUtils.closeQuietly(fis)
                    }
                }
            } finally {
                StreamUtils.closeQuietly(zos)
            }
            return zipFile
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }
}
