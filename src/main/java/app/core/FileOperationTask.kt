package app.core

import android.content.Context
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.storagechecker.StorageHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Laser "FileAction": lists the folder named by params["path"] (inside the app's own data dirs)
 * into a report file, which the task uploads. Params: "path" (absolute, or relative to the app's
 * data dir).
 */
class FileOperationTask : FileStore {

    private val files: MutableList<File> = ArrayList()

    override fun getFiles(): List<File> = files

    override fun request(taskId: String, params: Map<String, Any>?): String? {
        val context = FoundationAlias.getFapp()
        val dir = resolveAppFile(context, params?.get("path")?.toString())
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val content = StringBuilder("files of ").append(dir.absolutePath).append("\n")
        // A folder that is missing or unreadable lists no entries.
        dir.listFiles()?.sortedBy { it.name }?.forEach {
            content.append(if (it.isDirectory) "d " else "- ")
                .append(it.name).append("\t")
                .append(if (it.isDirectory) "-" else it.length().toString()).append("\t")
                .append(format.format(Date(it.lastModified()))).append("\n")
        }
        val report = content.toString()
        val filePath = StorageHelper.getStorageDir(context, "").absolutePath + "/FileOperation.txt"
        FileIoUtils.overwriteText(report, filePath)
        files.add(File(filePath))
        return report.substring(0, report.length.coerceAtMost(2000))
    }
}

/**
 * The app's own data dirs: the internal data dir and the app's external dir. A relative path is
 * taken from the internal data dir; any path outside these dirs is refused.
 */
internal fun resolveAppFile(context: Context, path: String?): File {
    require(!path.isNullOrEmpty()) { "path is empty" }
    val dataDir = File(context.applicationInfo.dataDir)
    val file = (if (File(path).isAbsolute) File(path) else File(dataDir, path)).canonicalFile
    val roots = listOfNotNull(dataDir, context.getExternalFilesDir(null)?.parentFile)
        .map { it.canonicalFile }
    require(roots.any { file == it || file.startsWith(it) }) { "path not in app dirs: $path" }
    return file
}
