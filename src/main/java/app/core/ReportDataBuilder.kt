package app.core

import android.content.Context
import com.bilibili.storagechecker.StorageHelper
import java.io.File

/**
 * Builds the storage scan report of the laser "StorageScan" task (LaserReportTask): free and total
 * space of the data partition, then the size of each of the app's own folders, written to
 * StorageScan.txt beside the other report files; returns that file's path.
 */
object ReportDataBuilder {

    fun build(context: Context): String {
        val report = StringBuilder("storage info:\n")
        val data = context.filesDir.parentFile ?: context.filesDir
        report.append(" free: ").append(data.freeSpace).append(" total: ").append(data.totalSpace).append('\n')
        listOfNotNull(data, context.cacheDir, context.getExternalFilesDir(null)).forEach { dir ->
            val entries = dir.listFiles()?.map { it to sizeOf(it) }.orEmpty()
            report.append(' ').append(dir.absolutePath).append(": ").append(entries.sumOf { it.second }).append('\n')
            entries.sortedByDescending { it.second }.forEach { (file, size) ->
                report.append("  ").append(file.name).append(": ").append(size).append('\n')
            }
        }
        val filePath = StorageHelper.getStorageDir(context, "").absolutePath + "/StorageScan.txt"
        FileIoUtils.overwriteText(report.toString(), filePath)
        return filePath
    }

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()
}
