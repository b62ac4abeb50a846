/*
 * Moves downloaded files and checks disk space, turning failures into DownloadException codes.
 * moveFile tries renaming first and falls back to a copy that overwrites the target. Before it
 * throws 303, it calls checkFreeSpace, so a destination that is short on space is reported as 606
 * instead. Free space comes from File.freeSpace, with StatFs as a fallback, and a failure of
 * StatFs itself becomes 607.
 */
package app.core

import android.os.Build
import android.os.StatFs
import java.io.File

object FileUtils3 {

    //检查剩余空间
    @JvmStatic
    @Throws(DownloadException::class)
    fun checkFreeSpace(filepath: String?) {
        val freeSpace = getFreeSpace2(filepath)
        // The threshold is 20 MiB (20,971,520 bytes). A null path reports 0, so it always throws
        // here.
        if (freeSpace < 20 * 1024 * 1024L) {
            throw DownloadException(
                606,
                "current free space is: $freeSpace"
            )
        }
    }

    //获取文件路径的剩余空间
    @Throws(DownloadException::class)
    private fun getFreeSpace2(filepath: String?): Long {
        if (filepath == null) return 0
        try {
            return File(filepath).freeSpace
        } catch (e: Exception) {
            // Fall back to StatFs when File cannot report the free space.
            try {
                val statFS = StatFs(filepath)
                // Before API 18, only block counts are available. For example, 4096-byte blocks ×
                // 5000 free blocks = 20,480,000 bytes, which is just under the threshold.
                return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    val blockSize = statFS.blockSize.toLong()
                    val availableBlocks = statFS.availableBlocks.toLong()
                    return blockSize * availableBlocks
                } else {
                    statFS.availableBytes
                }
            } catch (inner: Exception) {
                throw DownloadException(
                    607,
                    null,
                    inner
                )
            }
        }

    }

    //移动文件：复制失败时保留源文件
    @JvmStatic
    @Throws(DownloadException::class)
    fun moveFile(sourceFile: File, destFile: File) {
        if (sourceFile.renameTo(destFile)) {//尝试重命名
            return
        }

        // Removes an existing target so it cannot block the second rename. Errors from the delete
        // are ignored.
        try {//尝试删除目标
            if (destFile.exists()) {
                destFile.delete()
            }
        } catch (e: Throwable) {
        }
        if (sourceFile.renameTo(destFile)) {//尝试重命名
            return
        }

        try {//尝试copy
            // Copying with overwrite is the last resort; on error the partial target is removed,
            // the source is kept, and the failure is reported.
            sourceFile.copyTo(destFile, true)
        } catch (e: Throwable) {
            try {
                destFile.delete()
            } catch (ignored: Throwable) {
            }
            checkFreeSpace(destFile.absolutePath)
            throw DownloadException(303)
        }

        // A failure to remove the source is ignored, because the copy already holds the data.
        try {
            if (sourceFile.exists()) {
                sourceFile.delete()
            }
        } catch (e: Throwable) {
        }

        if (!destFile.exists()) {
            checkFreeSpace(destFile.absolutePath)
            throw DownloadException(303)
        }
    }

}
