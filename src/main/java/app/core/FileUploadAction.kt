package app.core

import com.bilibili.lib.foundation.FoundationAlias
import java.io.File

/**
 * Laser "FileUpload": uploads the file named by params["path"] (a folder gives its files), only
 * inside the app's own data dirs. Params: "path" (absolute, or relative to the app's data dir).
 */
class FileUploadAction : FileStore {

    private val files: MutableList<File> = ArrayList()

    override fun getFiles(): List<File> = files

    override fun request(taskId: String, params: Map<String, Any>?): String? {
        val target = resolveAppFile(FoundationAlias.getFapp(), params?.get("path")?.toString())
        if (target.isDirectory) {
            target.listFiles()?.filter { it.isFile }?.let { files.addAll(it) }
        } else if (target.isFile) {
            files.add(target)
        }
        // A missing path leaves the list empty, so nothing is uploaded.
        val description = files.joinToString("\n") { "${it.absolutePath}\t${it.length()}" }
        return description.substring(0, description.length.coerceAtMost(2000))
    }
}
