package app.core

import com.bilibili.lib.blconfig.internal.ConfigEnvContext
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.foundation.env.EnvManager
import com.bilibili.storagechecker.StorageHelper
import java.io.File
import java.util.Arrays

/**
 * Laser "FF": dumps the feature-flag (AB) store of the current env, the same ab.sp file that the
 * config manager's flags read, as "key=value" lines into a file that the task uploads. No params.
 */
class SharedKvStore : FileStore {

    private val files: MutableList<File> = ArrayList()

    override fun getFiles(): List<File> = files

    override fun request(taskId: String, params: Map<String, Any>?): String? {
        val fapp = FoundationAlias.getFapp()
        val ab = FawkesResource.AB
        val sp = BLKV.getBLSharedPreferences(
            fapp, File(ConfigEnvContext(EnvManager.current).baseDir, ab.dataSpName), true, ab.dataSize
        )
        val content = sp.all.entries.joinToString("\n") { (key, value) ->
            "$key=" + Arrays.deepToString(arrayOf(value)).removeSurrounding("[", "]")
        }
        val filePath = StorageHelper.getStorageDir(fapp, "").absolutePath + "/" + javaClass.simpleName + ".txt"
        FileIoUtils.overwriteText(content, filePath)
        files.add(File(filePath))
        return content.substring(0, content.length.coerceAtMost(2000))
    }
}
