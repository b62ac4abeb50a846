/*
 * Writes every zip entry under root and closes the stream when done, through use. Entries with a
 * null name or a name containing "../" are skipped. Directory entries become directories, and file
 * entries are written into their paths.
 */
package app.core

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

object ZipExtractor {
    fun unzip(zis: ZipInputStream, root: File) {
        zis.use { input ->
            while (true) {
                val entry = input.nextEntry ?: break
                val name = entry.name ?: continue
                if (name.contains("../")) continue
                if (entry.isDirectory) {
                    val dir = File(root, name)
                    if (!dir.isDirectory) {
                        // A plain file sitting at the path is deleted first so mkdirs can create
                        // the directory there.
                        dir.delete()
                        dir.mkdirs()
                    }
                    continue
                }
                val outFile = File(root, name)
                outFile.parentFile?.let { parent ->
                    if (!parent.isDirectory) {
                        // Likewise, a file standing where the parent directory belongs is removed
                        // before the parent is created.
                        parent.delete()
                        parent.mkdirs()
                    }
                }
                // FileOutputStream overwrites an existing file. copyTo reads only the current
                // entry's bytes, up to that entry's end.
                FileOutputStream(outFile).use { out ->
                    input.copyTo(out)
                }
                input.closeEntry()
            }
        }
    }
}
