/*
 * Checks a mod resource in two ways. It compares its version number against a target. It also
 * validates one file in its resource directory by existence, non-zero length and, optionally, an
 * MD5 sidecar file. When validation fails, it deletes the whole directory.
 */
package app.core

import com.bilibili.commons.io.FileUtils
import com.bilibili.lib.mod.ModResource
import java.io.File
import tv.danmaku.android.log.BLog

object ModResourceChecker {

    /**
     * Both versions must parse as whole numbers, or the answer is false. For example, "12" against
     * "15" gives true, while "1.2" or a null modVersion gives false.
     */
    fun isVersionLower(modResource: ModResource, targetVersion: String): Boolean {
        return modResource.modVersion?.toIntOrNull()?.let { localVersion ->
            targetVersion.toIntOrNull()?.let { targetVersionInt ->
                localVersion < targetVersionInt
            }
        } ?: false
    }

    /**
     * Returns true only if the file exists and is non-empty. When md5FileName is given, the file's
     * MD5 must also equal the text of that sidecar file in the same directory. Any exception
     * counts as illegal.
     */
    fun isModFileLegal(modRes: ModResource, fileName: String, md5FileName: String? = null): Boolean {
        // With a null resourceDirPath, File(null, fileName) treats fileName as a path on its own.
        val modDir = modRes.resourceDirPath?.let { File(it) }
        val file = File(modDir, fileName)
        var isLegal = true
        if (file.exists()) {
            try {
                val fileLength = file.length()
                if (fileLength > 0L) {
                    if (!md5FileName.isNullOrEmpty()) {
                        val md5 = File(modDir, md5FileName)
                        val curMd5 = Md5Utils3.fileMd5(file)
                        if (md5.exists()) {
                            isLegal = true
                        } else {
                            BLog.d(
                                "ModResourceUtils",
                                "isModFileLegal->${file.absolutePath} md5 is not exists"
                            )
                            isLegal = false
                        }

                        if (curMd5 != md5.readText()) {
                            isLegal = false
                            BLog.d("ModResourceUtils", "isModFileLegal->${file.absolutePath} md5 is $curMd5")
                        }
                    } else {
                        isLegal = true
                    }
                } else {
                    BLog.d("ModResourceUtils", "isModFileLegal->${file.absolutePath} length is $fileLength.")
                    isLegal = false
                }
            } catch (e: Exception) {
                BLog.d("ModResourceUtils", e.stackTraceToString())
                isLegal = false
            }
        } else {
            BLog.d("ModResourceUtils", "isModFileLegal->${file.absolutePath} is not exists.")
            isLegal = false
        }
        if (isLegal) {
            BLog.d("ModResourceUtils", "isModFileLegal->${file.absolutePath} is OK.")
        } else {
            // Removes the entire resource directory, not only the checked file.
            modDir?.let { FileUtils.deleteQuietly(it) }
        }
        return isLegal
    }

}
