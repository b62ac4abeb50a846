package app.core

import com.bilibili.lib.blkv.RawKV
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.storagechecker.StorageHelper
import java.io.File
import java.util.Arrays

/**
 * A laser action that reports one key-value store ([getKv]): every entry goes as a "key=value"
 * line into a file named after the action class, which the task uploads. Like the other report
 * actions, the task's answer is the first 2000 characters.
 */
abstract class KvStoreBase : FileStore {

    private val files: MutableList<File> = ArrayList()

    abstract fun getKv(): RawKV

    override fun getFiles(): List<File> = files

    override fun request(taskId: String, params: Map<String, Any>?): String? {
        // Arrays are written by content; deepToString wraps the single value in brackets.
        val content = getKv().all.entries.joinToString("\n") { (key, value) ->
            "$key=" + Arrays.deepToString(arrayOf(value)).removeSurrounding("[", "]")
        }
        val filePath = StorageHelper.getStorageDir(FoundationAlias.getFapp(), "").absolutePath +
            "/" + javaClass.simpleName + ".txt"
        FileIoUtils.overwriteText(content, filePath)
        // Each request rewrites the same file, which is listed once.
        if (files.none { it.path == filePath }) {
            files.add(File(filePath))
        }
        return content.substring(0, content.length.coerceAtMost(2000))
    }
}
